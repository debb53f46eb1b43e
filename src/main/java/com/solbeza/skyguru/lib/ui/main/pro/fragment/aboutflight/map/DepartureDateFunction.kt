package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.DataService
import unnamed.Flight

/**
 * The flight on every change; its actual departure sets the time offset of the route.
 */
internal object DepartureDateFunction : (DataService) -> Observable<Flight> {
    override fun invoke(dataService: DataService): Observable<Flight> = dataService.observeFlightData()
}
