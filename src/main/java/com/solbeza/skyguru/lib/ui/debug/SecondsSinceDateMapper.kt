package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import unnamed.Mapper
import unnamed.millisToSeconds
import unnamed.minus

/**
 * Example: a date 90,000 ms in the past gives 90. A future date gives a negative number.
 */
object SecondsSinceDateMapper : Mapper<Date, Long> {
    override fun call(date: Date): Long {
        return (Date() - date).millisToSeconds()
    }
}
