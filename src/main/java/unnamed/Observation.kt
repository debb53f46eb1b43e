/*
 * Persists one API weather sample as a Realm record and turns it back into a PointWeather. fromApi
 * copies the sample's fields into the record, and toModel hands the stored fields to PointWeather
 * positionally in declaration order, so both mappings must stay aligned when a field is added.
 */
package unnamed

import io.realm.RealmObject
import unnamed.FlightModels.FlightDetailsResponse.FlightDetails.FlightPoint.WeatherSample

open class Observation(

    public var stamp: Long? = null,

    public var width: Int? = null,

    public var height: Int? = null,

    public var depth: Int? = null,

    public var count: Int? = null,

    public var rank: Int? = null,

    public var score: Int? = null,

    public var extra: Int? = null,

    public var kind: String? = null,

    public var note: String? = null,

    ) : RealmObject() {
    fun toModel(): PointWeather =
        PointWeather(
            stamp, width, height, depth, count, rank, score, extra, kind, note
        )

    companion object Factory {
        // The object is built unmanaged, outside any Realm, so no write transaction is needed
        // here.
        fun fromApi(api: WeatherSample) = Observation().let {
            it.stamp = api.validFrom
            it.width = api.turbulence
            it.height = api.windDirection
            it.depth = api.icing
            it.count = api.minTurbulenceInZone
            it.rank = api.maxTurbulenceInZone
            it.score = api.minIcingInZone
            it.extra = api.maxIcingInZone
            it.kind = api.turbulenceType
            it.note = api.icingType
            it
        }
    }
}
