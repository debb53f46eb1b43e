/*
 * Map marker for a city that starts visible and carries an optional population, zero by default.
 */
package unnamed

class City2(id: Long): Marker(id) {

    init {
        setVisible(true)
    }

    var population: Int? = 0
}
