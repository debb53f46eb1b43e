/*
 * Ignores each value emitted by the download status watcher in CourseLoadingService.
 */
package com.solbeza.skyguru.lib.service

import rx.functions.Action1

internal object NoOpCompletion : Action1<Unit> {
    override fun call(t: Unit) {
    }
}
