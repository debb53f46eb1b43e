/*
 * Schedules one-off alarms that come back to this receiver as broadcasts, and shows a notification
 * chosen by the id string carried in the intent. scheduleNotification puts the id in an extra.
 * onReceive reads it back and calls the matching notification helper.
 */
package com.solbeza.skyguru.lib.ui.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.Date

import unnamed.UserSessionStorage
import unnamed.showFutureFlightNotification
import unnamed.showGeofencingNotification
import unnamed.showUpcomingFlightNotification

class NotificationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * dateWhen is read as wall-clock milliseconds since the epoch.
         */
        fun scheduleNotification(context: Context, dateWhen: Date,
                                 notificationId: String, isDeviceAsleepAllowed: Boolean = true) {

            // Explicit, so the receiver declared in the manifest gets it on API 26+.
            val intent = Intent(context, NotificationReceiver::class.java).setAction("com.example.flightapp.action.NOTIFICATION")
            intent.putExtra("NotificationReceiver.ARG_NOTIFICATION_ID", notificationId)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP wakes the device at the set time. RTC waits until the device is next
            // awake.
            val type = if (isDeviceAsleepAllowed) AlarmManager.RTC_WAKEUP else AlarmManager.RTC
            alarmManager.set(type,
                    dateWhen.time,
                    PendingIntent.getBroadcast(context, notificationId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT))

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.hasExtra("NotificationReceiver.ARG_NOTIFICATION_ID")) {

            // Ids that match no branch are ignored.
            when(intent.getStringExtra("NotificationReceiver.ARG_NOTIFICATION_ID")) {
                "geofencingNotification" -> context.showGeofencingNotification()
                "settingTimeNotification" -> context.showFutureFlightNotification()
                "futureFlightTimeNotification" -> {
                    context.showUpcomingFlightNotification()
                    // The stored future-flight date is cleared only after the upcoming-flight
                    // notification has been shown.
                    UserSessionStorage(context).clearFutureFlightDate()
                }
            }
        }
    }
}
