package unnamed

import io.realm.RealmObject
import unnamed.AirportWeatherResponse.Data.Airport.Forecast.SpecialConditionInfo
import unnamed.WeatherReport.SpecialCondition
import unnamed.WeatherReport.SpecialCondition.SpecialConditionProbability
import unnamed.WeatherReport.SpecialCondition.SpecialConditionType

/**
 * Keeps the raw API strings and parses them only when read, through fromJsonField; either may be
 * null.
 */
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
        fun fromApi(api: SpecialConditionInfo) = WeatherDescriptor().let {
            it.name = api.specialConditionName
            it.probability = api.probability
            it
        }
    }
}
