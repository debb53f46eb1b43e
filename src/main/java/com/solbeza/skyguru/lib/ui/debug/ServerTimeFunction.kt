/*
 * Ignores the timer tick and asks the app reporter for the actual departure time, which may be
 * null.
 */
package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import unnamed.DataService
import unnamed.getDefaultConfig

object ServerTimeFunction : (DataService, Long?) -> Date? {
    override fun invoke(dataService: DataService, p2: Long?): Date? {
        return getDefaultConfig().getAppComponent2().getReporter().actualDeparture(dataService)
    }
}
