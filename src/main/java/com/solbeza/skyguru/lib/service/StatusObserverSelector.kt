/*
 * Exposes the stored download status as a stream, which CourseLoadingService watches to stop a
 * copy.
 */
package com.solbeza.skyguru.lib.service

import rx.Observable
import unnamed.DataService

import unnamed.DownloadState

internal object StatusObserverSelector : (DataService) -> Observable<DownloadState> {
    override fun invoke(p1: DataService): Observable<DownloadState> = p1.stateStore.observeStatus()
}
