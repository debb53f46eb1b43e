/*
 * The Handler is built on first use and then shared. Both the Handler and thread() come from the
 * main Looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The app's main (UI) thread and a Handler that posts to it.
 */
object MainThread {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun thread(): Thread = Looper.getMainLooper().thread

    fun handler(): Handler = handler
}
