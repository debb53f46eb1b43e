/*
 * Contract for reading a flight's departure and arrival times from a DataService, in estimated,
 * planned, scheduled, displayed and actual variants, plus duration and the seconds elapsed or
 * remaining. Implementations may write diagnostic lines to the given Logger; several methods
 * default it to a NullLogger.
 */
package unnamed

import java.util.Date

interface FlightTimes {
    fun estimatedDeparture(dataService: DataService, logger: Logger): Date?
    fun plannedDeparture(dataService: DataService, logger: Logger): Date?
    fun scheduledDeparture(dataService: DataService, logger: Logger): Date?
    fun displayedDeparture(dataService: DataService, logger: Logger = NullLogger()): Date?
    fun actualDeparture(dataService: DataService, logger: Logger = NullLogger()): Date?
    /**
     * Expected landing time. .
     */
    fun estimatedArrival(dataService: DataService, logger: Logger): Date?
    fun plannedArrival(dataService: DataService, logger: Logger): Date?
    fun scheduledArrival(dataService: DataService, logger: Logger): Date?
    fun displayedArrival(dataService: DataService, logger: Logger = NullLogger()): Date?
    fun actualArrival(dataService: DataService, logger: Logger = NullLogger()): Date?
    fun duration(dataService: DataService, logger: Logger = NullLogger()): Long?
    fun secondsAfterDeparture(currentTime: Date = Date(), dataService: DataService, logger: Logger): Long?
    fun secondsBeforeLanding(currentTime: Date = Date(), dataService: DataService, logger: Logger): Long?
}
