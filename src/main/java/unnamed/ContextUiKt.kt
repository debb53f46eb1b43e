/*
 * Runs a block on the main thread. If the caller is already on MainThread.thread(), the block runs
 * at once. Otherwise it is posted to MainThread.handler(), and the call returns before the block
 * runs.
 */
package unnamed

import android.content.Context

private val errorHandler: (Throwable) -> Unit = PrintStackTrace

inline fun Context.runOnUiThread(crossinline f: Context.() -> Unit) {
    MainThread.apply {
        if (thread() == Thread.currentThread()) {
            f()
        } else {
            handler().post {
                f()
            }
        }
    }
}
