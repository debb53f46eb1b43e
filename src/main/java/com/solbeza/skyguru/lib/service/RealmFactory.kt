/*
 * Builds a new RealmWrapper on each call, which CourseLoadingService uses for its lazy wrapper.
 */
package com.solbeza.skyguru.lib.service

import unnamed.RealmWrapper

internal object RealmFactory : () -> RealmWrapper {
    override fun invoke(): RealmWrapper = RealmWrapper()
}
