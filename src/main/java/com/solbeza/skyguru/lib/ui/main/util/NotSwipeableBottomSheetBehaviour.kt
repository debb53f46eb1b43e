/*
 * A BottomSheetBehavior for LinearLayout sheets that drops move events in its own touch handling.
 * Every other touch action still reaches the standard behaviour.
 */
package com.solbeza.skyguru.lib.ui.main.util

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout


class NotSwipeableBottomSheetBehaviour
@JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) : BottomSheetBehavior<LinearLayout>(context, attrs) {

    override fun onTouchEvent(parent: CoordinatorLayout, child: LinearLayout, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Returning false here means the behaviour does not act on this move event.
            MotionEvent.ACTION_MOVE -> {
                // Lets not scroll the bottom sheet.
                return false
            }
            else -> return super.onTouchEvent(parent, child, event)
        }
    }
}
