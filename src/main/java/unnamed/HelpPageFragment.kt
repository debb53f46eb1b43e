/*
 * Help page created through AbstractHelpFragment.attachTabArguments, which receives the resource,
 * title and flag unchanged and returns the instance.
 */
package unnamed

import com.solbeza.skyguru.lib.ui.main.fragment.help.base.AbstractHelpFragment

class HelpPageFragment : AbstractHelpFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(resource: Int, title: String, boolean: Boolean): HelpPageFragment {
            return AbstractHelpFragment.attachTabArguments(HelpPageFragment(), resource, title, boolean)
        }
    }
}
