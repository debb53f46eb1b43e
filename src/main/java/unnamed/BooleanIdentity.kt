/*
 * Identity function on Boolean, used as an RxJava filter passing only true.
 */
package unnamed

import rx.functions.Func1

object BooleanIdentity : Func1<Boolean, Boolean> {
    override fun call(value: Boolean): Boolean {
        return value
    }
}
