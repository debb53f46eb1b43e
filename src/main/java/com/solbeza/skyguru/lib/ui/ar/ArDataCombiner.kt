/*
 * Packs the three latest values from combineLatest into one ARData, keeping the departure time,
 * points and cities in the same order.
 */
package com.solbeza.skyguru.lib.ui.ar

import java.util.Date
import unnamed.City
import unnamed.Point
import rx.functions.Func3

object ArDataCombiner : Func3<Date, List<Point>, List<City>, ARActivity.ARData> {
    override fun call(actDepTime: Date, points: List<Point>, cities: List<City>): ARActivity.ARData {
        return ARActivity.ARData(actDepTime, points, cities)
    }
}
