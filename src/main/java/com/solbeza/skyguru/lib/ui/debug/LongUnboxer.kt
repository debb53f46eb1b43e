/*
 * Unwraps a nullable Long and throws on null, so it must run after NonNullLongFilter.
 */
package com.solbeza.skyguru.lib.ui.debug

import rx.functions.Func1

object LongUnboxer : Func1<Long?, Long> {
    override fun call(obj: Long?): Long {
        return obj!!
    }
}
