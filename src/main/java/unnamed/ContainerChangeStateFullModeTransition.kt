/*
 * Fades a view in or out when its visibility differs between the two scenes of a
 * transitions-everywhere Transition. Both capture passes store y, measured height, visibility and
 * alpha under the same keys, and createAnimator compares only the visibility entries. On a change
 * it makes the view visible, sets the starting alpha and animates alpha toward the target. A
 * private listener then restores alpha and the final visibility.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionValues

class ContainerChangeStateFullModeTransition : Transition() {
    private val keyY: String = "com.solbeza.skyguru:OnContainerChangeStateFullModeTransition:y"
    private val keyHeight: String = "com.solbeza.skyguru:OnContainerChangeStateFullModeTransition:height"
    private val keyVisibility: String = "com.solbeza.skyguru:OnContainerChangeStateFullModeTransition:visibility"
    private val keyAlpha: String = "com.solbeza.skyguru:OnContainerChangeStateFullModeTransition:alpha"

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    private fun captureValues(transitionValues: TransitionValues?) {
        transitionValues?.let {
            val view = it.view
            it.values.apply {
                put(keyY, view.y)
                put(keyHeight, view.measuredHeight)
                put(keyVisibility, view.visibility)
                put(keyAlpha, view.alpha)
            }
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Null start or end values, meaning the view is in only one scene, give no animator.
        if (startValues != null && endValues!= null){

            val view = endValues.view
            val startVisibility = startValues.values[keyVisibility] as Int
            val endVisibility = endValues.values[keyVisibility] as Int

            if (startVisibility != endVisibility){
                // Only VISIBLE counts as shown, so a change to INVISIBLE fades out and ends as
                // GONE.
                val visibility = endVisibility == View.VISIBLE

                view.apply {
                    this.visibility = View.VISIBLE
                    // The view must be drawable during the fade, and the single-value animator
                    // starts from this alpha: 0 when showing, 1 when hiding.
                    alpha = if (visibility) 0f else 1f
                }

                val endAlpha = if (visibility) 1f else 0f
                val animatorAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, endAlpha)
                animatorAlpha.addListener(StateFullModeEndListener(view, visibility))

                return animatorAlpha
            }else{
                return null
            }
        }

        return null
    }

    /**
     * Resets alpha to 1 after the fade, so a view hidden as GONE is fully opaque the next time it
     * is shown, and sets VISIBLE or GONE from the flag.
     */
    private class StateFullModeEndListener(
        private val view: View,
        private val visibility: Boolean
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.apply {
                alpha = 1f
                this.visibility = if (this@StateFullModeEndListener.visibility) View.VISIBLE
                else View.GONE
            }
        }
    }

}
