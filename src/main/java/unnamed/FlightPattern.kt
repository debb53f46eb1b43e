/*
 * Lists eleven flight pattern values, from climb and descend variants to UNKNOWN.
 */
package unnamed

enum class FlightPattern {
    CLIMB,
    CLIMB_CLOUDS,
    CLIMB_HIGH,
    CLIMB_CLOUDS_PROGNOSE,
    ECHELON,
    DESCEND,
    DESCEND_HIGH,
    DESCEND_CLOUDS_PROGNOSE,
    DESCEND_CLOUDS,
    USUAL,
    UNKNOWN
}
