/*
 * Singleton holding a nullable update time and nullable low and high values.
 */
package unnamed

import java.util.Date

object ForecastCache {

    var updatedAt: Date? = null
    var lowValue: Float? = null
    var highValue: Float? = null
}
