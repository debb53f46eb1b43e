/*
 * Lets the user choose a time of day for a Calendar handed in through show, and keeps that
 * Calendar across state restoration. The dialog shows the 24-hour view when the default language
 * is not "en". When the chosen day is today, the dialog reaches its internal TimePicker by
 * reflection and moves times that are not in the future forward. Setting a time writes the hour
 * and minute, zeroes the seconds, and asks the store to delete entries before that moment.
 * Cancelling reopens DatePickerFragment with the same Calendar.
 */
package unnamed

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.widget.TimePicker
import java.util.Calendar
import java.util.Locale

class TimePickerFragment : BaseDialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * show sets this before the dialog is built, and onCreate restores it after recreation;
     * onCreateDialog and isToday read it.
     */
    private lateinit var calendar: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            calendar = savedInstanceState.getSerializable("calendar") as Calendar
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("calendar", calendar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // The picker opens one minute after the calendar's minute, so a calendar at 14:30 opens at
        // 14:31.
        val minute = calendar.get(Calendar.MINUTE) + 1

        val dialog = ClockTimeDialog(context!!, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            TimePickerDialog.THEME_DEVICE_DEFAULT_DARK
        else
            android.R.style.Theme_DeviceDefault_Dialog_Alert, this, hour, minute, isNotEnglish(), isToday())

        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(context!!.getString(R.string.locale_which_time_notif))
        return dialog
    }

    inner class ClockTimeDialog(
        context: Context, themeResId: Int, listener: TimePickerDialog.OnTimeSetListener,
        hour: Int, minute: Int, is24HourView: Boolean,
        private val futureOnly: Boolean
    ) : TimePickerDialog(context, themeResId, listener, hour, minute, is24HourView) {

        init {
            // Hook the internal picker so every change goes through onTimeChanged
            try {
                // The private mTimePicker field is read from TimePickerDialog, the superclass. If
                // the field is missing or cannot be read, the catches swallow the error and
                // changes are not clamped.
                val mTimePickerField = this.javaClass.superclass!!.getDeclaredField("mTimePicker")
                mTimePickerField.isAccessible = true
                val mTimePicker = mTimePickerField.get(this) as TimePicker
                mTimePicker.setOnTimeChangedListener(this)
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            }
        }

        /**
         * With the clock at 14:30 and futureOnly set, picking 14:20 or 14:30 becomes 14:31, while
         * 15:00 is kept.
         */
        override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
            if (futureOnly) {
                // Times that are not after now snap to the next minute
                val currentTime = Calendar.getInstance()
                val hour = currentTime.get(Calendar.HOUR_OF_DAY)
                var min = currentTime.get(Calendar.MINUTE)
                // Only hours and minutes are compared, because futureOnly already limits this to
                // today.
                if (hourOfDay < hour || hourOfDay == hour && minute <= min) {
                    min++
                    updateTime(hour, min)
                } else {
                    updateTime(hourOfDay, minute)
                }
            } else {
                updateTime(hourOfDay, minute)
            }
        }
    }

    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // With seconds zeroed, the cut-off passed to deleteBefore is exactly the picked minute.
        calendar.set(Calendar.SECOND, 0)
        val date = calendar.time
        realmWrapper.observeService()
            .flatMap { dataService -> dataService.store.deleteBefore(date) }
            .subscribe()
    }

    private fun isNotEnglish(): Boolean {
        val config = Locale.getDefault()
        return config.language != "en"
    }

    /**
     * Only the day of year is compared, so the same day number in a different year also counts as
     * today.
     */
    private fun isToday(): Boolean {
        val calendarNow = Calendar.getInstance()
        val hour = calendarNow.get(Calendar.DAY_OF_YEAR)
        val target = calendar.get(Calendar.DAY_OF_YEAR)

        return target == hour
    }

    /**
     * Cancelling sends the user back one step to the date picker, carrying the calendar as it is
     * now.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        DatePickerFragment.show(fragmentManager!!, calendar)
    }

    companion object {

        fun show(fm: FragmentManager, calendar: Calendar?) {
            showIfNotShown(fm, "TIME_DIALOG_TAG", {
                val timePickerFragment = TimePickerFragment()
                // With no calendar given, the picker starts from the current time.
                timePickerFragment.calendar = calendar ?: Calendar.getInstance()
                timePickerFragment.show(fm, "TIME_DIALOG_TAG")
            })
        }
    }

}
