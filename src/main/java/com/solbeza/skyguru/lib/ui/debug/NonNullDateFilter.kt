/*
 * Lets only non-null dates pass, so DateUnwrapper never receives null.
 */
package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import rx.functions.Func1

object NonNullDateFilter : Func1<Date?, Boolean> {
    override fun call(obj: Date?): Boolean {
        return obj != null
    }
}
