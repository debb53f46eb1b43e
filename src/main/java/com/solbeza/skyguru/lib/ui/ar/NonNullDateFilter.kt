package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import rx.functions.Func1

/**
 * Lets through only non-null dates, ahead of NonNullDateCast in the departure stream.
 */
object NonNullDateFilter : Func1<Date?, Boolean> {
    override fun call(t: Date?) = t != null
}
