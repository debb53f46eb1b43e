/*
 * Animates a view between two layout states inside a transitions-everywhere Transition. Both
 * capture passes record the same measured size, position, visibility and alpha into the view's
 * value map, and createAnimator compares the two snapshots. A change in visibility takes priority
 * and produces a combined fade, vertical squash and short slide. Otherwise a change in size or
 * position produces a scale-and-move from the old bounds to the new ones, and with neither it
 * returns null so the view is left alone. A private listener puts scale, alpha and the final
 * visibility in place once the visibility animation ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionValues

class ContainerChangeModeExpandedIndicatorsTransition : Transition() {
    /**
     * Keys into TransitionValues.values. The same key must be used in both capture passes and in
     * createAnimator, and the long prefix keeps them apart from keys other transitions store for
     * the same view.
     */
    private val keyWidth: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:width"
    private val keyHeight: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:height"
    private val keyX: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:x"
    private val keyY: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:y"
    private val keyVisibility: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:visibility"
    private val keyAlpha: String = "com.solbeza.skyguru:OnContainerChangeModeExpandedIndicatorsTransition:alpha"

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    /**
     * Stores measured size as Int and x, y and alpha as Float. createAnimator casts them back to
     * exactly those types, so changing a stored type here breaks the casts there.
     */
    private fun captureValues(transitionValues: TransitionValues?) {
        transitionValues?.let {
            val view = it.view
            it.values.apply {
                put(keyWidth, view.measuredWidth)
                put(keyHeight, view.measuredHeight)
                put(keyX, view.x)
                put(keyY, view.y)
                put(keyVisibility, view.visibility)
                put(keyAlpha, view.alpha)
            }
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Either side is null when the view takes part in only one of the two scenes, and no
        // animator is made then.
        if (startValues == null || endValues == null)
            return null

        val view = endValues.view

        val startVisibility = startValues.values[keyVisibility] as Int
        val endVisibility = endValues.values[keyVisibility] as Int

        // Distinct scale animation for visibility change
        if (startVisibility != endVisibility){
            // Only VISIBLE counts as shown, so an end value of INVISIBLE is handled as hiding and
            // ends as GONE through the listener.
            val visible = endVisibility == View.VISIBLE
            val startScaleY: Float
            val startAlpha: Float

            // Showing starts collapsed and transparent at the final y, while hiding starts full
            // size and opaque at the old y.
            if (visible) {
                startScaleY = 0f
                startAlpha = 0f

                view.y = endValues.values[keyY] as Float
                view.alpha = startAlpha
                view.scaleY = startScaleY
            }
            else {
                startScaleY = 1f
                startAlpha = 1f

                view.y = startValues.values[keyY] as Float
                view.alpha = startAlpha
                view.scaleY = startScaleY
            }

            // Forced to VISIBLE so the view is drawn while it animates; the listener applies the
            // real end visibility afterwards.
            view.visibility = View.VISIBLE
            val endScaleY = if (visible) 1f else 0f
            val endAlpha = if (visible) 1f else 0f
            val endY1 = endValues.values[keyY] as Float
            // The slide starts half the end height below the end position: with end y 100 and
            // height 40 the view moves from 120 up to 100, in both the showing and the hiding
            // case.
            val endY2 = endY1 + (endValues.values[keyHeight] as Int) / 2f
            // Single-value animators start from the view's current values, so the alpha and scaleY
            // written above set where the fade and squash begin.
            val animatorAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, endAlpha)
            val animatorScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, endScaleY)
            val animatorY = ObjectAnimator.ofFloat(view, View.Y, endY2, endY1)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorAlpha, animatorScaleY, animatorY)
            //Make sure all values are default end values when animation end even if animation interrupted
            animatorSet.addListener(ExpandedIndicatorsEndListener(view, visible))

            return animatorSet
        }

        // Scale
        val startWidth = startValues.values[keyWidth] as Int
        val endWidth = endValues.values[keyWidth] as Int
        val startHeight = startValues.values[keyHeight] as Int
        val endHeight = endValues.values[keyHeight] as Int
        val startX = startValues.values[keyX] as Float
        val endX = endValues.values[keyX] as Float
        val startY = startValues.values[keyY] as Float
        val endY = endValues.values[keyY] as Float

        if (startWidth!= endWidth || startHeight != endHeight || startX != endX || startY != endY){
            // Start size over end size makes the view first appear at its old size: 200 wide
            // before and 100 after gives scaleX 2, which then animates back down to 1.
            val scaleWidth = startWidth / endWidth.toFloat()
            val scaleHeight = startHeight / endHeight.toFloat()

            // The view is already laid out at its end bounds; these writes snap it back visually
            // to the start before the animators carry it to the end.
            view.apply {
                scaleX = scaleWidth
                scaleY = scaleHeight

                x = startX
                y = startY
            }

            val animatorSet = AnimatorSet()
            val animatorScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f)
            val animatorScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f)
            val animatorX = ObjectAnimator.ofFloat(view, View.X, endX)
            val animatorY = ObjectAnimator.ofFloat(view, View.Y, endY)
            animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorX, animatorY)

            return animatorSet
        }

        // Unchanged visibility, size and position give no animator.
        return null
    }

    /**
     * When the visibility animator set finishes, resets scale and alpha to 1 and applies the
     * target visibility as VISIBLE or GONE, so the next transition starts from clean values.
     */
    private class ExpandedIndicatorsEndListener(
        private val view: View,
        private val visibility: Boolean
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.apply {
                scaleY = 1f
                alpha = 1f
                this.visibility = if (this@ExpandedIndicatorsEndListener.visibility) View.VISIBLE
                else View.GONE
            }
        }
    }

}
