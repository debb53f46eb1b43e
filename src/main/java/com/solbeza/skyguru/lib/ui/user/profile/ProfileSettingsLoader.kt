/*
 * Reads the stored involvement from a DataService's timeStore; BaseProfileFragment.onResume uses
 * it to set the seek bar.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import unnamed.DataService
import unnamed.InvolvementSource

internal object ProfileSettingsLoader : (DataService) -> InvolvementSource.Involvement {

    override fun invoke(dataService: DataService): InvolvementSource.Involvement = dataService.timeStore.getInvolvement();
}
