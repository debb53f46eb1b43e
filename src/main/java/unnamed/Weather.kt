/*
 * Weather helpers on Flight and AirportWeather: the lowest cloud base among significant layers, a
 * cold-precipitation test that FlightDepartureCalculator uses to choose its deicing margin, and
 * runway forecast filters.
 */
package unnamed

val Flight.lowestCloudBase: Long? get() = airportWeatherDeparture?.lowestCloudBaseOf()

val Flight.lowestCloudBaseForecast: Long? get() = airportWeatherArrival?.lowestCloudBaseOf()

/**
 * Keeps the minimum height among layers passing isLowCloudLayer; returns null when no such layer
 * has a height.
 */
fun AirportWeather.lowestCloudBaseOf(): Long? {
    var answer: Long? = null
    for (cloud in clouds) {
        val height = cloud.height
        if (cloud.isLowCloudLayer() && height != null && (answer == null || answer > height)) {
            answer = height
        }
    }
    return answer
}

/**
 * True only for CB or TCU clouds with OVC or BKN amount.
 */
fun AirportWeather.Cloud.isLowCloudLayer() =
    (type == AirportWeather.Cloud.CloudType.CB || type == AirportWeather.Cloud.CloudType.TCU) &&
            (severity == AirportWeather.Cloud.CloudAmount.OVC || severity == AirportWeather.Cloud.CloudAmount.BKN
            )

val AirportWeather.isLowVisibilityPrecip: Boolean
    get() {
        val temp = temperature
        val humidity = humidity
        // Freezing, humid air counts regardless of conditions; otherwise precipitation counts only
        // at a temperature of 2 or below, so 1 with humidity 80 needs one listed phenomenon, and a
        // null temperature gives false.
        if (temp != null && temp <= 0 && humidity != null && humidity > 90) {
            return true
        }

        val phenomena = arrayOf(
            AirportWeather.WeatherCondition.WeatherPhenomenon.SN,
            AirportWeather.WeatherCondition.WeatherPhenomenon.RA,
            AirportWeather.WeatherCondition.WeatherPhenomenon.GR,
            AirportWeather.WeatherCondition.WeatherPhenomenon.FZRA,
            AirportWeather.WeatherCondition.WeatherPhenomenon.FZDZ
        )

        return if (temp != null && temp <= 2) {
            weatherConditions.count { it.name in phenomena } > 0
        } else {
            false
        }
    }

val AirportWeather.firstFirmForecast: Runway? get() = runways.firstOrNull { it.prognosed == Runway.Prognosis.FIRM }

val AirportWeather.possibleForecasts: List<Runway> get() = runways.filter { it.prognosed == Runway.Prognosis.POSSIBLE }
