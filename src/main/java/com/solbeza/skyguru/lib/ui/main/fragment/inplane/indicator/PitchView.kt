package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.util.AttributeSet
import unnamed.HorizonView
import unnamed.TiltState

class PitchView(context: Context, attrs: AttributeSet? = null) : HorizonView(context, attrs) {

    init {
        // Starts from the current smoothed pitch, then follows each smoothed pitch update.
        setValueAnimated(TiltState.smoothedPitch, false)

        TiltState.onSmoothedPitchChanged {
            setValueAnimated(it)
        }
    }
}
