/*
 * Filters repeated arrival airports out of a stream.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import rx.functions.Func1
import unnamed.Airport

/**
 * Passes the arrival airport on only when its code changes.
 */
internal object ArrivalCodeSelector : Observable.Transformer<Airport, Airport> {
    /**
     * Only the code is compared, so an airport with the same code but other fields changed is
     * dropped.
     */
    override fun call(airports: Observable<Airport>): Observable<Airport> = airports.distinctUntilChanged(Func1<Airport, String> { it.code })
}
