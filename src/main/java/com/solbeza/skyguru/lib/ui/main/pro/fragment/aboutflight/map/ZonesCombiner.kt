/*
 * Stream transformer for turbulence zone lists.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.TurbulenceZone

/**
 * Passes the zones on only when they change.
 */
internal object ZonesCombiner : Observable.Transformer<List<TurbulenceZone>, List<TurbulenceZone>> {
    /**
     * Uses list equality, so a new list holding equal zones in the same order is dropped.
     */
    override fun call(zones: Observable<List<TurbulenceZone>>): Observable<List<TurbulenceZone>> = zones.distinctUntilChanged()
}
