/*
 * Flips the stored flag: it reads the first FlagEntity, treats a missing one as true, and writes
 * the negation. The entity is created if needed.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlagEntity
import unnamed.Realm
import unnamed.findFirstOrNull
import unnamed.findOrCreate

object ToggleBarometerFunction : Function1<Realm, Unit>
{
    override fun invoke(p1: Realm)
    {
        val state = p1.findFirstOrNull(FlagEntity::class.java)
        val flag = state?.value ?: true

        p1.findOrCreate(FlagEntity::class.java).value = !flag
    }
}
