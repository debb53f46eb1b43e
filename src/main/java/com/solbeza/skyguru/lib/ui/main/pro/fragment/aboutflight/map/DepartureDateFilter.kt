package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.Flight

/**
 * Lets through only flights with a known actual departure.
 */
internal object DepartureDateFilter : Func1<Flight, Boolean> {
    override fun call(flight: Flight): Boolean = flight.actualDeparture != null
}
