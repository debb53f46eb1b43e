package com.solbeza.skyguru.lib.ui.user.profile

import rx.Observable
import unnamed.DownloadState
import unnamed.FlightRepository

/**
 * Emits each download state change, which drives the action text, icon and progress bar.
 */
internal object DownloadStateObservableFunction : (FlightRepository) -> Observable<DownloadState> {
    override fun invoke(dataService: FlightRepository) = dataService.stateStore.observeDownloadState()
}
