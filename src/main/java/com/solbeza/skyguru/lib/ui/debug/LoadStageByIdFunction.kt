package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightRepository
import unnamed.NextStageManager
import unnamed.Observable

/**
 * One-argument form used by the stage picker callback; it loads the given stage id.
 */
internal class LoadStageByIdFunction(private val stageId: String) : Function1<FlightRepository, Observable<Unit>> {
    override fun invoke(p1: FlightRepository): Observable<Unit> {
        return NextStageManager.stageFromPlayer(p1, stageId)
    }
}
