package com.solbeza.skyguru.lib.ui.debug

import unnamed.Mapper

/**
 * Drops unparsed input, so LongUnboxer never receives null.
 */
object NonNullLongFilter : Mapper<Long?, Boolean> {
    override fun call(obj: Long?): Boolean {
        return obj != null
    }
}
