/*
 * Passes only a Boolean that is exactly true; both null and false give false.
 */
package unnamed

import rx.functions.Func1

object BooleanNonNullFilter : Func1<Boolean?, Boolean> {
    override fun call(value: Boolean?): Boolean {
        return value == true
    }
}
