/*
 * Saves an airport weather condition from the API as a Realm record and turns it back into an
 * AirportWeather.WeatherCondition. fromApi copies the raw strings and flag unchanged, while
 * toModel maps the name code to an enum, parses severity and passes tempo through as is.
 */
package unnamed

import io.realm.RealmObject
import unnamed.AirportWeather.WeatherCondition

open class WeatherPhenomenon(

    var name: String = "",

    var severity: String? = null,

    var probability: String? = null,

    var tempo: Boolean? = null

) : RealmObject() {
    fun toModel(): WeatherCondition =
        WeatherCondition(
            when (name) {
                "BR" -> WeatherCondition.WeatherPhenomenon.BR
                "DU" -> WeatherCondition.WeatherPhenomenon.DU
                "FG" -> WeatherCondition.WeatherPhenomenon.FG
                "GR" -> WeatherCondition.WeatherPhenomenon.GR
                "GS" -> WeatherCondition.WeatherPhenomenon.GS
                "PL" -> WeatherCondition.WeatherPhenomenon.PL
                "RA" -> WeatherCondition.WeatherPhenomenon.RA
                "SN" -> WeatherCondition.WeatherPhenomenon.SN
                "SQ" -> WeatherCondition.WeatherPhenomenon.SQ
                "SS" -> WeatherCondition.WeatherPhenomenon.SS
                "SU" -> WeatherCondition.WeatherPhenomenon.SU
                "TS" -> WeatherCondition.WeatherPhenomenon.TS
                "BLSN" -> WeatherCondition.WeatherPhenomenon.BLSN
                "FZDZ" -> WeatherCondition.WeatherPhenomenon.FZDZ
                "FZRA" -> WeatherCondition.WeatherPhenomenon.FZRA
                "SHRA" -> WeatherCondition.WeatherPhenomenon.SHRA
                "SHSN" -> WeatherCondition.WeatherPhenomenon.SHSN
                else -> WeatherCondition.WeatherPhenomenon.OTHER
            },
            WeatherCondition.WeatherSeverity.fromJsonField(severity),
            tempo
        )


    companion object Factory {
        fun fromApi(api: FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.WeatherCondition) = WeatherPhenomenon().let {
            it.name = api.name.orEmpty()
            it.severity = api.severity
            it.probability = api.probability
            it.tempo = api.tempo
            it
        }
    }
}
