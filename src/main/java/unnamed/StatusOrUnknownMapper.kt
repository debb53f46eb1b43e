/*
 * Rx mapper giving a Player's currentStageName, or FlightPhase.UNKNOWN for a null player.
 */
package unnamed

import rx.functions.Func1

internal object StatusOrUnknownMapper : Func1<Player?, FlightPhase> {
    override fun call(state: Player?): FlightPhase = state?.currentStageName
        ?: FlightPhase.UNKNOWN
}
