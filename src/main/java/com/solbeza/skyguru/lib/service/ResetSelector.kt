/*
 * Clears the stored download after an incomplete copy in CourseLoadingService.
 */
package com.solbeza.skyguru.lib.service

import unnamed.DataService

internal object ResetSelector : (DataService) -> Unit {
    override fun invoke(p1: DataService) = p1.stateStore.clearDownload()
}
