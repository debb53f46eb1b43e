/*
 * Holds one city's data, all nullable and null by default; altitude, cityType and countryIsoName
 * stay private to it.
 */
package unnamed

data class City(
    private val altitude: Double? = null,
    private val cityType: String? = null,
    private val countryIsoName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null,
    val population: Int? = null
)
