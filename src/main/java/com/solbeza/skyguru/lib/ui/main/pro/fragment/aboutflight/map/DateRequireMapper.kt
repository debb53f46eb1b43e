/*
 * Predicate for a stream filter: true for any non-null date and false for null.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import java.util.Date
import rx.functions.Func1

/**
 * Lets only known dates through; CastToDateMapper relies on it.
 */
internal object DateRequireMapper : Func1<Date?, Boolean> {
    override fun call(date: Date?): Boolean = date != null
}
