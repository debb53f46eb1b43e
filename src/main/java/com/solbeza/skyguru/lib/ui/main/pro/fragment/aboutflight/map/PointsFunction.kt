/*
 * Maps a data service to its stream of stored route points, usable as a one-argument function.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.DataService
import unnamed.Point

internal object PointsFunction : (DataService) -> Observable<List<Point>> {
    override fun invoke(dataService: DataService): Observable<List<Point>> = dataService.observePoints()
}
