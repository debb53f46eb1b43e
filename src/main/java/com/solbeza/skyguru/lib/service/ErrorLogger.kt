/*
 * Logs errors from the download status watcher in CourseLoadingService without rethrowing them.
 */
package com.solbeza.skyguru.lib.service

import rx.functions.Action1
import android.util.Log

internal object ErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        Log.d("CourseLoadingService", "Service Error $t")
    }
}
