/*
 * Cancellable for a location stream; it must hold the same listener instance that was registered,
 * because removeUpdates matches by that instance.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.location.LocationListener
import android.location.LocationManager
import rx.functions.Cancellable

/**
 * Stops the location updates of the listener when the stream is unsubscribed.
 */
internal class LocationUnsubscriber(
        private val locationManager: LocationManager,
        private val listener: LocationListener
) : Cancellable {

    override fun cancel() {
        locationManager.removeUpdates(listener)
    }
}
