/*
 * Reads the current download state once from the state store; the Unit argument goes unused.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.DownloadState
import unnamed.DataService

internal object CurrentDownloadStateFunction : (DataService, Unit) -> DownloadState {
  override fun invoke(dataService: DataService, unit: Unit) = dataService.stateStore.getStatus()
}
