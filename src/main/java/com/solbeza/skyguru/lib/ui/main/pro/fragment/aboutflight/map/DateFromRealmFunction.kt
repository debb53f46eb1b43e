/*
 * Reads the departure time once per call from the app-wide reporter for the given data service; it
 * does not watch for later changes.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import java.util.Date
import unnamed.DataService
import unnamed.getDefaultConfig

/**
 * The actual departure time, null while the plane has not taken off.
 */
internal object DateFromRealmFunction : (DataService) -> Date? {
    override fun invoke(dataService: DataService): Date? =
            getDefaultConfig().getAppComponent2().getReporter().actualDeparture(dataService)
}
