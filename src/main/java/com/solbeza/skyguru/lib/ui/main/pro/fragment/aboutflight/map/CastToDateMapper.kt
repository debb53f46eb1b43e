/*
 * Unwraps a nullable date into a non-null one; a null that reaches it makes the !! throw.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import java.util.Date
import rx.functions.Func1

/**
 * Runs after DateRequireMapper, so the date is never null here.
 */
internal object CastToDateMapper : Func1<Date?, Date> {
    override fun call(date: Date?): Date = date!!
}
