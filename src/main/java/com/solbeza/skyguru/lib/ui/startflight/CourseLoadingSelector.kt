package com.solbeza.skyguru.lib.ui.startflight

import unnamed.DataService
import unnamed.ejd

/**
 * Picks the course loading error stream out of the data service's state store.
 */
internal object CourseLoadingSelector : (DataService) -> ejd<Boolean> {
    override fun invoke(dataService: DataService) = dataService.stateStore.observeCourseLoadingError()
}
