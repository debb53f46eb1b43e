/*
 * Enters the takeoff stage at the current time shifted by addTime(-p2). p2 is the number of
 * seconds since takeoff typed on the debug screen, so entering 120 moves the start back by 120.
 */
package com.solbeza.skyguru.lib.ui.debug

import android.util.Log
import java.util.Date
import unnamed.DataService
import rx.Observable
import unnamed.addTime

object ManualTakeoffFunction : Function2<DataService, Long, Observable<Unit>> {
    override fun invoke(p1: DataService, p2: Long): Observable<Unit> {
        Log.d("ManualTakeoff", "Seconds after takeoff=$p2")
        return p1.taskStore.enterStage("takeoff", Date().addTime(-p2))
    }
}
