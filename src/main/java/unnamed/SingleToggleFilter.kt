/*
 * Predicate that is true only when the SingleToggle exists and its toggle field is true. A null
 * input gives false.
 */
package unnamed

import rx.functions.Func1

object SingleToggleFilter : Func1<SingleToggle?, Boolean> {
    override fun call(singleToggle: SingleToggle?): Boolean = singleToggle?.toggle ?: false
}
