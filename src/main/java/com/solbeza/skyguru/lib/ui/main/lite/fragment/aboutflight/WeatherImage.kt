/*
 * Shows a bitmap stretched to the view, clipped to a rounded rectangle and with a translucent
 * white band over its top quarter; headerHeight reports that band's height in view pixels.
 */
package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class WeatherImage(context: Context,
                   attrs: AttributeSet? = null) : ImageView(context, attrs) {

    private val paint = Paint()

    val cornerRadiusX: Float
    val cornerRadiusY: Float

    init {
        val metrics = context.resources.displayMetrics
        // The vertical radius is scaled by the screen's aspect ratio: at 1080x1920 and density 3,
        // cornerRadiusX is 30 and cornerRadiusY is about 53.3.
        val ratio = metrics.heightPixels / metrics.widthPixels.toFloat()
        cornerRadiusX = metrics.density * 10
        cornerRadiusY = cornerRadiusX * ratio

        scaleType = ImageView.ScaleType.FIT_XY

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        paint.color = DEFAULT_COLOR
        // Set after the color, because setting an opaque color resets alpha to 255.
        paint.alpha = 100

        // The radii and paint are assigned above, so a drawable from the layout attributes can be
        // processed here.
        if (drawable != null) {
            setImage(drawable)
        }
    }

    private fun roundCorners(bitmap: Bitmap): Bitmap {
        // Clips the bitmap to a rounded rectangle, then tints its top quarter
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        val paintRound = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawRoundRect(rectF, cornerRadiusX, cornerRadiusY, paintRound)

        // With SRC_IN the bitmap is kept only where the opaque rounded rectangle was drawn, which
        // cuts off the corners.
        paintRound.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(bitmap, rect, rect, paintRound)
        drawHeaderOverlay(canvas)

        return output
    }

    private fun drawHeaderOverlay(canvas: Canvas) {
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat() * 0.25f)
        canvas.clipRect(rect)
        canvas.drawRect(rect, paint)
    }

    fun setImage(drawable: Drawable?) {
        val bitmap = (drawable as BitmapDrawable).bitmap
        setImageBitmap(roundCorners(bitmap))
    }

    /**
     * Matches the 0.25 band in drawHeaderOverlay; with FIT_XY the band covers the top quarter of
     * the view, for example 50 of 200 pixels.
     */
    fun headerHeight() = height.toFloat() * 0.25f

    companion object {
        val DEFAULT_COLOR = Color.parseColor("#FFFFFF")

    }
}
