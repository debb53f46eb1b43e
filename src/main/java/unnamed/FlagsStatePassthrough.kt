/*
 * Rx identity mapper that returns each Boolean it receives unchanged.
 */
package unnamed

import rx.functions.Func1

internal object FlagsStatePassthrough : Func1<Boolean, Boolean> {
    override fun call(value: Boolean): Boolean = value
}
