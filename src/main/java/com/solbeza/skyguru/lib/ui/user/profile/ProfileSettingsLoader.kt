package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.FlightRepository
import unnamed.InvolvementSource

/**
 * Reads the stored involvement; onResume uses it to restore the seek bar.
 */
internal object ProfileSettingsLoader : (FlightRepository) -> InvolvementSource.Involvement {

    override fun invoke(dataService: FlightRepository): InvolvementSource.Involvement = dataService.timeStore.involvement;
}
