package com.solbeza.skyguru.lib.service

import android.util.Log
import unnamed.ejs

internal object ErrorLoggerFinal : ejs<Throwable> {
    /**
     * Logs download chain errors at debug level; nothing rethrows them.
     */
    override fun a(t: Throwable) {
        Log.d("CourseLoadingService", "Service Error $t")
    }
}
