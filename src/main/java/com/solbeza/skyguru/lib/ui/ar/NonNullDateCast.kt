package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import unnamed.Mapper

object NonNullDateCast : Mapper<Date?, Date> {
    /**
     * A null input throws; relies on NonNullDateFilter removing nulls first.
     */
    override fun apply(t: Date?) = t as Date
}
