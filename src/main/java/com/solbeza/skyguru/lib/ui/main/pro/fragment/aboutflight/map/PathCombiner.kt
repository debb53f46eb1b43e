/*
 * Orders the polyline points for the map.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func2
import unnamed.MapPoint

/**
 * The whole path drawn on the map: departure airport, the route points, arrival airport. The pair
 * holds (arrival, departure).
 */
internal object PathCombiner : Func2<Pair<MapPoint, MapPoint>, List<MapPoint>, List<MapPoint>> {
    /**
     * With airports (A, D) and points [p1, p2] the result is [D, p1, p2, A]; with no points it is
     * [D, A].
     */
    override fun call(airports: Pair<MapPoint, MapPoint>, waypoints: List<MapPoint>): List<MapPoint> =
            listOf(airports.second) + waypoints + airports.first
}
