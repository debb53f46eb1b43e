/*
 * Stores runway data from the weather API as a Realm record and converts it to a Runway value,
 * keeping the prognosis as its raw string.
 */
package unnamed

import io.realm.RealmObject
import unnamed.FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.RunwayInfo

open class RunwayRecord(

    var heading: Float? = null,

    var length: Int? = null,

    var shortRunway: Boolean? = null,

    var prognosis: String? = null

) : RealmObject() {
    fun toRunway(): Runway =
        Runway(
            heading,
            length,
            shortRunway,
            when (this.prognosis) {
                "FIRM" -> Runway.Prognosis.FIRM
                "POSSIBLE" -> Runway.Prognosis.POSSIBLE
                else -> Runway.Prognosis.OTHER
            }
        )

    companion object Factory {
        fun fromApi(api: RunwayInfo) = RunwayRecord().let {
            it.heading = api.heading
            it.length = api.length
            it.shortRunway = api.shortRunway
            it.prognosis = api.prognosed
            it
        }
    }
}
