/*
 * Rx identity mapper that returns each Boolean unchanged; used in a filter, it keeps only true
 * values.
 */
package unnamed

import rx.functions.Func1

internal object ContinueFlightDialogPassthrough : Func1<Boolean, Boolean> {
    override fun call(value: Boolean): Boolean = value
}
