package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.design.widget.FloatingActionButton
import android.util.AttributeSet
import android.support.v4.content.ContextCompat
import unnamed.R

class NewMessagesButton : FloatingActionButton {
    /**
     * Holds one bitmap per distinct count, rendered on first use and reused afterwards.
     */
    private val cache: MutableMap<Int, Bitmap> = mutableMapOf()
    private val iconDrawable: Drawable
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Throws if the drawable cannot be loaded.
        iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_help_mark)!!
        with(iconDrawable) {
            val color = ContextCompat.getColor(context, R.color.chatFloatingButtonContent)
            // The same content color tints the icon and paints the numbers, so both states match.
            setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            with(paint) {
                strokeWidth = 1f
                textSize = 30f
                setColor(color)
            }
        }
        showDefaultIcon()
    }

    fun setContent(contentCount: Int) {
        // Zero shows the help icon instead of a number.
        if (contentCount == 0) {
            showDefaultIcon()
        } else {
            setContentNumber(contentCount)
        }
    }

    private fun showDefaultIcon() {
        setImageDrawable(iconDrawable)
    }

    private fun setContentNumber(contentCount: Int) {
        if (!isCached(contentCount)) {
            cache[contentCount] = renderNumberBitmap(contentCount)
        }
        setImageBitmap(cache[contentCount]!!)
    }

    private fun isCached(contentCount: Int): Boolean {
        val isCached = cache.containsKey(contentCount)
        return isCached
    }

    private fun renderNumberBitmap(contentCount: Int): Bitmap {
        // ascent is negative, so its negation is the baseline's distance from the bitmap top. The
        // height adds descent so glyphs below the baseline are not cut.
        val baseLine = -paint.ascent()
        val text = contentCount.toString()
        val bitmap = Bitmap.createBitmap(
                paint.measureText(text).toInt(),
                (baseLine + paint.descent()).toInt(),
                Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(text, 0f, baseLine, paint)
        return bitmap
    }
}
