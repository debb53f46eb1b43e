/*
 * Bridges the platform location callbacks to an Rx emitter and forwards only the fixes.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import rx.Emitter

/**
 * Passes every location fix the LocationManager reports on to the emitter.
 */
internal class LocationEmitter(private val emitter: Emitter<Location>) : LocationListener {

    override fun onLocationChanged(location: Location) {
        emitter.onNext(location)
    }

    /**
     * Status and provider changes are ignored, so a disabled provider neither ends nor errors the
     * stream.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
