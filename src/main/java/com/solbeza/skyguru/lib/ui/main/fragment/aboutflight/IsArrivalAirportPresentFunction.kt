/*
 * Presence check for the arrival airport: true only for non-null, so the later cast never receives
 * null.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Airport

internal object IsArrivalAirportPresentFunction : (Airport?) -> Boolean {

    override fun invoke(dataArrAirport: Airport?): Boolean {
        return dataArrAirport != null
    }
}
