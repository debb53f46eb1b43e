package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.MapLineController
import unnamed.ejw

/**
 * Lets only non-null controllers through, and must run before NonNullMapper.
 */
internal object NonNullFilter : ejw<MapLineController?, Boolean> {
    override fun a(it: MapLineController?): Boolean = it != null
}
