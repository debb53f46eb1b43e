/*
 * Casts a nullable flight to non-null; a null input throws at the cast.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Flight

internal object AsFlightFunction : (Flight?) -> Flight {

    override fun invoke(flight: Flight?): Flight {
        return flight as Flight
    }
}
