/*
 * Casts a nullable arrival airport to non-null; a null input throws at the cast.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Airport

internal object AsArrivalAirportFunction : (Airport?) -> Airport {

    override fun invoke(airport: Airport?): Airport {
        return airport as Airport
    }
}
