/*
 * Returns a stream of involvement values from the time store; by its declared type, the values are
 * non-null.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import rx.Observable
import unnamed.DataService
import unnamed.InvolvementSource.Involvement

internal object UserStateStreamFunction : (DataService) -> Observable<Involvement> {
  override fun invoke(dataService: DataService) = dataService.timeStore.observeInvolvement()
}
