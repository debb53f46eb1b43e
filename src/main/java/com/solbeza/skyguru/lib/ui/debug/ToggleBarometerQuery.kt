/*
 * Wraps ToggleBarometerFunction in a Realm transaction returned as an Observable, which the
 * barometer checkbox click subscribes to.
 */
package com.solbeza.skyguru.lib.ui.debug

import rx.functions.Func1
import rx.Observable
import unnamed.Realm
import unnamed.transactionAsObservable

object ToggleBarometerQuery : Func1<Realm, Observable<Unit>>
{
    override fun call(p1: Realm): Observable<Unit>
    {
        return p1.transactionAsObservable(ToggleBarometerFunction)
    }
}
