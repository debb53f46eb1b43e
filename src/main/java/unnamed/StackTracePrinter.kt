/*
 * RxJava error handler that prints each received throwable's stack trace.
 */
package unnamed

import rx.functions.Action1

object StackTracePrinter : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
