package com.solbeza.skyguru.lib.ui.debug

import unnamed.Mapper
import unnamed.Realm

/**
 * Passes on the file path from the Realm configuration.
 */
object RealmConfigPathMapper : Mapper<Realm, String> {
    override fun call(p1: Realm): String {
        return p1.configuration.path
    }
}
