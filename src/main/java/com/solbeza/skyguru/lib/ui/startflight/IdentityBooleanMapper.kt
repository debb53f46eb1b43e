/*
 * Returns each Boolean unchanged, so as a filter it keeps only true.
 */
package com.solbeza.skyguru.lib.ui.startflight

import unnamed.ejw

internal object IdentityBooleanMapper : ejw<Boolean, Boolean> {
    override fun a(value: Boolean) = value
}
