/*
 * Shows a static panic-help screen from a layout. newInstance stores the title under "title", the
 * key TitledFragment reads, and fragmentKey equals the name the help menu returns for its panic
 * chapter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PanicFragment : TitledFragment() {

    override val fragmentKey: String
        get() = "panicFragment"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_panic, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(title: String): PanicFragment {
            val fragment = PanicFragment()

            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args

            return fragment
        }
    }
}
