/*
 * Top-level helpers for the whole app: access to the application's component and dispatcher,
 * language and locale lookup from a string resource, a device id and description, float maths,
 * rounding, unit conversions and small list utilities. The functions are independent and share no
 * mutable state. `defaultConfig` is read from `BaseApplication.instance` when this file's class is
 * first initialised, so that instance must exist before any function here is first used.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The app's build settings (also read as `component`).
 */
fun getComponent(): AppComponent = BaseApplication.instance.component

/**
 * Renaming the JVM getter keeps it from clashing with the explicit `getDefaultConfig()` below,
 * which has the same JVM signature.
 */
@get:JvmName("defaultConfigHolder")
val defaultConfig = BaseApplication.instance.componentsDispatcher

fun getDefaultConfig(): ComponentHolderDelegate = defaultConfig

/**
 * Seconds become milliseconds, e.g. 1_000 gives `Date(1_000_000)`.
 */
fun fromUnixSeconds(seconds:Long):Date = Date(seconds * 1000)

/**
 * Only a language is set, with no country, taken from the `lang_code` resource.
 */
val Context.locale: Locale
    get() = Locale(getLangCode())

fun Context.getLangCode(): String {
    return getString(R.string.lang_code)
}

fun Context.getDeviceUuid(): String {
    val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    // A name-based UUID is derived from the ANDROID_ID bytes, so the same id always yields the
    // same UUID string.
    return UUID.nameUUIDFromBytes(deviceId.toByteArray()).toString()
}

fun getDeviceInfo():String {
    return Build.MANUFACTURER + " " +
            Build.MODEL + " " +
            Build.VERSION.RELEASE + " " +
            (Build.VERSION_CODES::class.java.fields.firstOrNull { it.type == Int::class.java && it.getInt(null) == Build.VERSION.SDK_INT }?.name
                    ?: Build.VERSION.SDK_INT.toString())
}

fun Context.findByLanguage(list:List<Localization>?): Localization? {
    if (list != null) {
        val lang = getLangCode()
        for (item in list) {
            // Matching ignores case and returns the first hit; a null list or no match gives null.
            if (item.lang.equals(lang, ignoreCase = true))
                return item
        }
    }
    return null
}

fun square(x: Float): Float = x * x

fun squareRoot(f: Float): Float = Math.sqrt(f.toDouble()).toFloat()

/**
 * Euclidean length: `magnitude(3f, 4f)` sums 9 + 16 = 25 and returns 5; with no arguments it
 * returns 0.
 */
fun magnitude(vararg f: Float): Float {
    var acc = 0f
    for (value in f) {
        acc += square(value)
    }
    return squareRoot(acc)
}

/**
 * An empty list counts here, so `choose` sends empty lists to `error`.
 */
private fun List<*>.hasNullElement(): Boolean = isEmpty() || any { it == null }

private fun <T> List<T>.copyToList(): List<T> {
    return map { it }
}

// Calls error for an empty list or one holding a null, else success with a copy.
fun <T, R> List<T>.choose(success: (List<T>) -> R, error: (List<T?>) -> R): R {
    return if (hasNullElement()) {
        error(this)
    } else {
        success(copyToList())
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun radiansToDegrees(x: Float): Float = x * 180f / 3.1415927f

/**
 * Example: 1.23456 gives `round(1234.56)` = 1235, then 1.235.
 */
fun roundThreeDecimals(x: Float): Float = Math.round(x * 1000f) / 1000f

fun <T> MutableList<T>.removeWhere(condition: (T) -> Boolean) {
    // Removing through the iterator avoids the ConcurrentModificationException that removing
    // inside a for-each would raise.
    val iter = iterator()
    while (iter.hasNext()) {
        if (condition(iter.next())) {
            iter.remove()
        }
    }
}

fun scaleDownInt(value: Int): Int = scaleDown(value.toFloat())

/**
 * Divides by 1000 and rounds half up: 1500 gives 2 and 1499 gives 1.
 */
fun scaleDown(value: Float): Int = Math.round(value / 1000)

fun scaleDownDouble(value: Double): Long = Math.round(value / 1000)

@Suppress("NOTHING_TO_INLINE")
inline fun Number.celsiusToFahrenheit() = toFloat() * 1.8f + 32

@Suppress("NOTHING_TO_INLINE")
inline fun Number.kilometresToMiles() = toFloat() / 1.609f

@Suppress("NOTHING_TO_INLINE")
inline fun Number.metresToFeet() = toFloat() * 3.281f


fun <T> firstNonNull(first: T?, second: T?): T? {
    return first ?: second
}
