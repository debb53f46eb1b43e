package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.FlightRepository
import unnamed.InvolvementSource.Involvement

/**
 * Reads the current involvement once. A null result hides the download container.
 */
internal object CurrentUserStateFunction : (FlightRepository) -> Involvement? {
  override fun invoke(dataService: FlightRepository) = dataService.timeStore.currentInvolvement()
}
