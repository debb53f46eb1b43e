/*
 * Realm-stored answer with submitted and skipped flags and optional id, text and extra strings;
 * toDialogPolling copies two of these into a DialogPolling.
 */
package unnamed

open class DialogAnswer(
    open var isSubmitted: Boolean = false,
    open var isSkipped: Boolean = false,
    open var answerId: String? = null,
    open var answerText: String? = null,
    open var answerExtra: String? = null
) : RealmObject() {
    fun toDialogPolling(): DialogPolling {
        return DialogPolling(
            isSkipped,
            answerExtra
        )
    }
}
