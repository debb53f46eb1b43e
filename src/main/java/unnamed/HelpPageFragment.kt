package unnamed

import com.solbeza.skyguru.lib.ui.main.fragment.help.base.AbstractHelpFragment

class HelpPageFragment : AbstractHelpFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(resource: Int, title: String, boolean: Boolean): HelpPageFragment {
            // The cast holds only if withArguments returns the same instance it was given.
            return AbstractHelpFragment.withArguments(HelpPageFragment(), resource, title, boolean) as HelpPageFragment
        }
    }
}
