/*
 * Lets the user pick a date and then hands the same Calendar to TimePickerFragment with that date
 * set. The Calendar comes from show's argument, or is the current time. After recreation it is
 * restored from saved state in onCreateDialog. onDateSet changes it before passing it on.
 * Cancelling the picker clears the store through withRealmComputation.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DatePickerFragment : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * show sets this field directly on the instance rather than in arguments, so a fragment
     * recreated by the framework starts without it. onCreateDialog and onSaveInstanceState
     * therefore check isInitialized.
     */
    private lateinit var calendar: Calendar

    companion object {
        fun show(fm: FragmentManager, calendar: Calendar? = null) {
            showIfNotShown(fm, "DATE_DIALOG_TAG") {
                DatePickerFragment()
                        .apply {
                            this.calendar = calendar ?: Calendar.getInstance()
                        }.show(fm, "DATE_DIALOG_TAG")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation the field is unset. The saved Calendar is used, and the current time is
        // used if the key is missing or the value is not a Calendar, because the as? cast yields
        // null.
        if (!::calendar.isInitialized) {
            calendar = savedInstanceState?.getSerializable("DATE_DIALOG_CALENDAR") as? Calendar
                    ?: Calendar.getInstance()
        }
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, which matches DatePickerDialog's month parameter, so the
        // value is passed on unchanged.
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Below API 23 the dialog uses the device default dark theme constant; from API 23 on it
        // uses the default alert dialog style.
        val theme = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
            android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK
        else
            android.R.style.Theme_DeviceDefault_Dialog_Alert

        val d = DatePickerDialog(context!!, theme , this, year, month, day)

        d.setCanceledOnTouchOutside(false)
        d.setTitle(context!!.getString(R.string.locale_which_time_notif))

        val datePicker = d.datePicker
        // minDate is one second before now in milliseconds, so past days are blocked and today can
        // still be chosen.
        datePicker.minDate = System.currentTimeMillis() - 1000
        return d
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::calendar.isInitialized) {
            outState.putSerializable("DATE_DIALOG_CALENDAR", calendar)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.apply {
            // The time is first reset to now, and then only year, month and day are replaced, so
            // the hour and minute handed to TimePickerFragment are the current ones.
            time = Date()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        // This throws if the fragment is no longer attached when the date is set.
        val fragmentManager = fragmentManager!!
        TimePickerFragment.show(fragmentManager, calendar)
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)

        // Dismissing the picker without choosing a date hides the date request in the store.
        withRealmComputation(realmWrapper) { it.store.removeAll() }.subscribe()
    }
}
