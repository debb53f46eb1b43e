package unnamed

import java.util.Date

/**
 * Getters return null when a time cannot be determined. Only some default their logger to
 * NullLogger, so callers of the estimated, planned and scheduled ones must pass a logger.
 */
interface FlightTimes {
    fun estimatedDeparture(dataService: FlightRepository, logger: Logger): Date?
    fun plannedDeparture(dataService: FlightRepository, logger: Logger): Date?
    fun scheduledDeparture(dataService: FlightRepository, logger: Logger): Date?
    fun displayedDeparture(dataService: FlightRepository, logger: Logger = NullLogger()): Date?
    fun actualDeparture(dataService: FlightRepository, logger: Logger = NullLogger()): Date?
    /**
     * Expected landing time. .
     */
    fun estimatedArrival(dataService: FlightRepository, logger: Logger): Date?
    fun plannedArrival(dataService: FlightRepository, logger: Logger): Date?
    fun scheduledArrival(dataService: FlightRepository, logger: Logger): Date?
    fun displayedArrival(dataService: FlightRepository, logger: Logger = NullLogger()): Date?
    fun actualArrival(dataService: FlightRepository, logger: Logger = NullLogger()): Date?
    fun duration(dataService: FlightRepository, logger: Logger = NullLogger()): Long?
    fun secondsAfterDeparture(currentTime: Date = Date(), dataService: FlightRepository, logger: Logger): Long?
    fun secondsBeforeLanding(currentTime: Date = Date(), dataService: FlightRepository, logger: Logger): Long?
}
