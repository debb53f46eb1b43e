/*
 * Dialog listing twelve fixed stage labels; tapping one writes that label to the error log between
 * asterisks. It extends DialogFragment directly, so it lacks the base class's non-cancelable
 * setting. Its show method adds a new instance on every call, with no tag check.
 */
package unnamed

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter

class ReportStageDialog : DialogFragment() {

    private val logger = AppLogger.loggerFor(javaClass)

    companion object {
        fun show(fm: FragmentManager) {
            ReportStageDialog().show(fm, "report stage dialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf("буксировка", "руление", "разгон", "отрыв", "TR", "временное выравнивание",
                "продолжение набора", "крен", "турбулентность", "эшелон", "начало снижения", "посадка")
        // context!! throws if the fragment is not attached when the dialog is built.
        return AlertDialog.Builder(context!!, android.R.style.Theme_Dialog)
                .setAdapter(ArrayAdapter(context!!,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        items), object: DialogInterface.OnClickListener {
                    override
                    fun onClick(dialog: DialogInterface?, which: Int) {
                        // which is the index of the tapped row into items, so row 0 logs the first
                        // label.
                        with (items[which]) {
                            logger.error("*** STAGE REPORT $this ***")
                        }
                    }
                }).create() as Dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
