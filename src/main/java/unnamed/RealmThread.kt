/*
 * Lazily starts one background HandlerThread and hands out schedulers bound to its looper.
 */
package unnamed

import android.os.HandlerThread
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

object RealmThread {
    private val thread = HandlerThread("RxRealmThread")
    private val threadId = thread.id

    val scheduler: Scheduler
        /**
         * Synchronized so only one caller starts the thread.
         */
        @Synchronized get() {
            if (!thread.isAlive) thread.start()
            return AndroidSchedulers.from(thread.looper)
        }
}
