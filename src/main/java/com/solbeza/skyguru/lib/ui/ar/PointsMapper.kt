package com.solbeza.skyguru.lib.ui.ar

import unnamed.DataService
import unnamed.Point

/**
 * Reads the route points from a DataService for the AR data stream.
 */
object PointsMapper : (DataService) -> List<Point> {
    override fun invoke(service: DataService) = service.getPoints()
}
