/*
 * Maps a Realm to the file path stored in its configuration.
 */
package com.solbeza.skyguru.lib.ui.debug

import rx.functions.Func1
import unnamed.Realm

object RealmConfigPathMapper : Func1<Realm, String> {
    override fun call(p1: Realm): String {
        return p1.configuration.path
    }
}
