/*
 * A tab fragment for the in-plane view that uses an InPlanePresenter as its state machine and an
 * IndicatorPlaneTouchController for touches. The same controller instance is returned by
 * createGesturesHelper and receives the indicator container after each layout update for a state
 * change. newInstance stores the tab position and title in the arguments, and showPlaneLoader2
 * starts the presenter's stage subscription.
 */
package unnamed

import android.os.Bundle
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment
import unnamed.PlaneStateMachine.ViewState

class PlaneFragment : InPlaneFragment<PlaneStateMachine>() {

    private val presenter2: IndicatorPlaneTouchController = IndicatorPlaneTouchController(this)

    override fun createPresenter(): PlaneStateMachine {
        return attachRendererView()
    }

    protected fun attachRendererView(): InPlanePresenter {
        return InPlanePresenter(this, realm)
    }

    override fun createGesturesHelper(): PlaneTouchController {
        return presenter2
    }

    override fun updateLayoutForState(fromState: ViewState, toState: ViewState) {
        super.updateLayoutForState(fromState, toState)

        presenter2.setIndicatorContainer(indicatorContainer)
    }

    fun showPlaneLoader2() {
        (presenter as InPlanePresenter).subscribeToMotion()
    }

    companion object {

        fun newInstance(position: Int, title: String): PlaneFragment {
            val fragment = PlaneFragment()

            val args = Bundle()
            args.putInt("TabFragment.Arg.Position", position)
            args.putString("TabFragment.Arg.Title", title)
            fragment.arguments = args

            return fragment
        }
    }
}
