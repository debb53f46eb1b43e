/*
 * Presence check for the flight: true only for non-null, so AsFlightFunction never receives null.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Flight

internal object IsFlightPresentFunction : (Flight?) -> Boolean {

    override fun invoke(flight: Flight?): Boolean {
        return flight != null
    }
}
