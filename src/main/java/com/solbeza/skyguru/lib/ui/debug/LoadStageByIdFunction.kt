/*
 * Loads a stage by id through NextStageManager.stageFromPlayer; DebugActivity.onStageSelected uses
 * this one-argument form.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.DataService
import unnamed.NextStageManager
import rx.Observable

internal class LoadStageByIdFunction(private val stageId: String) : Function1<DataService, Observable<Unit>> {
    override fun invoke(p1: DataService): Observable<Unit> {
        return NextStageManager.stageFromPlayer(p1, stageId)
    }
}
