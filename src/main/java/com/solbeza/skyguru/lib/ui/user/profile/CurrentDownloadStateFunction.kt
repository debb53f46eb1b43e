package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.DownloadState
import unnamed.FlightRepository

/**
 * The Unit parameter takes the click event, so the state is read per click.
 */
internal object CurrentDownloadStateFunction : (FlightRepository, Unit) -> DownloadState {
  override fun invoke(dataService: FlightRepository, unit: Unit) = dataService.stateStore.currentDownloadState()
}
