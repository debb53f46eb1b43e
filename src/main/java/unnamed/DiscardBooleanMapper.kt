/*
 * Rx mapper that turns any Boolean, including null, into Unit.
 */
package unnamed

import rx.functions.Func1

internal object DiscardBooleanMapper : Func1<Boolean?, Unit> {
    override fun call(value: Boolean?) { }
}
