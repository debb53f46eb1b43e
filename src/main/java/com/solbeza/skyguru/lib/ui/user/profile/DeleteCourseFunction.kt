/*
 * Clears the stored download record through the data service's state store.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.DataService

internal object DeleteCourseFunction : (DataService) -> Unit {
  override fun invoke(dataService: DataService) = dataService.stateStore.clearDownload()
}
