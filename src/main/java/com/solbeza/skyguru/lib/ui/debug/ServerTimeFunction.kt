package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import unnamed.FlightRepository
import unnamed.getDefaultConfig

/**
 * The interval tick value is ignored. A null result is dropped later by NonNullDateFilter.
 */
object ServerTimeFunction : (FlightRepository, Long?) -> Date? {
    override fun invoke(dataService: FlightRepository, p2: Long?): Date? {
        return getDefaultConfig().appComponent.flightTimes.secondsAfterDeparture(dataService)
    }
}
