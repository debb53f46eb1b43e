/*
 * Stores API wind data as a Realm record and converts it to an AirportWeather.Wind value.
 */
package unnamed

import io.realm.Realm
import io.realm.RealmObject
import unnamed.FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.WindInfo

open class Wind(

    var speed: Int? = null,

    var gust: Int? = null,

    var direction: Int? = null,

    var variable: Boolean? = null,

    var shear: Boolean? = null,

    var affectedRunways: String? = null,

    ) : RealmObject() {
    fun toModel(): AirportWeather.Wind =
        AirportWeather.Wind(speed, gust, direction, variable, shear, affectedRunways)

    companion object Factory {
        // Unlike the other factories here, this creates a managed object with realm.createObject,
        // so it must run inside a write transaction on that Realm, and each field is written to it
        // as it is set.
        fun fromRealmApi(realm: Realm, api: WindInfo) =
            realm.createObject(Wind::class.java).also {
                it.speed = api.speed
                it.gust = api.gust
                it.direction = api.direction
                it.variable = api.variable
                it.shear = api.shear
                it.affectedRunways = api.affectedRunways
            }
    }
}
