/*
 * Marks the stored download cancelled, and CourseLoadingService runs it when the download chain
 * fails.
 */
package com.solbeza.skyguru.lib.service

import unnamed.DataService

internal object FailureClearer : (DataService) -> Unit {
    override fun invoke(p1: DataService) = p1.stateStore.markCancelled()
}
