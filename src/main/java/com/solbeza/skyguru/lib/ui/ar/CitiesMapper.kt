/*
 * Reads the city list from a DataService for the AR data stream.
 */
package com.solbeza.skyguru.lib.ui.ar

import unnamed.City
import unnamed.DataService

object CitiesMapper : (DataService) -> List<City> {
    override fun invoke(service: DataService) = service.getCities()
}
