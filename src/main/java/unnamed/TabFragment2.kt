/*
 * In-plane tab fragment whose presenter is an IndicatorsController built with this fragment and
 * its realm. When the controller's countdown ends, showPlaneLoader2 hides the indicator container
 * and inflates the indicators message block into the inPlaneLayout view. On destroy, the fragment
 * cancels the controller's pending countdown. newInstance stores the position and title in the
 * arguments bundle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment

class TabFragment2 : InPlaneFragment<IndicatorsController>() {

    companion object {
        private const val ARG_TAB_POSITION = "TabFragment.Arg.Position"
        private const val ARG_TAB_TITLE = "TabFragment.Arg.Title"
        fun newInstance(position: Int, title: String): TabFragment2 {
            val bundle = Bundle()
            bundle.putInt(ARG_TAB_POSITION, position)
            bundle.putString(ARG_TAB_TITLE, title)
            val tabFragment = TabFragment2()
            tabFragment.arguments = bundle
            return tabFragment
        }
    }

    override fun createPresenter(): IndicatorsController {
        return attachRendererView()
    }

    protected fun attachRendererView(): IndicatorsController {
        return IndicatorsController(this, realm)
    }

    /**
     * Called by IndicatorsController when its countdown ends; it hides the indicator container and
     * then adds the message layout through the private helper.
     */
    fun showPlaneLoader2() {
        indicatorContainer.visibility = View.GONE
        hidePlaneLoader2()
    }

    private fun hidePlaneLoader2() {
        // With attachToRoot true the block is added to inPlaneLayout; if view is null the root is
        // null and the inflated layout is attached nowhere.
        LayoutInflater.from(getContext()).inflate(
                R.layout.block_indicators_message,
                view?.findViewById<RelativeLayout>(R.id.inPlaneLayout),
                true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as IndicatorsController).subscribeToMotion()
    }
}
