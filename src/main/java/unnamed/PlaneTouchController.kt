/*
 * Forwards drags that start on the 3D plane view to that view, but only while the renderer reports
 * paused. onInterceptTouch returns false until attachToPlane has built the gesture listener. Each
 * event feeds a GestureDetectorCompat whose onScroll passes the move event to the plane and sets a
 * scrolling flag. handleTouch returns that flag, so it answers true for the rest of the gesture,
 * and an up or cancel clears it.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.support.v4.view.GestureDetectorCompat
import android.view.View
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment

open class PlaneTouchController(private val fragment: InPlaneFragment<*>) : TouchInterceptor {

    private var gestureListener: PlaneGestureListener? = null

    fun attachToPlane(plane3d: View, renderer: PlaneScreen) {
        gestureListener = PlaneGestureListener(fragment.context!!, plane3d, renderer)
    }

    override fun onInterceptTouch(ev: MotionEvent): Boolean {
        return gestureListener?.handleTouch(ev) ?: false
    }

    protected fun isEndAction(action: Int) = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL

    private inner class PlaneGestureListener(
        context: Context,
        private val planeView: View,
        private val renderer: PlaneScreen
    ) : GestureDetector.SimpleOnGestureListener() {

        private val gestureDetector = GestureDetectorCompat(context, this)
        private var scrolling: Boolean = false
        private val visibleRect = Rect()

        override fun onScroll(e1: android.view.MotionEvent?, e2: android.view.MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // e1 is the gesture's down event, so the start point decides; once scrolling is set it
            // stays true for later moves until handleTouch sees an end action.
            if (e1 != null && e2 != null) {
                // Forward the scroll to the plane view only when it started on the plane
                if (isTouchOnPlane(e1)) {
                    planeView.dispatchTouchEvent(e2)
                    scrolling = true
                }

                return scrolling
            }

            return false
        }

        fun handleTouch(ev: MotionEvent): Boolean {
            if (!renderer.isPaused()) {
                return false
            }

            val action = ev.actionMasked
            if (isEndAction(action)) {
                scrolling = false
                return false
            }

            gestureDetector.onTouchEvent(ev)
            return scrolling
        }

        /**
         * Compares the event's x and y directly with the view's global visible rect, and a plane
         * that is not VISIBLE never matches.
         */
        private fun isTouchOnPlane(ev: android.view.MotionEvent): Boolean {
            if (planeView.visibility != View.VISIBLE) {
                return false
            }

            planeView.getGlobalVisibleRect(visibleRect)
            val rectContains = visibleRect.contains(ev.x.toInt(), ev.y.toInt())
            return rectContains
        }
    }
}
