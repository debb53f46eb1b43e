/*
 * Shows a fixed overlay image over a background chosen by time of day, and pans itself sideways
 * like a parallax layer. The view is scaled to 1.5 times its size, and onMeasure turns the extra
 * width into a per-page step that moveToPage applies to x. observeTimeOfDay polls the clock and
 * crossfades to the new period's background, while refreshImage swaps it in without a fade.
 */
package com.solbeza.skyguru.lib.ui.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.support.v4.content.ContextCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ParallaxImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    companion object

    private val imageCount = 3
    private var currentIndex = 0
    private var overflowWidth = 0f
    private var stepWidth = 1f
    private var maxOffset = 0f
    private var minOffset = 0f
    private var timeOfDay: TimeOfDay = TimeOfDay.currentTimeOfDay()

    private var currentDrawable: Drawable = ContextCompat.getDrawable(context, timeOfDay.backgroundRes)!!

    private val overlayDrawable: Drawable

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ParallaxImageView, 0, 0)
        try {
            // The overlay attribute is required; inflating the view without it throws, and the
            // typed array is recycled either way.
            overlayDrawable = typedArray.getDrawable(R.styleable.ParallaxImageView_overlay) ?: throw RuntimeException("ParallaxImageView must have an overlay")
        } finally {
            typedArray.recycle()
        }
        // Scaling about the centre makes half of the extra width overhang each side, which is the
        // room moveToPage pans through.
        scaleX = 1.5f
        scaleY = 1.5f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: width 1000 gives overflowWidth 500 and stepWidth 250, so page 0 sits at x 250,
        // page 1 at 0 and page 2 at -250.
        overflowWidth = (scaleX * width) - width
        stepWidth = overflowWidth / (imageCount - 1)
        maxOffset = overflowWidth / 2
        minOffset = -overflowWidth / 2
        moveToPage(currentIndex)
    }

    /**
     * Does nothing until subscribed; each 10-second tick that finds a different period stores it
     * and, on the main thread, fades to its background over 10000 ms.
     */
    fun observeTimeOfDay(): Observable<Unit> =
            Observable.interval(10L, TimeUnit.SECONDS)
                    .filter { timeOfDay != TimeOfDay.currentTimeOfDay() }
                    .doOnNext { timeOfDay = TimeOfDay.currentTimeOfDay() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        setImage(10000L)
                    }
                    .map { Unit }

    fun refreshImage() {
        currentDrawable = ContextCompat.getDrawable(context, timeOfDay.backgroundRes)!!
        // Posting defers the swap to the view's message queue, after the drawable has been loaded.
        post {
            setImageDrawable(overlayDrawable)
            setBackground(currentDrawable)
        }
    }


    private fun setImage(duration: Long) {
        val oldDrawable = currentDrawable
        currentDrawable = ContextCompat.getDrawable(context, timeOfDay.backgroundRes)!!
        if (oldDrawable == currentDrawable) return

        // Layer 0 is the old background and layer 1 the new one, so startTransition fades from old
        // to new.
        val transitionDrawable = TransitionDrawable(arrayOf(oldDrawable, currentDrawable))
        post {
            setImageDrawable(overlayDrawable)
            setBackground(transitionDrawable)
            transitionDrawable.startTransition(duration.toInt())
        }
    }

    fun moveToPage(index: Int, offsetPosition: Float = 0f) {
        // Any index outside 0 until imageCount falls back to the last page; offsetPosition adds a
        // fraction of a page, so index 0 with 0.5 gives x = 500 - 1.5 * 250 = 125 with the widths
        // above.
        currentIndex = if (index<0 || index>=imageCount) imageCount-1 else index
        x = overflowWidth - (currentIndex + offsetPosition + 1) * stepWidth
    }

    enum class TimeOfDay(val startHour: Int, val backgroundRes: Int) {
        MORNING(6, R.drawable.morning_background),
        AFTERNOON(12, R.drawable.afternoon_background),
        EVENING(17, R.drawable.violet_back_background),
        NIGHT(21, R.drawable.grey_back_background);

        companion object {
            fun currentTimeOfDay() : TimeOfDay {
                val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // The period is the entry before the first one with a later start hour: hour 18
                // finds NIGHT at index 3 and returns EVENING, while hours before 6 or from 21 give
                // no valid index and fall back to NIGHT.
                return values().getOrNull(values().indexOfFirst { curHour < it.startHour } - 1) ?: NIGHT
            }
        }
    }
}
