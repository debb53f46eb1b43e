/*
 * Exposes DataService's departure airport stream, widened to nullable Airport so that it fits the
 * null filter in AboutFlightFragment.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.DataService

import unnamed.Airport
import rx.Observable

internal object FetchDepartureAirportFunction : (DataService) -> Observable<Airport?> {

    override fun invoke(dataService: DataService): Observable<Airport?> {
        return dataService.observeDepartureAirport().map<Airport?> { it }
    }
}
