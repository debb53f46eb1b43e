package com.solbeza.skyguru.lib.service

import unnamed.ejs

/**
 * Ignores the download chain's result; only its errors are logged.
 */
internal object NoOpCompletionFinal : ejs<Unit> {
    override fun a(t: Unit) {
    }
}
