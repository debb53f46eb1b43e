/*
 * Converts stored point lists to map points tagged as route points.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import unnamed.MapPoint
import unnamed.Point
import unnamed.PointType

/**
 * Turns the stored points into route points of the map and passes them on only when they change.
 */
internal object PointsCombiner : Observable.Transformer<List<Point>, List<MapPoint>> {
    override fun call(points: Observable<List<Point>>): Observable<List<MapPoint>> =
            points.distinctUntilChanged()
                    .map { list -> list.map { MapPoint.fromPoint(it).apply { pointType = PointType.ROUTE } } }
}
