/*
 * Resets the download state store of the given DataService before each course fetch.
 */
package com.solbeza.skyguru.lib.service

import unnamed.DataService

internal object CourseClearer : (DataService) -> Unit {
    override fun invoke(p1: DataService) = p1.stateStore.reset()
}
