package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.MapLineController
import unnamed.ejw

/**
 * Relies on NonNullFilter running first; a null here throws NullPointerException.
 */
internal object NonNullMapper : ejw<MapLineController?, MapLineController> {
    override fun a(controller: MapLineController?): MapLineController = controller!!
}
