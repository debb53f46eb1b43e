/*
 * Reads the departure again from the app-wide reporter each time the flight data emits.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.DataService
import unnamed.getDefaultConfig
import java.util.Date

/**
 * On every change of the flight, its departure as the reporter works it out (the actual one once
 * known, before that the scheduled one): the time offset of the route.
 */
internal object DepartureDateFunction : (DataService) -> Observable<Date?> {
    /**
     * The flight data item itself is ignored and only triggers the read, which may still give
     * null.
     */
    override fun invoke(dataService: DataService): Observable<Date?> = dataService.observeFlightData()
            .map { getDefaultConfig().getAppComponent2().getReporter().actualDeparture(dataService) }
}
