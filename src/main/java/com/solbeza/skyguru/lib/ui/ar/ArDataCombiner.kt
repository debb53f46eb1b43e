package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import unnamed.City
import unnamed.Point
import unnamed.ejy

object ArDataCombiner : ejy<Date, List<Point>, List<City>, ARActivity.ARData> {
    override fun a(actDepTime: Date, points: List<Point>, cities: List<City>): ARActivity.ARData {
        // Packs the three latest values unchanged into one ARData for showData.
        return ARActivity.ARData(actDepTime, points, cities)
    }
}
