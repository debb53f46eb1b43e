package unnamed

import android.os.HandlerThread

object RealmThread {
    private val thread = HandlerThread("RxRealmThread")
    private val threadId = thread.id

    val scheduler: Scheduler
        get() {
            // The thread starts on first access. getLooper waits until the thread has prepared its
            // looper.
            if (!thread.isAlive) thread.start()
            return AndroidSchedulers.from(thread.looper)
        }
}
