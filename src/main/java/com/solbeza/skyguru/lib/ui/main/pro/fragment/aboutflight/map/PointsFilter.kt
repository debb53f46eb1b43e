/*
 * Predicate for a stream filter: false for an empty point list and true otherwise.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.Point

/**
 * A route needs points; an empty list draws nothing.
 */
internal object PointsFilter : Func1<List<Point>, Boolean> {
    override fun call(points: List<Point>): Boolean = points.isNotEmpty()
}
