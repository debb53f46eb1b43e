/*
 * Persists app launch bookkeeping in the default shared preferences: the last seen app version, a
 * first-launch flag, the time of the first launch and a growing list of foreground start/end
 * pairs. The interval list is stored as one JSON string that every add reads, extends and writes
 * back, and clearing it resets the string to empty. Companion helpers wrap single reads and writes
 * in Observables, each building a fresh tracker around the given context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import rx.Observable
import java.util.Date

class AppLaunchTracker(private val context: Context) {

    /**
     * Resolved on first access, so constructing a tracker does no preference I/O.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Reads -1 when no version has been stored yet.
     */
    val lastAppVersion: Int
        get() = sp.getInt(LAST_APP_VERSION, -1)

    fun setLastAppVersion(version: Int) = sp.edit().putInt(LAST_APP_VERSION, version).apply()

    /**
     * Stays true until setFirstLaunched(false) is called.
     */
    val firstLaunched: Boolean
        get() = sp.getBoolean(FIRST_LAUNCHED, true)

    fun setFirstLaunched(firstLaunched: Boolean) = sp.edit().putBoolean(FIRST_LAUNCHED, firstLaunched).apply()

    data class ForegroundInterval(val start: String, val end: String)

    /**
     * Each call appends one interval to whatever is stored; the write goes through apply(), which
     * commits asynchronously.
     */
    fun addForegroundInterval(start: Date, end: Date) {
        val existingIntervals = deserializeIntervals(sp.getString(FOREGROUND_INTERVALS, ""))
        existingIntervals.add(ForegroundInterval(start.formatIso8601(context), end.formatIso8601(context)))
        val serializedIntervals = serializeIntervals(existingIntervals)
        sp.edit().putString(FOREGROUND_INTERVALS, serializedIntervals).apply()
    }

    val foregroundIntervals: List<ForegroundInterval>
        get() = deserializeIntervals(sp.getString(FOREGROUND_INTERVALS, ""))

    fun clearForegroundIntervals() {
        sp.edit().putString(FOREGROUND_INTERVALS, "").apply()
    }

    /**
     * Only the earliest call takes effect: once a time is stored, later calls leave it unchanged.
     */
    fun recordFirstLaunchTime(launchTime: Date) {
        if (firstLaunchTime.isEmpty()) {
            sp.edit().putString(FIRST_LAUNCH_TIME, launchTime.formatIso8601(context)).apply()
        }
    }

    val firstLaunchTime: String
        get() = sp.getString(FIRST_LAUNCH_TIME, "")

    private fun serializeIntervals(intervals: List<ForegroundInterval>): String {
        return GsonBuilder().create().toJson(intervals)
    }

    /**
     * An empty string, as left by clearForegroundIntervals or a missing key, yields a new empty
     * list instead of going through Gson.
     */
    private fun deserializeIntervals(serializedString: String): MutableList<ForegroundInterval> {
        val gson = GsonBuilder().create()
        return if (serializedString.isNotEmpty()) {
            gson.fromJson(serializedString, object : TypeToken<MutableList<ForegroundInterval>>() {}.type)
        } else {
            ArrayList<ForegroundInterval>()
        }
    }

    companion object {
        private const val LAST_APP_VERSION = "last_app_version"
        private const val FIRST_LAUNCHED = "first_launched"
        private const val FOREGROUND_INTERVALS = "foreground_intervals"
        private const val FIRST_LAUNCH_TIME = "first_launch_time"

        /**
         * fromCallable defers the preference read until subscription, so it runs on whatever
         * scheduler the subscriber uses.
         */
        fun observeLastAppVersion(context: Context) = Observable.fromCallable { AppLaunchTracker(context).lastAppVersion }

        fun storeLastAppVersion(context: Context, appVersion: Int): Observable<Unit> {
            return Observable.fromCallable {
                AppLaunchTracker(context).setLastAppVersion(appVersion)
            }
        }


        fun observeClearForegroundIntervals(context: Context): Observable<Unit> {
            return Observable.fromCallable { AppLaunchTracker(context).clearForegroundIntervals() }
        }

        fun observeForegroundIntervals(context: Context): Observable<List<ForegroundInterval>> {
            return Observable.fromCallable { AppLaunchTracker(context).foregroundIntervals }
        }
    }


}
