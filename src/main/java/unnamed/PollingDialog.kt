/*
 * Shows a Poll question and records the chosen answer by passing its id to store.loadByKey through
 * withRealmComputation. The Poll travels serialized in the arguments and is read in onCreate
 * before onCreateDialog runs. onCreateDialog picks one of two layouts: a list backed by
 * PollingAdapter, or a message with one or two buttons. onClick repeats the same test to turn
 * which into an answer, so the two places must stay in step. An optional icon resource id can also
 * be passed through the arguments.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import unnamed.PollingAction.Poll
import unnamed.PollingAction.PollAnswer

class PollingDialog : BaseDialogFragment(), DialogInterface.OnClickListener {
    /**
     * The adapter is built when the fragment is constructed, but it only reads polling when the
     * list asks for rows, which happens after onCreate has set it.
     */
    private val adapter = PollingAdapter()
    private lateinit var polling: Poll

    companion object {
        fun show(fm: FragmentManager, polling: Poll, defaultIcon: Int? = null) {
            showIfNotShown(fm, "POLLING_DIALOG_TAG") {
                val bundle = Bundle()

                bundle.putSerializable("polling", polling)
                if (defaultIcon != null) {
                    // The icon id is stored as a boxed Integer, which getInt reads back in
                    // onCreateDialog.
                    bundle.putSerializable("icon", defaultIcon)
                }

                val dialog = PollingDialog().apply {
                    arguments = bundle
                }

                dialog.show(fm, "POLLING_DIALOG_TAG")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the fragment was created without the bundle that show builds.
        polling = arguments!!.getSerializable("polling") as Poll
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = context!!.getLocalizedString(LocaleStringId(polling.question))
        val builder = AlertDialog.Builder(context!!, R.style.SkyGuruDialogTheme)

        // The list layout is used when there are more than two answers, or when all localized
        // answer texts joined together are longer than 10 characters. For example, "Yes" and "No"
        // join to "YesNo", which is 5 characters, so they get buttons.
        if (hasManyOptions() || hasLongText()) {
            val titleBar = LayoutInflater.from(context).inflate(R.layout.layout_dialog_title, null, false) as TextView
            titleBar.text = title
            builder.setCustomTitle(titleBar)
                    .setAdapter(adapter, this)
        } else {
            // Button mode: the first answer goes on the positive button, and the second goes on
            // the negative button only when there are exactly two answers, so a single answer
            // shows one button.
            builder.setMessage(title)
                    .setPositiveButton(context!!.getLocalizedString(LocaleStringId(polling.answers[0].text)), this)
            if (polling.answers.size == 2) {
                builder.setNegativeButton(context!!.getLocalizedString(LocaleStringId(polling.answers[1].text)), this)
            }
        }

        arguments?.let { args ->
            if (args.containsKey("icon")) {
                builder.setIcon(args.getInt("icon"))
            }
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    private inner class ViewHolder(val textView: TextView)
    private inner class PollingAdapter : BaseAdapter() {
        fun getOptionAt(pos: Int): PollAnswer = polling.answers[pos]
        override fun getItem(position: Int): Any = getOptionAt(position)
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getCount(): Int = polling.answers.size

        @SuppressLint("ResourceType")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView

            // Only newly inflated rows set the text color and attach a ViewHolder. Recycled rows
            // reuse the holder kept in their tag.
            if (view == null) {
                view = View.inflate(context, android.R.layout.simple_list_item_1, null)
                val textView = view!!.findViewById<TextView>(android.R.id.text1)
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.textColorDialog))
                val holder = ViewHolder(textView)
                view.tag = holder
            }

            val option = getOptionAt(position)
            val holder = view.tag as ViewHolder

            holder.textView.text = context!!.getLocalizedString(LocaleStringId(option.text))

            return view
        }
    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private fun hasLongText(): Boolean = polling.answers.joinToString("", transform = {
        context!!.getLocalizedString(LocaleStringId(it.text))
    }).length > 10

    private fun hasManyOptions(): Boolean = polling.answers.size > 2

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // In list mode, which is the zero-based row position. In button mode, BUTTON_POSITIVE maps
        // to answers[0] and any other value maps to answers[1].
        val option = if (hasManyOptions() || hasLongText()) polling.answers[which] else if (which == DialogInterface.BUTTON_POSITIVE) polling.answers[0] else polling.answers[1]
        // The store call is started with subscribe() and the dialog does not wait for its result.
        withRealmComputation(realmWrapper) { it.store.loadByKey(option.id) }.subscribe()
    }

    override fun onResume() {
        super.onResume()
        // Asks the list to rebind its rows from polling.answers each time the fragment resumes.
        adapter.notifyDataSetChanged()
    }
}
