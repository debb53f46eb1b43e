package unnamed

/**
 * This stores City fields through the proxy interface setters, and toCity takes a snapshot into an
 * immutable City.
 */
open class CityBuilder(
    altitude: Double? = null,
    cityType: String? = null,
    countryIsoName: String? = null,
    latitude: Double? = null,
    longitude: Double? = null,
    name: String? = null,
    population: Int? = null
) : dpz(), CityRealmProxyInterface {

    private var altitude: Double? = null
    private var cityType: String? = null
    private var countryIsoName: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var name: String? = null
    private var population: Int? = null

    /**
     * City equality also compares altitude, cityType and countryIsoName, which City keeps private.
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

    override fun setAltitude(value: Double?) {
        this.altitude = value
    }

    override fun setPopulation(value: Int?) {
        this.population = value
    }

    override fun setCityType(value: String?) {
        this.cityType = value
    }

    override fun setLatitude(value: Double?) {
        this.latitude = value
    }

    override fun setCountryIsoName(value: String?) {
        this.countryIsoName = value
    }

    override fun setLongitude(value: Double?) {
        this.longitude = value
    }

    override fun setName(value: String?) {
        this.name = value
    }

    override fun getAltitude(): Double? = altitude
    override fun getCityType(): String? = cityType
    override fun getCountryIsoName(): String? = countryIsoName
    override fun getLatitude(): Double? = latitude
    override fun getLongitude(): Double? = longitude
    override fun getName(): String? = name
    override fun getPopulation(): Int? = population

    /**
     * This must follow the field declarations so their null initializers run first. The names here
     * are the constructor arguments, which shadow the same-named fields.
     */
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
         * Every API field is copied one to one, and nulls from the response stay null rather than
         * being replaced with defaults.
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
