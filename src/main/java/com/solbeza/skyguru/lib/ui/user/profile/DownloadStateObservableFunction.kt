/*
 * Returns a stream of download states from the state store, which ProfileFragment uses for
 * continuous UI updates.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import rx.Observable
import unnamed.DownloadState
import unnamed.DataService

internal object DownloadStateObservableFunction : (DataService) -> Observable<DownloadState> {
    override fun invoke(dataService: DataService) = dataService.stateStore.observeStatus()
}
