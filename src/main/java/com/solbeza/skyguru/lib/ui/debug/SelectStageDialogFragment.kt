/*
 * A dialog that lists stages from the data service, lets the user narrow the list with a text
 * field, and reports the tapped stage to a listener. The show() method creates the dialog, stores
 * the current stage id in its arguments and attaches the listener. onCreate subscribes to the
 * stage stream and rebuilds items, the full list, which starts with a row that has no stage id.
 * onViewCreated copies the rows matching the filter text into the adapter's own list. The row for
 * the current stage is drawn bold, and tapping any row calls the listener and closes the dialog.
 */
package com.solbeza.skyguru.lib.ui.debug

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription
import java.util.LinkedList
import unnamed.BaseDialogFragment
import unnamed.DataService
import unnamed.R
import unnamed.Stage
import unnamed.setClickListener

class SelectStageDialogFragment : BaseDialogFragment() {

    @BindView(R.id.filter)
    lateinit var filter: EditText
    @BindView(R.id.list)
    lateinit var list: RecyclerView

    /**
     * This holds only the stage-list subscription, which onDestroy releases through realmWrapper.
     */
    private val subscriptions = CompositeSubscription()

    private val adapter = StageAdapter()

    /**
     * This is the complete unfiltered list, including the hardcoded row. adapter.items holds the
     * filtered subset that is actually displayed.
     */
    private val items = LinkedList<ListItem>()

    /**
     * Only show() sets this. While it is null, tapping a row just closes the dialog.
     */
    private var listener: StageSelectListener? = null
    /**
     * The id of the stage to highlight. When it is null, the hardcoded NULL row is the one drawn
     * bold.
     */
    private var stageId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.info("MANUAL STAGE SELECTION")

        stageId = arguments?.getString(ARG_STAGE_ID)

        subscriptions.add(
            realmWrapper.observeService()
                .flatMap(Func1<DataService, Observable<List<Stage>>> { it.observeStages() })
                .map { stages -> stages.map { ListItem(it.id, it.name, it.title, it.type, it.index) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<List<ListItem>> {
                    // The list is rebuilt from scratch on every emission, so the NULL row always
                    // comes first, followed by the stages in the order they were emitted.
                    items.clear()
                    // Entry without a stage id
                    items.add(ListItem(null, null, "NULL", "hardcoded", -1))
                    items.addAll(it)

                    // Before the view exists, the filter field is not bound yet, so the whole list
                    // is copied. After that, each data update keeps the current filter applied.
                    adapter.items.apply { clear(); addAll(if (view == null) items else matching(filter.text)) }
                    adapter.notifyDataSetChanged()
                })
        )
    }

    /**
     * The rows whose stage id or title holds the text, ignoring case: the filter field's rule.
     */
    private fun matching(text: CharSequence) =
            items.filter { (it.stageId?.contains(text, true) ?: false) || it.title.contains(text, true) }

    override fun onDestroy() {
        super.onDestroy()

        realmWrapper.unsubscribeWithLog(subscriptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_debug_stage_select, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RxTextView emits the field's current text as soon as it is subscribed, so the adapter is
        // filled at once. Empty text matches every row, because contains("") is true.
        RxTextView.textChanges(filter)
            .map { filter ->
                items.filter { (it.stageId?.contains(filter, true) ?: false) || it.title.contains(filter, true) }
            }
            .subscribe(Action1<List<ListItem>> {
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            })

        with(list) {
            layoutManager = LinearLayoutManager(this@SelectStageDialogFragment.context)
            setAdapter(this@SelectStageDialogFragment.adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class StageAdapter : RecyclerView.Adapter<ViewHolder>() {

        val items = LinkedList<ListItem>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(View.inflate(context, android.R.layout.simple_list_item_2, null))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            with(holder) {
                text1.text = item.title
                // For the hardcoded row this shows "null hardcoded", because a string template
                // prints a null value as "null".
                text2.text = "${item.stageId} ${item.type}"

                if (stageId == item.stageId) {
                    text1.setTypeface(null, Typeface.BOLD)
                    text2.setTypeface(null, Typeface.BOLD)
                } else {
                    // Both branches set the typeface because holders are recycled. Without the
                    // reset, a reused row could stay bold.
                    text1.setTypeface(null, Typeface.NORMAL)
                    text2.setTypeface(null, Typeface.NORMAL)
                }

                itemView.setClickListener {
                    logger.warn("MANUAL STAGE CHANGE to ${item.stageId} ${item.title} ${item.type}")
                    // For the hardcoded row, both values passed to the listener are null.
                    listener?.onStageSelected(item.stageId, item.stageName)
                    this@SelectStageDialogFragment.dismiss()
                }
            }
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(android.R.id.text1)
        lateinit var text1: TextView
        @BindView(android.R.id.text2)
        lateinit var text2: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    interface StageSelectListener {

        fun onStageSelected(stageId: String?, stageName: String?)
    }

    /**
     * rollbackId receives the stage's index, and the hardcoded row uses -1.
     */
    data class ListItem(val stageId: String?, val stageName: String?, val title: String, val type: String, val rollbackId: Int)

    companion object {
        const val ARG_STAGE_ID = "stage_id"

        /**
         * The listener is attached before show(), so it is already in place by the time any row
         * can be tapped.
         */
        fun show(fm: FragmentManager, stageId: String?, listener: StageSelectListener) {
            SelectStageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STAGE_ID, stageId)
                }
            }.also {
                it.listener = listener
                it.show(fm, "select state dialog")
            }
        }
    }


}
