package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlagEntity
import unnamed.Mapper
import unnamed.Observable
import unnamed.Realm
import unnamed.findAllAsObservable

/**
 * Streams the FlagEntity objects; the result drives the barometer checkbox.
 */
object RealmQueryFunction : Mapper<Realm, Observable<FlagEntity>> {
    override fun call(p1: Realm): Observable<FlagEntity> {
        return p1.findAllAsObservable(FlagEntity::class.java)
    }
}
