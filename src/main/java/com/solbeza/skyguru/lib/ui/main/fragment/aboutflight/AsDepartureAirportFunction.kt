/*
 * Casts a nullable departure airport to non-null; a null input throws at the cast.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Airport

internal object AsDepartureAirportFunction : (Airport?) -> Airport {

    override fun invoke(airport: Airport?): Airport {
        return airport as Airport
    }
}
