/*
 * Keeps a horizon indicator in step with TiltState's smoothed roll, set at once on creation and
 * animated on each later change.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.util.AttributeSet
import unnamed.HorizonView
import unnamed.TiltState

class RollView(context: Context, attrs: AttributeSet? = null) : HorizonView(context, attrs) {

    init {
        setValueAnimated(TiltState.smoothedRoll, false)

        TiltState.onSmoothedRollChanged {
            setValueAnimated(it)
        }
    }

}
