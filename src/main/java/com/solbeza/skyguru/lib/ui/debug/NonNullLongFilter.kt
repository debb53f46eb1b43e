/*
 * Lets only non-null Longs pass, so LongUnboxer never receives null.
 */
package com.solbeza.skyguru.lib.ui.debug

import rx.functions.Func1

object NonNullLongFilter : Func1<Long?, Boolean> {
    override fun call(obj: Long?): Boolean {
        return obj != null
    }
}
