package com.solbeza.skyguru.lib.service

import unnamed.DownloadState
import unnamed.ejw

/**
 * Passes a state only when no download is running.
 */
internal object NotDownloadingFilter : ejw<DownloadState, Boolean> {
    override fun a(t: DownloadState): Boolean = t != DownloadState.DOWNLOADING
}
