/*
 * Base for titled screens. title is read once from the arguments under "title", so the arguments
 * must be set first.
 */
package unnamed

abstract class TitledFragment : BaseViewFragment() {

    val title by lazy { arguments!!.getString(KEY_TITLE) }

    abstract val fragmentKey: String


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val KEY_TITLE = "title"
    }

}
