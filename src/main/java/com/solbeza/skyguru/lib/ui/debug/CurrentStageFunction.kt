package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightRepository
import unnamed.Observable
import unnamed.Stage

/**
 * The stream may emit null; the activity shows the "null" stage text then.
 */
object CurrentStageFunction : Function1<FlightRepository, Observable<Stage?>> {
    override fun invoke(p1: FlightRepository): Observable<Stage?> {
        return p1.stageService2.currentStage()
    }
}
