/*
 * Turns a Throwable's stack trace, causes included, into a String through Android's Log utility.
 */
package unnamed

import android.util.Log

val Throwable.stackTraceString: String
    get() = Log.getStackTraceString(this)
