/*
 * Ignores its three Unit inputs and returns true on every call.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func3

internal object AlwaysTrueCombiner : Func3<Unit, Unit, Unit, Boolean> {
    override fun call(t: Unit, t2: Unit, t3: Unit): Boolean = true
}
