package com.solbeza.skyguru.lib.ui.main

import android.graphics.Paint
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowPaint

/**
 * Robolectric's legacy Paint has no font: ascent() and descent() are 0, so a text bitmap sized from
 * them (NewMessagesButton's unread count) has no height. This gives a font's proportions of the
 * text size; measureText stays Robolectric's.
 */
@Implements(Paint::class)
class TextMetricsPaint : ShadowPaint() {

    @RealObject
    private lateinit var paint: Paint

    @Implementation
    protected fun ascent(): Float = -0.93f * paint.textSize

    @Implementation
    protected fun descent(): Float = 0.24f * paint.textSize
}
