/*
 * Takes the time from the given date until now, in milliseconds, and converts it to seconds.
 */
package com.solbeza.skyguru.lib.ui.debug

import java.util.Date
import rx.functions.Func1
import unnamed.millisToSeconds
import unnamed.minus

object SecondsSinceDateMapper : Func1<Date, Long> {
    override fun call(date: Date): Long {
        return (Date() - date).time.millisToSeconds()
    }
}
