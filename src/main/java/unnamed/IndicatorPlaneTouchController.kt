/*
 * Adds a two-finger indicator press to the plane's touch handling, and PressDetector only sees an
 * event when the inherited plane handling does not intercept it, because the || stops at the first
 * true. A press needs one finger on the left indicator area and one on the right, landing within
 * the tap timeout of each other. It then posts a check that calls fragment.showPlaneLoader2()
 * after the long-press timeout if both flags are still set, and any lifted or cancelled pointer
 * clears them.
 */
package unnamed

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.IndicatorContainer

class IndicatorPlaneTouchController(private val fragment: PlaneFragment) : PlaneTouchController(fragment) {

    private val pressDetector = PressDetector()

    /**
     * Until this is called, both area checks return false and no delayed check is ever posted.
     */
    fun setIndicatorContainer(indicatorContainer: IndicatorContainer) {
        pressDetector.setIndicators(indicatorContainer)
    }

    override fun onInterceptTouch(ev: android.view.MotionEvent): Boolean {
        return super.onInterceptTouch(ev) || pressDetector.onTouch(ev)
    }

    private inner class PressDetector(
        private var indicators: IndicatorContainer? = null
    ) {

        private var pressActive = false
        private var firstDownTime = 0L
        private var secondDownTime = 0L
        private var firstPointerOnIndicator = false
        private var secondPointerOnIndicator = false
        private val tapTimeout = ViewConfiguration.getTapTimeout()
        private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

        fun setIndicators(indicators: IndicatorContainer?) {
            this.indicators = indicators
        }

        fun onTouch(ev: android.view.MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    checkPointer(ev, 0)
                    firstDownTime = ev.eventTime
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (ev.pointerCount != 2) {
                        return pressActive
                    }

                    checkPointer(ev, 1)

                    if (!bothPointersOnIndicators()) {
                        reset()
                    } else {
                        secondDownTime = ev.eventTime
                        // Example: if the first finger lands at 1000 ms and the second at 1050 ms,
                        // the gap is 50 ms, which passes a 100 ms tap timeout and posts the check;
                        // a 150 ms gap would reset instead.
                        if (isLongPress()) {
                            reset()
                        } else {
                            // Fire only if both pointers are still held on the indicators after the long-press timeout
                            indicators?.postDelayed({ if (bothPointersOnIndicators()) fragment.showPlaneLoader2() }, longPressTimeout)
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> reset()
            }

            return pressActive
        }

        /**
         * The flag set depends on where the pointer lands, not on its index: the left area sets
         * the first flag and the right area sets the second, so the fingers may arrive in either
         * order. A pointer on neither area sets nothing.
         */
        private fun checkPointer(ev: android.view.MotionEvent, pointerIndex: Int) {
            if (isOverIndicator(ev.getX(pointerIndex), ev.getY(pointerIndex))) {
                firstPointerOnIndicator = true
            } else if (isOverIndicatorLimit(ev.getX(pointerIndex), ev.getY(pointerIndex))) {
                secondPointerOnIndicator = true
            }
        }

        private fun bothPointersOnIndicators() = firstPointerOnIndicator && secondPointerOnIndicator

        private fun isLongPress() = secondDownTime - firstDownTime > tapTimeout

        private fun reset() {
            firstDownTime = 0
            secondDownTime = 0
            pressActive = false
            firstPointerOnIndicator = false
            secondPointerOnIndicator = false
        }

        private fun isOverIndicator(x: Float, y: Float) =
            indicators?.isPointInLeft(x.toInt(), y.toInt()) ?: false

        private fun isOverIndicatorLimit(x: Float, y: Float) =
            indicators?.isPointInRight(x.toInt(), y.toInt()) ?: false
    }
}
