package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.util.AttributeSet
import unnamed.HorizonView
import unnamed.TiltState

class PitchView(context: Context, attrs: AttributeSet? = null) : HorizonView(context, attrs) {

    init {
        // Shows TiltState.yaw at creation; each later smoothed pitch update replaces it.
        setValueAnimated(TiltState.yaw, false)

        TiltState.observeSmoothedPitch {
            setValueAnimated(it)
        }
    }
}
