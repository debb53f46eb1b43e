/*
 * Formats prices and builds or formats time values from the current clock through Calendar.
 */
package unnamed

import java.util.Calendar

fun formatPrice(price: String, currency: String): String {
    // The price string is read as millionths of the unit: "12500000" gives 12.5, printed with two
    // decimals in the default locale, as "12.50 EUR".
    return "${String.format("%.2f", (price.toFloat() / 1000000))} $currency"
}

fun futureTimeMillis(secondsDiff: Int): Long {
    val calendar = Calendar.getInstance()
    // 1000L keeps the product in Long; secondsDiff 90 gives now plus 90000 ms, and a negative
    // value gives a past time.
    return calendar.timeInMillis + (1000L * secondsDiff)
}

fun formatTimestamp(timestamp: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    return calendar.formatDateTime()
}

fun currentTimeMillis(): Long {
    val calendar = Calendar.getInstance()
    return calendar.timeInMillis
}

fun nowMillis(): Long {
    val calendar = Calendar.getInstance()
    return calendar.timeInMillis
}

fun formatTimestampSmart(timestamp: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    return if (isToday(calendar)) calendar.formatTime() else calendar.formatDateTime()
}

// True when the moment lies within the last 24 hours and on the current day of the month.
private fun isToday(calendar: Calendar): Boolean {
    val now = Calendar.getInstance()
    val diff = now.timeInMillis - calendar.timeInMillis
    return diff in 0 until 24L * 60 * 60 * 1000 && calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
}
