package com.solbeza.skyguru.lib.service

import unnamed.ejs

/**
 * Ignores values from the state watcher; only errors are logged.
 */
internal object NoOpCompletion : ejs<Unit> {
    override fun a(t: Unit) {
    }
}
