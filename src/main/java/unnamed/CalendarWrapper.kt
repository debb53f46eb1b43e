/*
 * Wraps a Calendar in the default time zone and keeps it at whole minutes: the constructor and
 * both setters clear seconds and milliseconds after each change they make.
 */
package unnamed

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CalendarWrapper {
    val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())

    val time: Date
        get() = calendar.time

    val timeSeconds: Long
        get() = calendar.time.toUnixSeconds()

    /**
     * Gives whole hours, truncated, so a +5:30 zone yields 5. Daylight saving is judged at the
     * wrapper's own instant.
     */
    val timeZoneOffset: Int
        get() = with(calendar.timeZone) {
            offsetIn(time).toInt()
        }

    init {
        clearSeconds()
    }

    fun set(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0) {
        calendar.set(year, month, day, hour, minute, 0)
        clearSeconds()
    }

    fun setTimeMillis(millis: Long) {
        calendar.timeInMillis = millis
        clearSeconds()
    }

    private fun clearSeconds() {
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    override fun toString(): String = "Date: $time; TimeZoneOffset: $timeZoneOffset"
}
