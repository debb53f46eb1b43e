package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.MapLineController
import unnamed.ejd
import unnamed.ejw

/**
 * Redraws the lines, then enables zoom so MOVE actions can move the plane. It emits the same
 * controller.
 */
internal object VisibilityStreamMapper : ejw<MapLineController, ejd<MapLineController>> {
    override fun a(controller: MapLineController): ejd<MapLineController> =
            controller.updateLines()
                            .f { controller?.setZoomEnabled(true) }
                            .f { controller }
}
