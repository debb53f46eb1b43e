package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.ejy

/**
 * Ignores all three inputs and returns true, so only emission timing matters.
 */
internal object AlwaysTrueCombiner : ejy<Unit, Unit, Unit, Boolean> {
    override fun a(t: Unit, t2: Unit, t3: Unit): Boolean = true
}
