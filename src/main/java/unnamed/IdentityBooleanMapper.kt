/*
 * Returns its Boolean input unchanged, for Rx operators that need a Func1.
 */
package unnamed

import rx.functions.Func1

object IdentityBooleanMapper : Func1<Boolean, Boolean> {
    override fun call(value: Boolean): Boolean = value
}
