/*
 * Maps each video download state to the label, icon and visibility value its row shows, and
 * converts states to and from a stored integer index.
 */
package unnamed

import android.view.View

enum class DownloadState(val labelRes: Int, val iconRes: Int, val visibility: Int) {
    ABSENT(
            R.string.locale_load_video,
            R.drawable.course_download,
            View.GONE
    ),
    DOWNLOADING(R.string.locale_load_video,
            R.drawable.stop_loading,
            View.VISIBLE
    ),
    DOWNLOADED(
            R.string.locale_delete_video,
            R.drawable.delete_black,
            View.GONE
    );

    companion object {
        val default: DownloadState
            get() = DownloadState.ABSENT

        /**
         * An index outside 0..2 throws ArrayIndexOutOfBoundsException, because the index is the
         * enum ordinal.
         */
        fun fromIndex(index: Int): DownloadState {
            return DownloadState.values()[index]
        }
    }

    val index: Int= ordinal
}
