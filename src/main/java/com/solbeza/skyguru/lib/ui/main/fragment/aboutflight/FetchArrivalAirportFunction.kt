package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.Airport
import unnamed.DataService
import unnamed.Observable

/**
 * May emit null; the fragment filters with IsArrivalAirportPresentFunction before casting.
 */
internal object FetchArrivalAirportFunction : (DataService) -> Observable<Airport?> {

    override fun invoke(dataService: DataService): Observable<Airport?> {
        return dataService.observeArrivalAirport()
    }
}
