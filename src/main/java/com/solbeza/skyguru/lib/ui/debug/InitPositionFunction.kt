/*
 * Calibrates the weather store to 0,0 only when both min and max are unset; existing bounds are
 * left alone.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.DataService

object InitPositionFunction : Function1<DataService, Unit> {
    override fun invoke(p1: DataService) {
        if (p1.weatherStore.minValue == null && p1.weatherStore.maxValue == null) {
            p1.weatherStore.calibrate(0f, 0f)
        }
    }
}
