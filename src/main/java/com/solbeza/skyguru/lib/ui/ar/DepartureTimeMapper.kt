/*
 * Gets the actual departure time from the app component's reporter. The result is null when the
 * reporter gives none.
 */
package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import unnamed.DataService
import unnamed.getDefaultConfig

object DepartureTimeMapper : (DataService) -> Date? {
    override fun invoke(service: DataService) = getDefaultConfig().getAppComponent2().getReporter().actualDeparture(service)
}
