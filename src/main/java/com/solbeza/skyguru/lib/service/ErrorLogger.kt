package com.solbeza.skyguru.lib.service

import android.util.Log
import unnamed.ejs

internal object ErrorLogger : ejs<Throwable> {
    /**
     * Logs state-watcher errors at debug level under the service tag.
     */
    override fun a(t: Throwable) {
        Log.d("CourseLoadingService", "Service Error $t")
    }
}
