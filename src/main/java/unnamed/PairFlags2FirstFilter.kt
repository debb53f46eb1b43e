/*
 * Predicate that passes a PairFlags2 only when its isFirst flag is true.
 */
package unnamed

import rx.functions.Func1

object PairFlags2FirstFilter : Func1<PairFlags2, Boolean> {
    override fun call(flags: PairFlags2): Boolean = flags.isFirst
}
