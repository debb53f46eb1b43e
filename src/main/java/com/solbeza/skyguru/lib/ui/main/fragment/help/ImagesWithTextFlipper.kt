/*
 * A ViewFlipper that moves to the next child every switchTime milliseconds while attached to a
 * window, using its own countdown timer instead of the built-in auto start. Manual showNext and
 * showPrevious restart that timer and pick the slide direction. Every flip is ignored while an
 * incoming slide is still animating, because only the two in-animations report to the animating
 * flag.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import unnamed.R

class ImagesWithTextFlipper(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs), Animation.AnimationListener {

    private var switchTimer: AutoAdvanceTimer? = null

    private val inRightAnimation: Animation
    private val inLeftAnimation: Animation
    private val outLeftAnimation: Animation
    private val outRightAnimation: Animation
    /**
     * Read only when the view is attached, so a change takes effect on the next attach.
     */
    var switchTime: Long = 8000


    /**
     * The initializer sets only the backing field, so the init block assigns it again to push the
     * duration into all four animations.
     */
    var animDuration: Long = 600
        set(duration) {
            field = duration
            inLeftAnimation.setDuration(duration)
            inRightAnimation.setDuration(duration)
            outLeftAnimation.setDuration(duration)
            outRightAnimation.setDuration(duration)
        }

    private var animating: Boolean = false

    init {

        inRightAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_in_right)
        inRightAnimation.setAnimationListener(this)

        outLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_out_left)

        inLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_in_left)
        inLeftAnimation.setAnimationListener(this)

        outRightAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_out_right)

        setAutoStart(false)

        animDuration = 600
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        switchTimer = AutoAdvanceTimer(switchTime, switchTime)
        switchTimer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        switchTimer?.cancel()
    }

    /**
     * Used by the timer, which starts a new countdown itself after calling this, so the timer is
     * not restarted here.
     */
    private fun showNextSlide() {
        if (animating) {
            return
        }
        useForwardAnimations()
        super.showNext()
    }

    override fun showNext() {
        if (animating) {
            return
        }
        // Example: with 8000 ms, a swipe 5 s after the last flip pushes the next automatic flip to
        // 13 s.
        val switchTimer = switchTimer
        switchTimer?.restartTimer()
        useForwardAnimations()
        super.showNext()
    }

    override fun showPrevious() {
        if (animating) {
            return
        }
        val switchTimer = switchTimer
        switchTimer?.restartTimer()
        useBackwardAnimations()
        super.showPrevious()
    }

    private fun useForwardAnimations() {
        setInAnimation(inRightAnimation)
        setOutAnimation(outLeftAnimation)
    }

    private fun useBackwardAnimations() {
        setInAnimation(inLeftAnimation)
        setOutAnimation(outRightAnimation)
    }

    override fun onAnimationStart(animation: Animation?) {
        animating = true
    }

    override fun onAnimationEnd(animation: Animation?) {
        animating = false
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * Both lengths are switchTime, so onTick is empty and onFinish fires once per interval, flips
     * and starts the next countdown.
     */
    internal inner class AutoAdvanceTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(l: Long) {}

        override fun onFinish() {
            showNextSlide()
            start()
        }

        fun restartTimer() {
            cancel()
            start()
        }
    }
}
