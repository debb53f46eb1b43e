package com.solbeza.skyguru.lib.ui.debug

import unnamed.Mapper

/**
 * Throws NullPointerException on null, so it must come after NonNullLongFilter.
 */
object LongUnboxer : Mapper<Long?, Long> {
    override fun call(obj: Long?): Long {
        return obj!!
    }
}
