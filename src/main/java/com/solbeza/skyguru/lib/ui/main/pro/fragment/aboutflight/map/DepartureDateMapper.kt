package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import java.util.Date
import rx.functions.Func1
import unnamed.Flight

/**
 * Runs after DepartureDateFilter, so the actual departure is never null here.
 */
internal object DepartureDateMapper : Func1<Flight, Date> {
    override fun call(flight: Flight): Date = flight.actualDeparture!!
}
