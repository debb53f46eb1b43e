/*
 * Ignores the values of the main download chain, where only its end matters.
 */
package com.solbeza.skyguru.lib.service

import rx.functions.Action1

internal object NoOpCompletionFinal : Action1<Unit> {
    override fun call(t: Unit) {
    }
}
