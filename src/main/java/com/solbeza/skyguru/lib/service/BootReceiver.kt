/*
 * When it receives a broadcast, reads the stored future flight date from the user session and, if
 * one is present, schedules its notification again through NotificationReceiver. A null context or
 * a missing date leaves nothing scheduled, and logDebug writes each step to the debug log.
 */
package com.solbeza.skyguru.lib.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.solbeza.skyguru.lib.ui.notification.NotificationReceiver
import unnamed.UserSessionStorage

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        logDebug("Boot reciever")

        context?.let {
            val user = UserSessionStorage(it)
            val futureFlightTime = user.futureFlightDate

            logDebug("FutureFlightDate= $futureFlightTime")

            if (futureFlightTime != null) {
                NotificationReceiver.scheduleNotification(it, futureFlightTime, "futureFlightTimeNotification")
            }
        }
    }

    fun logDebug(msg: String) {
        Log.d("FutureFlightDebug", msg)
    }
}
