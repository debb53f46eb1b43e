/*
 * Shows a dialog that lists six flight stages and, when one is picked, rolls the flight state back
 * to that stage through RollbackExecutor. StageAdapter builds the stage list lazily from string
 * resources and renders each row through a ViewHolder kept in the row's tag. The fragment handles
 * both row taps and the cancel button in onClick, mapping a tapped position back to its stage. The
 * rollback's result is not observed here; the dialog only starts it.
 */
package unnamed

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

class SelectStageDialogFragment : BaseDialogFragment(), DialogInterface.OnClickListener {

    private data class SelectableStage(val stageId: String, val stageTitle: String, val rollback: Rollback)

    private inner class StageAdapter : BaseAdapter() {

        /**
         * Built on first access rather than at construction, because requireContext() throws until
         * the fragment is attached. List order is row order, so a tapped position indexes straight
         * into this list.
         */
        private val stages: List<SelectableStage> by lazy {
            listOf(
                    SelectableStage("calibration",
                            requireContext().getString(R.string.locale_stay),
                            Rollback(RollbackType.RollbackTypeGround)),
                    SelectableStage("towage",
                            requireContext().getString(R.string.locale_towage),
                            Rollback(RollbackType.RollbackTypeTowage)),
                    SelectableStage("taxiing",
                            requireContext().getString(R.string.locale_taxing_ms),
                            Rollback(RollbackType.RollbackTypeTaxiing)),
                    SelectableStage("climb",
                            requireContext().getString(R.string.locale_climb),
                            Rollback(RollbackType.RollbackTypeClimb)),
                    SelectableStage("echelon",
                            requireContext().getString(R.string.locale_horizontal_flight),
                            Rollback(RollbackType.RollbackTypeLevelFlight)),
                    SelectableStage("descend",
                            requireContext().getString(R.string.locale_descend_ms),
                            Rollback(RollbackType.RollbackTypeDescend))
            )
        }

        /**
         * Throws for any position outside 0..5. onClick relies on the dialog passing only row
         * positions here.
         */
        fun getStage(position: Int): SelectableStage {
            return stages[position]
        }

        override fun getCount(): Int {
            return stages.size
        }

        override fun getItem(position: Int): Any {
            return getStage(position)
        }

        /**
         * The row position doubles as the id, since the list never changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row already carries its ViewHolder in the tag, and only freshly inflated
            // rows get one. The cast below therefore holds for every row this adapter creates.
            val view = convertView ?: View.inflate(context, android.R.layout.simple_list_item_1, null)
                    .apply {
                        tag = ViewHolder(this)
                    }

            with(view.tag as ViewHolder) {
                bind(getStage(position).stageTitle)
            }

            return view
        }

    }

    private inner class ViewHolder(item: View) {
        /**
         * android.R.id.text1 is the TextView in simple_list_item_1, the layout that getView
         * inflates.
         */
        private val textView: TextView = item.findViewById(android.R.id.text1)

        init {
            with(textView) {
                // The colour is set once per holder, so recycled rows keep it and bind() only
                // swaps the text.
                setTextColor(ContextCompat.getColor(context, R.color.textColorDialog))
            }
        }

        fun bind(text: String) {
            with(textView) {
                setText(text)
            }
        }
    }

    private val stageAdapter = StageAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titleTextView = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_dialog_title, view as? ViewGroup, false) as TextView

        with(titleTextView) {
            text = requireContext().getString(R.string.locale_choose_flight_stage)
        }

        // Passing the adapter makes each row report its position to onClick. The same listener
        // also receives the cancel button.
        val dialog = AlertDialog.Builder(requireContext(), R.style.SkyGuruDialogTheme)
                .setCustomTitle(titleTextView)
                .setAdapter(stageAdapter, this)
                .setNegativeButton(requireContext().getString(R.string.locale_cancel), this)
                .create()

        with(dialog) {
            // Touches outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false)
        }

        return dialog
    }

    /**
     * Row positions are 0 or above and BUTTON_NEGATIVE is negative, so anything other than cancel
     * is treated as a row index. For example, i = 3 rolls back with RollbackTypeClimb.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        if (i != DialogInterface.BUTTON_NEGATIVE) {
            val stage = stageAdapter.getStage(i)

            // A new executor is created for each tap, and the returned Observable is subscribed
            // without callbacks.
            RollbackExecutor(realmWrapper).rollback(stage.rollback).subscribe()
        }
    }

    companion object {

        fun show(fm: FragmentManager) {
            val fragment = SelectStageDialogFragment()
            fragment.show(fm, "SelectStageFragment")
        }
    }
}
