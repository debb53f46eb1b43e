/*
 * Base for tab pages. It reads its position and title lazily from the arguments bundle under
 * KEY_POSITION and KEY_TITLE, logs creation and destruction, and ignores bottom-sheet state
 * changes unless a subclass overrides onStateChanged.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment

abstract class TabFragment : Fragment(), TabContract {
    /**
     * Arguments must be set before the first read, or the !! throws.
     */
    private val position by lazy { arguments!!.getInt(KEY_POSITION) }
    private val title by lazy { arguments!!.getString(KEY_TITLE) }

    private val logger = AppLogger.loggerFor(javaClass)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        logger.info("onCreate($bundle)")
    }


    override fun onStateChanged(prevState: BottomSheetPresenter.BottomSheetState, newState: BottomSheetPresenter.BottomSheetState) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy()")
    }

    companion object {
        const val KEY_POSITION = "TabFragment.Arg.Position"
        const val KEY_TITLE = "TabFragment.Arg.Title"
    }


}
