/*
 * Returns the stream from DataService.observeWeatherAirports unchanged; AboutFlightFragment
 * combines it as the departure weather source.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.DataService

import unnamed.AirportWeather
import rx.Observable

internal object FetchDepartureWeatherFunction : (DataService) -> Observable<AirportWeather> {

    override fun invoke(dataService: DataService): Observable<AirportWeather> {
        return dataService.observeWeatherAirports()
    }
}
