package com.solbeza.skyguru.lib.ui.startflight

import unnamed.DataService
import unnamed.ejd

/**
 * Picks the loading dialog stream; each emission carries only Unit, with no data.
 */
internal object LoadingDialogSelector : (DataService) -> ejd<Unit> {
    override fun invoke(dataService: DataService) = dataService.store.observeLoadingDialog()
}
