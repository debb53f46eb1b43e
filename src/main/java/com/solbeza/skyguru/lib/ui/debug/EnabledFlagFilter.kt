/*
 * Reads the flag's value and falls back to true when no FlagEntity exists.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlagEntity
import rx.functions.Func1

object EnabledFlagFilter : Func1<FlagEntity?, Boolean> {
    override fun call(p1: FlagEntity?): Boolean {
        return p1?.value ?: true
    }
}
