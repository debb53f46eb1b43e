/*
 * Opens date and time picker dialogs seeded from a Calendar and binds them to EditText clicks. It
 * also holds Calendar helpers for setting and formatting the time of day. The pickers only read
 * the calendar for their starting values, so the listeners must write the chosen values back. Two
 * bindings hand their work to hideBottomSheetThenComplete instead of running it directly.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.widget.EditText
import android.widget.LinearLayout
import java.util.Calendar

fun showDatePicker(context: Context, calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) =
        showDatePickerDialog(context, calendar, listener)

fun showTimePicker(context: Context, calendar: Calendar, listener: TimePickerDialog.OnTimeSetListener) =
        showTimePickerDialog(context, calendar, listener)

fun EditText.bindDateTimePickerWithSheet(
        context: Context,
        calendar: Calendar,
        onDateSet: DatePickerDialog.OnDateSetListener,
        onTimeSet: TimePickerDialog.OnTimeSetListener,
        bottomSheetBehavior: BottomSheetBehavior<LinearLayout>,
        onClick: () -> Unit = {}
) = this.setOnClickListener {
    hideBottomSheetThenComplete(bottomSheetBehavior) {
        onClick()
        // The time dialog is shown first and the date dialog second, so the date dialog sits on
        // top and is answered first.
        showTimePicker(context, calendar, onTimeSet)
        showDatePicker(context, calendar, onDateSet)
        // Clears any validation error on this field once the pickers are opened.
        error = null
    }
}

fun EditText.bindDateTimePickerOnClick(
        context: Context,
        calendar: Calendar,
        onDateSet: DatePickerDialog.OnDateSetListener,
        onTimeSet: TimePickerDialog.OnTimeSetListener,
        onClick: () -> Unit = {}
) = this.setOnClickListener {
    onClick()
    // This uses the same order as above, so the date is chosen before the time.
    showTimePicker(context, calendar, onTimeSet)
    showDatePicker(context, calendar, onDateSet)
    error = null
}

fun EditText.bindTimePickerOnClick(
        context: Context,
        calendar: Calendar,
        onTimeSet: TimePickerDialog.OnTimeSetListener,
        onClick: () -> Unit = {}
) = this.setOnClickListener {
    onClick()
    showTimePicker(context, calendar, onTimeSet)
    error = null
}

fun EditText.bindDatePickerOnClick(
        context: Context,
        flightDepartureDate: CalendarWrapper,
        onDateSet: DatePickerDialog.OnDateSetListener,
        bottomSheetBehavior: BottomSheetBehavior<LinearLayout>,
        onClick: () -> Unit
) = this.setOnClickListener {
    hideBottomSheetThenComplete(bottomSheetBehavior) {
        onClick()
        // Only the wrapper's underlying calendar is read, and the wrapper itself is left
        // unchanged.
        showDatePicker(context, flightDepartureDate.calendar, onDateSet)
        error = null
    }
}

/** Extension functions for Calendar **/
fun Calendar.setHourMinute(hour: Int, minute: Int) {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
}

/**
 * The hour goes through HOUR_OF_DAY (0 to 23), and milliseconds are not touched.
 */
fun Calendar.setTimeOfDay(hour: Int, minute: Int, second: Int) {
    setHourMinute(hour, minute)
    set(Calendar.SECOND, second)
}

/**
 * Moves to midnight of the same day in the calendar's zone.
 */
fun Calendar.resetTime() = setTimeOfDay(0, 0, 0)

fun Calendar.formatDate(): String {
    val day = get(Calendar.DAY_OF_MONTH).padTwoDigits()
    // MONTH is 0-based, hence the +1: day 5 with MONTH 2 gives "05.03." followed by the unpadded
    // year.
    val month = (get(Calendar.MONTH) + 1).padTwoDigits()
    val year = get(Calendar.YEAR)

    return "$day.$month.$year"
}

fun Calendar.formatTime(): String {
    // Uses a 24-hour clock, so 9:05 pm gives "21:05".
    val hours = get(Calendar.HOUR_OF_DAY).padTwoDigits()
    val minutes = get(Calendar.MINUTE).padTwoDigits()

    return "$hours:$minutes"
}

/**
 * The time comes first, then the date, joined by one space.
 */
fun Calendar.formatDateTime(): String = "${formatTime()} ${formatDate()}"

/**
 * Pads only values below 10: 7 gives "07" and 12 stays "12".
 */
fun Int.padTwoDigits(): String = if (this < 10) "0$this" else "$this"

/** Private functions **/
private fun showDatePickerDialog(context: Context, calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) =
        DatePickerDialog(
                context,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show()

/**
 * The final true puts the time picker in 24-hour mode.
 */
private fun showTimePickerDialog(context: Context, calendar: Calendar, listener: TimePickerDialog.OnTimeSetListener) =
        TimePickerDialog(
                context,
                listener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        ).show()
