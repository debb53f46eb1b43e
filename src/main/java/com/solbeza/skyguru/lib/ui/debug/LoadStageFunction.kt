package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightRepository
import unnamed.NextStageManager
import unnamed.Observable

/**
 * Ignores its second argument, the click value, and loads the fixed stage id.
 */
class LoadStageFunction(private val stageId: String) : Function2<FlightRepository, Any?, Observable<Unit>> {
    override fun invoke(p1: FlightRepository, p2: Any?): Observable<Unit> {
        return NextStageManager.stageFromPlayer(p1, stageId)
    }
}
