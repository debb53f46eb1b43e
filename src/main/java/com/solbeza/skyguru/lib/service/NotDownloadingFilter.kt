/*
 * Passes a status only when it is not DOWNLOADING, so an active download is not started again.
 */
package com.solbeza.skyguru.lib.service

import rx.functions.Func1
import unnamed.DownloadState

internal object NotDownloadingFilter : Func1<DownloadState, Boolean> {
    override fun call(t: DownloadState): Boolean = t != DownloadState.DOWNLOADING
}
