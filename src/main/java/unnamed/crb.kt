package unnamed

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm needs an open class with a no-argument constructor and mutable properties, so every field
 * is a var with a null default. Several fields hold values other than their names suggest:
 * windSpeed holds the current airport temperature and hasIcing holds the water flag.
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
     * through each enum's fromJsonField.
     */
    fun toDomain(): AirportWeather {
        // Each argument reads the field that fromRealmApi filled from the API property of the same
        // name, so cloudLevel feeds briefingTurbulence and cloudType feeds motion.
        return AirportWeather(
            icon = weatherId,
            temperature = temperature,
            currentAirportWeatherTemperature = windSpeed,
            sunriseTime = validFrom,
            sunsetTime = validTo,
            polarException = AirportWeather.PolarException.fromJsonField(description),
            humidity = visibility,
            wind = wind?.toModel(),
            badWeather = raining,
            briefingGeneral = AirportWeather.BriefingGeneral.fromJsonField(precipitation),
            briefingGoAround = AirportWeather.GoAroundLevel.fromJsonField(weatherPhenomenon),
            briefingGoAroundReason = AirportWeather.GoAroundReason.fromJsonField(intensityCode),
            briefingSideWind = AirportWeather.SideWind.fromJsonField(cloudCover),
            briefingTurbulence = AirportWeather.Turbulence.fromJsonField(cloudLevel),
            motion = AirportWeather.Motion.fromJsonField(cloudType),
            visibility = AirportWeather.Visibility.fromJsonField(cloudCoverage),
            mountains = hasTurbulence,
            water = hasIcing,
            weatherConditions = turbulenceLayers?.map { it.toModel() } ?: listOf(),
            specialConditions = icingLayers?.map { it.toModel() } ?: listOf(),
            clouds = cloudLayers?.map { it.toCloudLayer() } ?: listOf(),
            runways = windLayers?.map { it.toRunway() } ?: listOf()
        )
    }

    companion object {
        /**
         * The object is created first and its fields are set afterwards, so each assignment writes
         * straight into the open transaction.
         */
        fun fromRealmApi(realm: Realm, api: FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.AirportWeather): Weather {
            val weather = realm.createObject(Weather::class.java)
            weather.apply {
                // toFloat is called directly on temperature, currentAirportWeatherTemperature and
                // humidity, so these API fields are read as non-null numbers.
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
                // Wind is optional: a null API wind leaves the link null instead of creating an
                // empty Wind.
                wind = api.wind?.let { Wind.fromRealmApi(realm, it) }
                raining = api.badWeather
                cloudType = api.motion

                if (!api.weatherConditions.isNullOrEmpty()) {
                    turbulenceLayers = RealmList()
                    turbulenceLayers?.addAll(api.weatherConditions.orEmpty().map { WeatherPhenomenon.fromApi(it) })
                }
                if (!api.specialConditions.isNullOrEmpty()) {
                    icingLayers = RealmList()
                    icingLayers?.addAll(api.specialConditions.orEmpty().map { WeatherDescriptor.fromApi(it) })
                }
                if (!api.clouds.isNullOrEmpty()) {
                    cloudLayers = RealmList()
                    cloudLayers?.addAll(api.clouds.orEmpty().map { Cloud.fromApi(it) })
                }
                if (!api.runways.isNullOrEmpty()) {
                    windLayers = RealmList()
                    windLayers?.addAll(api.runways.orEmpty().map { RunwayRecord.fromApi(it) })
                }

            }
            return weather
        }

        fun fromRealmFlightApi(realm: Realm, api: FlightDetailApi.FlightDetailResponse.FlightDetail.AirportInfo): Weather {
            val weather = realm.createObject(Weather::class.java)
            weather.apply {
                weatherId = api.weatherIcon
                temperature = api.temperature
            }
            return weather
        }
    }
}
