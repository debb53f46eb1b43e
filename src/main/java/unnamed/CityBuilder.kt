/*
 * Stores one city as a Realm object and converts it in both directions: fromApi copies an API city
 * field by field into a new instance, and toCity copies the stored fields into an immutable City.
 * Every field is nullable, so missing API values pass through as null without checks.
 */
package unnamed

import io.realm.RealmObject

open class CityBuilder(
    altitude: Double? = null,
    cityType: String? = null,
    countryIsoName: String? = null,
    latitude: Double? = null,
    longitude: Double? = null,
    name: String? = null,
    population: Int? = null
) : RealmObject() {

    /**
     * These initializers run before the init block, which then overwrites them with the
     * constructor arguments; moving init above them would reset every field to null.
     */
    private var altitude: Double? = null
    private var cityType: String? = null
    private var countryIsoName: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var name: String? = null
    private var population: Int? = null

    /**
     * Builds a fresh City on each call, so later setter calls do not change a City already
     * returned.
     */
    fun toCity() = City(
        altitude = getAltitude(),
        cityType = getCityType(),
        countryIsoName = getCountryIsoName(),
        latitude = getLatitude(),
        longitude = getLongitude(),
        name = getName(),
        population = getPopulation()
    )

    fun setAltitude(value: Double?) {
        this.altitude = value
    }

    fun setPopulation(value: Int?) {
        this.population = value
    }

    fun setCityType(value: String?) {
        this.cityType = value
    }

    fun setLatitude(value: Double?) {
        this.latitude = value
    }

    fun setCountryIsoName(value: String?) {
        this.countryIsoName = value
    }

    fun setLongitude(value: Double?) {
        this.longitude = value
    }

    fun setName(value: String?) {
        this.name = value
    }

    fun getAltitude(): Double? = altitude
    fun getCityType(): String? = cityType
    fun getCountryIsoName(): String? = countryIsoName
    fun getLatitude(): Double? = latitude
    fun getLongitude(): Double? = longitude
    fun getName(): String? = name
    fun getPopulation(): Int? = population

    init {
        setAltitude(altitude)
        setCityType(cityType)
        setCountryIsoName(countryIsoName)
        setLatitude(latitude)
        setLongitude(longitude)
        setName(name)
        setPopulation(population)
    }

    companion object {
        /**
         * Maps the seven API fields one to one by name; nothing is validated or defaulted.
         */
        fun fromApi(api: CityApi.CityResponse.CityList.City): CityBuilder {
            return CityBuilder(
                altitude = api.altitude,
                cityType = api.cityType,
                countryIsoName = api.countryIsoName,
                latitude = api.latitude,
                longitude = api.longitude,
                name = api.name,
                population = api.population
            )
        }
    }

}
