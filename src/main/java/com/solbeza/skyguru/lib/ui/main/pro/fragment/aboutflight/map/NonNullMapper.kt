/*
 * Narrows the controller to non-null with !!. It throws on null, so it must follow NonNullFilter.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.MapLineController

internal object NonNullMapper : Func1<MapLineController?, MapLineController> {
    override fun call(controller: MapLineController?): MapLineController = controller!!
}
