/*
 * Rx mapper giving a FlagsState's visible flag, or false when the state is null.
 */
package unnamed

import rx.functions.Func1

internal object FlagsStateFlagMapper : Func1<FlagsState?, Boolean> {
    override fun call(state: FlagsState?): Boolean = state?.visible ?: false
}
