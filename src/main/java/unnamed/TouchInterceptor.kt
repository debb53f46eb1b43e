/*
 * Callback that receives a MotionEvent and returns whether it intercepts that touch.
 */
package unnamed

import android.view.MotionEvent

interface TouchInterceptor {

    fun onInterceptTouch(ev: MotionEvent): Boolean
}
