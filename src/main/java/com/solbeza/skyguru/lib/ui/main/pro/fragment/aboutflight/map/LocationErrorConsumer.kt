/*
 * Error handler for the map's location stream that writes the failure, with its stack trace, to
 * the main logger.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Action1
import unnamed.AppLogger

/**
 * Only logs; the GPS marker keeps its last position.
 */
internal object LocationErrorConsumer : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("Map locationStream error", error)
    }
}
