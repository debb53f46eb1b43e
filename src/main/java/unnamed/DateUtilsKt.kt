/*
 * Extension helpers for Date, TimeZone and millisecond counts. They do arithmetic on epoch
 * milliseconds, convert differences to a TimeUnit, turn GMT offsets into TimeZone objects and
 * format dates in UTC.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun Date.toUnixSeconds(): Long = time.millisToSeconds()

fun Date.toEpochMillis(): Long = time

fun Date.addTime(amount: Long, unit: TimeUnit = TimeUnit.SECONDS): Date = Date(time + unit.toMillis(amount))

operator fun Date.plus(date: Date): Date = Date(time + date.time)

operator fun Date.minus(date: Date): Date = Date(time - date.time)

/**
 * Skips nulls. Returns null when every argument is null or none is given. Among equal dates the
 * first one is kept.
 */
fun max(vararg date: Date?): Date? {
    var maxDate: Date? = null
    date.forEach { current ->
        if (current != null && (maxDate == null || current.time > maxDate!!.time)) {
            maxDate = current
        }
    }
    return maxDate
}

/**
 * Positive when this date is later than date. TimeUnit.convert truncates, so 1999 ms in SECONDS
 * gives 1.
 */
fun Date.differenceIn(date: Date = Date(), unit: TimeUnit = TimeUnit.SECONDS): Long =
        unit.convert((this - date).toEpochMillis(), TimeUnit.MILLISECONDS)

fun Date.differenceFromNowIn(unit: TimeUnit = TimeUnit.SECONDS): Long =
        differenceIn(unit = unit)

/**
 * An offset of 5.5 gives "GMT+5:30" and -3.0 gives "GMT-3:00". The extra "0" pads only a zero
 * minute count.
 */
fun formatGmtOffset(offset: Double): String {
    val zone = if (offset < 0) "-" else "+"
    val hours = Math.abs(offset).toInt()
    val minutes = Math.abs((offset * 60) % 60).toInt()

    return "GMT$zone$hours:$minutes${if (minutes == 0) "0" else ""}"
}

fun toTimeZone(zone: Double?): TimeZone =
        if (zone == null) TimeZone.getDefault()
        else TimeZone.getTimeZone(formatGmtOffset(zone))

/**
 * Adds dstSavings only when the zone observes daylight saving and forDate falls inside it. The
 * millisecond sum is then truncated to unit.
 */
fun TimeZone.offsetIn(forDate: Date = Date(), unit: TimeUnit = TimeUnit.HOURS): Long {
    val offset = if (this.useDaylightTime() && this.inDaylightTime(forDate))
        this.rawOffset + this.dstSavings
    else this.rawOffset

    return unit.convert(offset.toLong(), TimeUnit.MILLISECONDS)
}

@Suppress("DEPRECATION")
fun Date.formatIso8601(context: Context): String {
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        context.resources.configuration.locales.get(0)
    else context.resources.configuration.locale

    // The 'Z' is a literal, which matches the output only because the zone is set to UTC below.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return formatter.format(this)
}

/** Millis to seconds, rounded **/
fun Long.millisToSeconds(): Long = java.lang.Math.round(toDouble() / 1000)
