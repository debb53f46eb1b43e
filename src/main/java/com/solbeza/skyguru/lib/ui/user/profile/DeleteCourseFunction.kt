package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.FlightRepository

/**
 * Used while a download is in progress. The stateStore handles the deletion request.
 */
internal object DeleteCourseFunction : (FlightRepository) -> Unit {
  override fun invoke(dataService: FlightRepository) = dataService.stateStore.requestDeletion()
}
