package unnamed

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm model: the class is open and every parameter has a default, so Realm can build it with no
 * arguments.
 */
open class Weather(

    var weatherId: String? = null,
    var temperature: Float? = null,
    var windSpeed: Float? = null,
    var validFrom: Long? = null,
    var validTo: Long? = null,
    var description: String? = null,
    var visibility: Float? = null,
    var wind: Wind? = null,
    var raining: Boolean? = null,
    var precipitation: String? = null,
    var weatherPhenomenon: String? = null,
    var intensityCode: String? = null,
    var cloudCover: String? = null,
    var cloudLevel: String? = null,
    var cloudType: String? = null,
    var cloudCoverage: String? = null,
    var hasTurbulence: Boolean? = null,
    var hasIcing: Boolean? = null,

    var turbulenceLayers: RealmList<WeatherPhenomenon>? = null,
    var icingLayers: RealmList<WeatherDescriptor>? = null,
    var cloudLayers: RealmList<Cloud>? = null,
    var windLayers: RealmList<RunwayRecord>? = null

) : RealmObject() {

    /**
     * Null layer lists become empty lists, so callers never see null collections; string codes go
     * through each enum's fromValue.
     */
    fun toDomain(): AirportWeather {
        return AirportWeather(
            weatherId = weatherId,
            temperature = temperature,
            windSpeed = windSpeed,
            validFrom = validFrom,
            validTo = validTo,
            description = AirportWeather.PolarException.fromValue(description),
            visibility = visibility,
            wind = wind?.toModel(),
            raining = raining,
            precipitation = AirportWeather.BriefingGeneral.fromValue(precipitation),
            weatherPhenomenon = AirportWeather.GoAroundLevel.fromValue(weatherPhenomenon),
            intensityCode = AirportWeather.GoAroundReason.fromValue(intensityCode),
            cloudCover = AirportWeather.SideWind.fromValue(cloudCover),
            cloudLevel = AirportWeather.Turbulence.fromValue(cloudLevel),
            cloudType = AirportWeather.Motion.fromValue(cloudType),
            cloudCoverage = AirportWeather.Visibility.fromValue(cloudCoverage),
            hasTurbulence = hasTurbulence,
            hasIcing = hasIcing,
            turbulenceLayers = turbulenceLayers?.map { it.toModel() } ?: listOf(),
            icingLayers = icingLayers?.map { it.toModel() } ?: listOf(),
            cloudLayers = cloudLayers?.map { it.toCloudLayer() } ?: listOf(),
            windLayers = windLayers?.map { it.toRunway() } ?: listOf()
        )
    }

    companion object {
        fun fromRealmApi(realm: Realm, api: FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.AirportWeather): Weather {
            // createObject adds a managed object to this realm, so this call must run inside a
            // write transaction.
            val weather = realm.createObject(Weather::class.java)
            weather.apply {
                temperature = api.temperature.toFloat()
                windSpeed = api.currentAirportWeatherTemperature.toFloat()
                weatherId = api.weatherIcon
                validFrom = api.sunriseTime
                validTo = api.sunsetTime
                description = api.polarException
                precipitation = api.briefingGeneral
                weatherPhenomenon = api.briefingGoAround
                intensityCode = api.briefingGoAroundReason
                cloudLevel = api.briefingTurbulence
                cloudCoverage = api.visibility
                hasTurbulence = api.mountains
                hasIcing = api.water
                visibility = api.humidity.toFloat()
                // Wind is created in the same realm so this managed object can link to it.
                wind = Wind.FACTORY.fromRealmApi(realm, api.wind)
                raining = api.badWeather
                cloudType = api.motion

                if (api.weatherConditions.isNotEmpty()) {
                    turbulenceLayers = RealmList()
                    turbulenceLayers?.addAll(api.weatherConditions.map { WeatherPhenomenon.FACTORY.fromApi(it) })
                }
                if (api.specialConditions.isNotEmpty()) {
                    icingLayers = RealmList()
                    icingLayers?.addAll(api.specialConditions.map { WeatherDescriptor.FACTORY.fromApi(it) })
                }
                if (api.clouds.isNotEmpty()) {
                    cloudLayers = RealmList()
                    cloudLayers?.addAll(api.clouds.map { Cloud.fromApi(it) })
                }
                if (api.runways.isNotEmpty()) {
                    windLayers = RealmList()
                    windLayers?.addAll(api.runways.map { RunwayRecord.FACTORY.fromApi(it) })
                }

            }
            // The returned object is managed and bound to the given realm.
            return weather
        }

        fun fromRealmFlightApi(realm: Realm, api: FlightDetailApi.FlightDetailResponse.FlightDetail.AirportInfo): Weather {
            val weather = realm.createObject(Weather::class.java)
            weather.apply {
                weatherId = api.weatherId
                validFrom = api.validFrom
            }
            return weather
        }
    }
}
