/*
 * Wraps DataService.getCurrentStage in an Observable that reads the stage only when subscribed;
 * the stage may be null.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.DataService
import rx.Observable
import unnamed.Stage

object CurrentStageFunction : Function1<DataService, Observable<Stage?>> {
    override fun invoke(p1: DataService): Observable<Stage?> {
        return Observable.fromCallable { p1.getCurrentStage() }
    }
}
