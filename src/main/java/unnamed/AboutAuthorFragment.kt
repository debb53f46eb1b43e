/*
 * Shows a static about-the-author screen inflated from a layout. newInstance stores the title
 * under "title", the key TitledFragment reads lazily, and fragmentKey equals the name the help
 * menu returns for its about item.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AboutAuthorFragment : TitledFragment() {

    override val fragmentKey: String
        get() = "aboutAuthorFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_author, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(title: String): AboutAuthorFragment {
            val fragment = AboutAuthorFragment()

            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args

            return fragment
        }
    }
}
