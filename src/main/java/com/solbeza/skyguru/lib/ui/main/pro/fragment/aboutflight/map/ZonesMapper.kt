/*
 * Predicate for a stream filter over nullable zone lists: true for any list that is present.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.TurbulenceZone

/**
 * Drops a missing zone list; an empty one still passes, so a route without turbulence is drawn.
 */
internal object ZonesMapper : Func1<List<TurbulenceZone>?, Boolean> {
    override fun call(zones: List<TurbulenceZone>?): Boolean = zones != null
}
