/*
 * Two-argument stage load that fits a flatMapWithRealm chain; it ignores the chained value and
 * always loads the fixed stageId.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.DataService
import unnamed.NextStageManager
import rx.Observable

class LoadStageFunction(private val stageId: String) : Function2<DataService, Any?, Observable<Unit>> {
    override fun invoke(p1: DataService, p2: Any?): Observable<Unit> {
        return NextStageManager.stageFromPlayer(p1, stageId)
    }
}
