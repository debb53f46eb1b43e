/*
 * On each updateLines emission, sets zoomEnabled to true, which unlocks MOVE handling in
 * MapFragment, and then re-emits the same controller downstream.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.Observable
import rx.functions.Func1
import unnamed.MapLineController

internal object VisibilityStreamMapper : Func1<MapLineController, Observable<MapLineController>> {
    override fun call(controller: MapLineController): Observable<MapLineController> =
            controller.updateLines()
                            .map { controller.zoomEnabled = true }
                            .map { controller }
}
