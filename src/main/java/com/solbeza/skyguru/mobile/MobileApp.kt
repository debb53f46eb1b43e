/*
 * Concrete application class that exposes AppDelegates.appComponent as the component
 * BaseApplication requires.
 */
package com.solbeza.skyguru.mobile

import unnamed.AppComponent
import unnamed.AppDelegates
import unnamed.BaseApplication

class MobileApp : BaseApplication() {

    private val appComponent = AppDelegates.appComponent

    override val component: AppComponent = appComponent
}
