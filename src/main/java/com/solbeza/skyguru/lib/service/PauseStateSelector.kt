/*
 * Maps the observed flight state to its pause flag, and SkyGuruService starts or stops its
 * managers on each emitted value.
 */
package com.solbeza.skyguru.lib.service

import rx.Observable
import unnamed.DataService


internal object PauseStateSelector : Function1<DataService, Observable<Boolean>> {
    override fun invoke(p1: DataService): Observable<Boolean> = p1.observeFlightState().map { it.pause }
}
