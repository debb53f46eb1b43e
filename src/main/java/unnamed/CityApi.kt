/*
 * Response shape for a city list: a cities array whose entries carry name, type, country ISO name,
 * coordinates, altitude and population. Every field is nullable, so a value missing from the JSON
 * reads as null rather than as a default.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

object CityApi {
    class CityResponse {
        class CityList {
            @SerializedName("cities")
            var cities: ArrayList<City>? = null
                private set

            class City {
                @SerializedName("altitude") var altitude: Double? = null; private set
                @SerializedName("city_type") var cityType: String? = null; private set
                @SerializedName("country_iso_name") var countryIsoName: String? = null; private set
                @SerializedName("latitude") var latitude: Double? = null; private set
                @SerializedName("longitude") var longitude: Double? = null; private set
                @SerializedName("name") var name: String? = null; private set
                @SerializedName("population") var population: Int? = null; private set
            }
        }
    }
}
