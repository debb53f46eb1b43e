/*
 * Turns Date? into Date. A null input throws, so this runs after NonNullDateFilter.
 */
package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import rx.functions.Func1

object NonNullDateCast : Func1<Date?, Date> {
    override fun call(t: Date?) = t as Date
}
