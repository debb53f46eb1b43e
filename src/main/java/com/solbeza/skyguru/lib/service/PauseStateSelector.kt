package com.solbeza.skyguru.lib.service

import unnamed.DataService
import unnamed.ejd

/**
 * Stream of pause flags: true stops the managers, false starts them.
 */
internal object PauseStateSelector : Function1<DataService, ejd<Boolean>> {
    override fun invoke(p1: DataService): ejd<Boolean> = p1.observePauseState()
}
