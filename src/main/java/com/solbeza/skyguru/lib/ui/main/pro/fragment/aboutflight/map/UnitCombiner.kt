package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.ejx

/**
 * Discards both Units, so the combination serves only as a trigger.
 */
internal object UnitCombiner : ejx<Unit, Unit, Unit> {
    override fun a(t1: Unit, t2: Unit) {}
}
