/*
 * Gives the Unit stream from the store's repair call for a DataService.
 */
package com.solbeza.skyguru.lib.ui.startflight

import unnamed.DataService
import rx.Observable

internal object LoadingDialogSelector : (DataService) -> Observable<Unit> {
    override fun invoke(dataService: DataService) = dataService.store.repair()
}
