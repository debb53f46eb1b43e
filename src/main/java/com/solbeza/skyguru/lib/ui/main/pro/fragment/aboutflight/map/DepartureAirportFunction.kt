/*
 * Maps a data service to its departure-airport stream, usable wherever a one-argument function is
 * expected.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.Airport
import unnamed.DataService

internal object DepartureAirportFunction : (DataService) -> Observable<Airport> {
    override fun invoke(dataService: DataService): Observable<Airport> = dataService.observeDepartureAirport()
}
