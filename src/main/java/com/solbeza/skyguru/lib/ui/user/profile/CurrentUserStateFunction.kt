/*
 * Reads the current involvement once from the time store; the result may be null.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.DataService
import unnamed.InvolvementSource.Involvement

internal object CurrentUserStateFunction : (DataService) -> Involvement? {
  override fun invoke(dataService: DataService) = dataService.timeStore.getInvolvement()
}
