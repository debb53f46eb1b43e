/*
 * Logs errors that end the main download chain in CourseLoadingService.
 */
package com.solbeza.skyguru.lib.service

import rx.functions.Action1
import android.util.Log

internal object ErrorLoggerFinal : Action1<Throwable> {
    override fun call(t: Throwable) {
        Log.d("CourseLoadingService", "Service Error $t")
    }
}
