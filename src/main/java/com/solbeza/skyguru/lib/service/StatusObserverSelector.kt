package com.solbeza.skyguru.lib.service

import unnamed.DataService
import unnamed.DownloadState
import unnamed.ejd

/**
 * Stream of stored download states used to stop an active copy.
 */
internal object StatusObserverSelector : (DataService) -> ejd<DownloadState> {
    override fun invoke(p1: DataService): ejd<DownloadState> = p1.stateStore.observeDownloadState()
}
