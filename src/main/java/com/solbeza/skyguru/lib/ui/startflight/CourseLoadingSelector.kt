/*
 * Gives the Boolean stream from the state store's observeFlagOne for a DataService.
 */
package com.solbeza.skyguru.lib.ui.startflight

import unnamed.DataService
import rx.Observable

internal object CourseLoadingSelector : (DataService) -> Observable<Boolean> {
    override fun invoke(dataService: DataService) = dataService.stateStore.observeFlagOne()
}
