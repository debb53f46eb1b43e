/*
 * Turns a Realm into an observable FlagEntity query through findAllAsObservable; the barometer
 * checkbox uses its value.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlagEntity
import rx.functions.Func1
import rx.Observable
import unnamed.Realm
import unnamed.findAllAsObservable

object RealmQueryFunction : Func1<Realm, Observable<FlagEntity?>> {
    override fun call(p1: Realm): Observable<FlagEntity?> {
        return p1.findAllAsObservable(FlagEntity::class.java)
    }
}
