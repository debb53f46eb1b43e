/*
 * Turns a nullable Date into a non-null one and throws on null, so it must run after
 * NonNullDateFilter.
 */
package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import rx.functions.Func1

object DateUnwrapper : Func1<Date?, Date> {
    override fun call(obj: Date?): Date {
        return obj!!
    }
}
