package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import unnamed.Mapper

/**
 * True only for non-null dates; applied before NonNullDateCast.
 */
object NonNullDateFilter : Mapper<Date?, Boolean> {
    override fun apply(t: Date?) = t != null
}
