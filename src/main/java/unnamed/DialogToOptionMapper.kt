/*
 * Converts a nullable FlightStateEntity to a Player with toPlayer. A null input stays null.
 */
package unnamed

import rx.functions.Func1

object DialogToOptionMapper : Func1<FlightStateEntity?, Player?> {
    override fun call(entity: FlightStateEntity?): Player? = entity?.toPlayer()
}
