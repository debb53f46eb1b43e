/*
 * Keeps an airport special condition from the weather API as a Realm record of two raw strings and
 * rebuilds an AirportWeather.SpecialCondition from them.
 */
package unnamed

import io.realm.RealmObject
import unnamed.AirportWeather.SpecialCondition
import unnamed.AirportWeather.SpecialCondition.SpecialConditionProbability
import unnamed.AirportWeather.SpecialCondition.SpecialConditionType

open class WeatherDescriptor(

    var name: String? = null,

    var probability: String? = null

) : RealmObject() {
    fun toModel(): SpecialCondition =
        SpecialCondition(
            SpecialConditionType.fromJsonField(name),
            SpecialConditionProbability.fromJsonField(probability)
        )

    companion object Factory {
        fun fromApi(api: FlightDelayModels.FlightWeatherResponse.WeatherReport.AirportsWeather.SpecialCondition) = WeatherDescriptor().let {
            it.name = api.specialConditionName
            it.probability = api.probability
            it
        }
    }
}
