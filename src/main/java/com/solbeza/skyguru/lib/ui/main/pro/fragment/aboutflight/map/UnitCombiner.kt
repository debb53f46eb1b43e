/*
 * Zip combiner that discards both Unit values, because only emission pairing matters.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func2

internal object UnitCombiner : Func2<Unit, Unit, Unit> {
    override fun call(t1: Unit, t2: Unit) {}
}
