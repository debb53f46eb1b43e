/*
 * Rx mapper giving a NullablePair's isVisible flag, or false when the pair is null.
 */
package unnamed

import rx.functions.Func1

internal object OptionalBooleanMapper : Func1<NullablePair?, Boolean> {
    override fun call(pair: NullablePair?): Boolean = pair?.isVisible ?: false
}
