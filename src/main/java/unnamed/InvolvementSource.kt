/*
 * Holds a chosen involvement level and exposes it as a Realm object; the enum maps seek bar
 * positions to levels and filters messages.
 */
package unnamed

import io.realm.RealmObject
import android.widget.SeekBar

class InvolvementSource : Holder<RealmObject> {

    /**
     * Starts at the default involvement level.
     */
    private var involvement: Involvement = Involvement.getDefault()

    override val data: RealmObject
        get() = createHolder()

    /**
     * Each read of data builds a new object holding the level's ordinal.
     */
    fun createHolder() = InvolvementState(involvement.ordinal)

    enum class Involvement(
        val level: Int,
        val isExpandable: Boolean,
        private vararg val suitableInvolvements: Int
    ) {
        ANXIOUS(0, true, 1, 2, 3),
        INQUISITIVE(1, false, 2, 3),
        BORED(2, false, 3);

        fun isSuitableFor(messageCode: String, involvement: Message.Involvement?): Boolean {
            // An explicit involvement is checked first, then one found for messageCode; with
            // neither, the message is suitable.
            return involvement
                ?.let { it.value in suitableInvolvements }
                ?: Message.findInvolvement(messageCode)
                    ?.let { it.value in suitableInvolvements }
                ?: true
        }

        companion object {
            fun getDefault() = ANXIOUS

            /**
             * Progress 0 gives ANXIOUS, progress at max gives BORED; a max of 0 yields ANXIOUS.
             */
            fun fromSeekBar(seekBar: SeekBar) = when (seekBar.progress) {
                0 -> ANXIOUS
                seekBar.max -> BORED
                else -> INQUISITIVE
            }
        }
    }
}
