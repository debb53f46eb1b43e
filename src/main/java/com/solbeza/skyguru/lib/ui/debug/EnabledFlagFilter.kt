package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlagEntity
import unnamed.Mapper

/**
 * A missing entity or a null flag counts as enabled, the same default ToggleBarometerFunction
 * uses.
 */
object EnabledFlagFilter : Mapper<FlagEntity?, Boolean> {
    override fun call(p1: FlagEntity?): Boolean {
        return p1?.flag ?: true
    }
}
