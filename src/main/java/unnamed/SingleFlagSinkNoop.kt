/*
 * Discards the SingleFlag it gets and returns Unit, so the stream only signals that an emission
 * happened.
 */
package unnamed

import rx.functions.Func1

object SingleFlagSinkNoop : Func1<SingleFlag, Unit> {
    override fun call(value: SingleFlag) = Unit
}
