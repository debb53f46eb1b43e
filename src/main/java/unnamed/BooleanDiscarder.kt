/*
 * Rx mapper that drops a Boolean emission's value, turning it into Unit.
 */
package unnamed

import rx.functions.Func1

internal object BooleanDiscarder : Func1<Boolean, Unit> {
    override fun call(value: Boolean) { }
}
