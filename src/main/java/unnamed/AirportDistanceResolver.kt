/*
 * Turns a DataService snapshot into a scored result from the straight-line distance between the
 * last stored user location and the departure airport's location. As an RxJava Func1 it can be
 * handed straight to Observable.map. call delegates to a private extension that logs both
 * coordinate pairs and returns 0.5 when closer than 1500 m, otherwise 0.0. The result is always a
 * SuccessResult carrying the log.
 */
package unnamed

import android.location.Location
import rx.functions.Func1

internal object AirportDistanceResolver: Func1<DataService, TransitionExpression.CalculationResult> {

    override fun call(dataService: DataService): TransitionExpression.CalculationResult {
        return dataService.resolveAirportDistance()
    }

    private fun DataService.resolveAirportDistance(): TransitionExpression.CalculationResult {
        val currentStageSingle = stageStore.getLastLocation()
        val airportLocation = this.location
        val locations = currentStageSingle
        val airport = airportLocation
        val airportLatLong = airport?.airportDeparture?.location
        val logger = TextBoxLogger()
        logger.logLine("User location: ${locations?.latitude} ${locations?.longitude}")
        logger.logLine("Airport location: ${airportLatLong?.latitude} ${airportLatLong?.longitude}")
        var probability = 0.0
        if (locations != null && airportLatLong != null) {
            // distanceBetween writes the distance in metres into results[0]; a one-element array
            // skips the bearing outputs.
            val results = FloatArray(1)
            Location.distanceBetween(
                    locations.latitude,
                    locations.longitude,
                    airportLatLong.latitude,
                    airportLatLong.longitude,
                    results)
            val distance = results[0]
            logger.logLine("Distance to the airport: ${distance}m")

            // E.g. 1200 m gives 0.5, while exactly 1500 m takes the else branch and stays 0.0.
            if (distance < 1500) {
                logger.logLine("Client is in the airport")
                probability = 0.5
            } else {
                logger.logLine("Distance to the airport > 1 500")
            }
        } else {
            // Missing data still yields a success with 0.0 rather than a failure.
            logger.logLine("No enough location data to resolve the expression currentStageSingle=$locations airport=$airportLatLong")
        }
        return TransitionExpression.CalculationResult.SuccessResult(probability, logger)
    }
}
