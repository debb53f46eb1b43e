/*
 * Maps a data service to its stream of turbulence zones, usable as a one-argument function.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.DataService
import unnamed.TurbulenceZone

internal object ZonesFunction : (DataService) -> Observable<List<TurbulenceZone>> {
    override fun invoke(dataService: DataService): Observable<List<TurbulenceZone>> = dataService.observeTurbulenceZones()
}
