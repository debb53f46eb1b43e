package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import unnamed.Mapper

/**
 * Drops null dates, so the DateUnwrapper placed after it never hits null.
 */
object NonNullDateFilter : Mapper<Date?, Boolean> {
    override fun call(obj: Date?): Boolean {
        return obj != null
    }
}
