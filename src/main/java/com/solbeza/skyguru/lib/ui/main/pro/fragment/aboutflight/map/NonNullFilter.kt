/*
 * Passes only non-null controllers, dropping passes made after the controller is cleared.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.MapLineController

internal object NonNullFilter : Func1<MapLineController?, Boolean> {
    override fun call(it: MapLineController?): Boolean = it != null
}
