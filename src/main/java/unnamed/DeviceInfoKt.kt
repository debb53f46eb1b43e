/*
 * Builds a DeviceInfo snapshot from several sources: the device build, a fixed "ANDROID" label and
 * the Android ID; a hard-coded app version with the current API environment name; the upper-cased
 * locale language, its country and an hour offset from DialogUtils; and the first launch time from
 * AppLaunchTracker.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings

fun Context.collectDeviceInfo(): DeviceInfo =
        DeviceInfo(
                DeviceInfo.DeviceDetails(
                        Build.MANUFACTURER,
                        Build.MODEL,
                        "ANDROID",
                        Build.VERSION.RELEASE,
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                ),
                DeviceInfo.AppProperties(
                        "1.2.0",
                        169,
                        ApiHolder.environment.name
                ),
                DeviceInfo.LocaleProperties(
                        this.resources.configuration.locale.language.toUpperCase(),
                        this.resources.configuration.locale.country,
                        DialogUtils.getTimeZoneOffsetHours()
                ),
                AppLaunchTracker(this).firstLaunchTime
        )
