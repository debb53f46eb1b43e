/*
 * Stores one cloud layer as a Realm object. fromApi copies the API layer's raw strings, and
 * toCloudLayer turns them into AirportWeather.Cloud enums, mapping unknown codes to OTHER.
 */
package unnamed

import io.realm.RealmObject

open class Cloud (

    var cloudBase: Long? = null,
    var cloudType: String? = null,

    var coverage: String? = null,

    var significant: Boolean? = null,
    var intensity: String? = null


) : RealmObject() {

    companion object {
        /**
         * Built through the constructor, so the result is unmanaged. Names are shuffled on the way
         * in: severity goes into coverage and tempo into significant.
         */
        fun fromApi(api: FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.CloudLayer): Cloud {
            return Cloud(
                cloudBase = api.height,
                coverage = api.severity,
                cloudType = api.type,
                significant = api.tempo,
                intensity = api.probability
            )
        }
    }

    fun toCloudLayer(): AirportWeather.Cloud {
        return AirportWeather.Cloud(
            height = cloudBase,
            type = when (cloudType) {
                // Null stays null, but any unrecognised code, such as "CI", becomes OTHER rather
                // than failing.
                null -> null
                "CB" -> AirportWeather.Cloud.CloudType.CB
                "CU" -> AirportWeather.Cloud.CloudType.CU
                "TCU" -> AirportWeather.Cloud.CloudType.TCU
                else -> AirportWeather.Cloud.CloudType.OTHER
            },
            severity = when (coverage) {
                // Coverage follows the same pattern. The intensity mapping below has no null
                // branch, so a null probability becomes OTHER, not null.
                null -> null
                "SCT" -> AirportWeather.Cloud.CloudAmount.SCT
                "OVC" -> AirportWeather.Cloud.CloudAmount.OVC
                "FEW" -> AirportWeather.Cloud.CloudAmount.FEW
                "BKN" -> AirportWeather.Cloud.CloudAmount.BKN
                else -> AirportWeather.Cloud.CloudAmount.OTHER
            },
            tempo = significant,
            probability = when (intensity) {
                "high" -> AirportWeather.Cloud.CloudProbability.HIGH
                "medium" -> AirportWeather.Cloud.CloudProbability.MEDIUM
                else -> AirportWeather.Cloud.CloudProbability.OTHER
            }
        )
    }
}
