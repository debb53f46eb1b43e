/*
 * Carries the string that identifies a started flight, either a typed flight number or a clarified
 * flight's flightId.
 */
package unnamed

data class StartFlightResult(val flightId: String)
