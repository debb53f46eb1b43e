package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import unnamed.Mapper

/**
 * Throws NullPointerException on null, so it must come after NonNullDateFilter.
 */
object DateUnwrapper : Mapper<Date?, Date> {
    override fun call(obj: Date?): Date {
        return obj!!
    }
}
