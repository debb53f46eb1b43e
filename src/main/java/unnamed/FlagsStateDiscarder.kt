/*
 * Rx mapper that discards a Boolean emission and yields Unit.
 */
package unnamed

import rx.functions.Func1

internal object FlagsStateDiscarder : Func1<Boolean, Unit> {
    override fun call(value: Boolean) { }
}
