/*
 * Unwraps a nullable departure into a non-null one; a null that reaches it makes the !! throw.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import java.util.Date

/**
 * Runs after DepartureDateFilter, so the departure is never null here.
 */
internal object DepartureDateMapper : Func1<Date?, Date> {
    override fun call(departure: Date?): Date = departure!!
}
