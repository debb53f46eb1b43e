/*
 * Predicate for a stream filter; DepartureDateMapper depends on it running first to keep nulls
 * out.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import java.util.Date

/**
 * Lets through only a known departure.
 */
internal object DepartureDateFilter : Func1<Date?, Boolean> {
    override fun call(departure: Date?): Boolean = departure != null
}
