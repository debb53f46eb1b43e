/*
 * Decides per touch event whether this helper returns true, based on the main activity's bottom
 * sheet state. It returns false while the sheet is changing. When the sheet is open, it returns
 * true only for touches inside the sheet's visible screen area. Otherwise it returns false if the
 * current tab is a TouchInterceptor that accepts the event, and true in all other cases.
 */
package unnamed

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.solbeza.skyguru.lib.ui.main.MainActivity

class GesturesHelper(private val activity: MainActivity<*>, private val bottomSheetView: View) : TouchInterceptor {

    private val rect = Rect()

    override fun onInterceptTouch(ev: MotionEvent): Boolean {
        val bottomSheetController = activity.bottomSheetController
        val controllerState = bottomSheetController.state
        if (controllerState.isChanging) {
            return false
        } else if (controllerState.isOpen) {
            val isTouchInside = isTouchInside(bottomSheetView, ev.rawX.toInt(), ev.rawY.toInt())
            if (!isTouchInside) {
                return false
            }
        } else {
            val tabAdapter = activity.tabPagerController
            val currentTab = tabAdapter.currentFragment
            if (currentTab is TouchInterceptor && currentTab.onInterceptTouch(ev)) {
                return false
            }
        }

        return true
    }

    private fun isTouchInside(view: View, x: Int, y: Int): Boolean {
        // Raw screen coordinates are compared with the view's global visible rectangle; rect is
        // overwritten on every call.
        view.getGlobalVisibleRect(rect)
        return rect.contains(x, y)
    }
}
