/*
 * Presence check for the departure airport: true only for non-null, so the later cast never
 * receives null.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Airport

internal object IsDepartureAirportPresentFunction : (Airport?) -> Boolean {

    override fun invoke(airport: Airport?): Boolean {
        return airport != null
    }
}
