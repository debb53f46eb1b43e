/*
 * Enables the weather store; the Unit argument only chains it after InitPositionFunction.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.DataService

object EnableFlagFunction: Function2<DataService, Unit, Unit> {
    override fun invoke(p1: DataService, p2: Unit) {
        p1.weatherStore.setEnabled(true)
    }
}
