/*
 * Discards the Boolean it gets and returns Unit, so a Boolean stream becomes a stream of bare
 * signals.
 */
package unnamed

import rx.functions.Func1

object BooleanSinkNoop2 : Func1<Boolean, Unit> {
    override fun call(value: Boolean) = Unit
}
