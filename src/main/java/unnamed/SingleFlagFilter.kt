/*
 * Predicate that passes a SingleFlag only when its isVisible flag is true.
 */
package unnamed

import rx.functions.Func1

object SingleFlagFilter : Func1<SingleFlag, Boolean> {
    override fun call(singleFlag: SingleFlag): Boolean = singleFlag.isVisible
}
