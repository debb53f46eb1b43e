/*
 * Reads the current download status once, and startDownload filters on that value.
 */
package com.solbeza.skyguru.lib.service

import unnamed.DataService

import unnamed.DownloadState

internal object CurrentStatusSelector : (DataService) -> DownloadState {
    override fun invoke(p1: DataService): DownloadState = p1.stateStore.getStatus()
}
