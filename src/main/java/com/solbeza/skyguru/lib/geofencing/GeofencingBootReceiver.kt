/*
 * Logs the broadcast and calls ensureGeofenceService without checking the intent's action, so any
 * broadcast delivered here has the same effect.
 */
package com.solbeza.skyguru.lib.geofencing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import unnamed.ensureGeofenceService

class GeofencingBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("GeofencingBootReceiver", "onReceive")

        ensureGeofenceService()
    }
}
