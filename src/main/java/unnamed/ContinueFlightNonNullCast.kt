/*
 * Casts a nullable ContinueFlightState to non-null. A null input makes the cast throw, and
 * NonNullContinueFlightFilter drops nulls ahead of it.
 */
package unnamed

import rx.functions.Func1

object ContinueFlightNonNullCast : Func1<ContinueFlightState?, ContinueFlightState> {
    override fun call(dialog: ContinueFlightState?): ContinueFlightState = dialog as ContinueFlightState
}
