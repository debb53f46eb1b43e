package com.solbeza.skyguru.lib.ui.user.profile

import rx.Observable
import unnamed.FlightRepository
import unnamed.InvolvementSource.Involvement

/**
 * Emits involvement changes, which AnxiousVisibilityMapper turns into container visibility.
 */
internal object UserStateStreamFunction : (FlightRepository) -> Observable<Involvement> {
  override fun invoke(dataService: FlightRepository) = dataService.timeStore.observeInvolvement()
}
