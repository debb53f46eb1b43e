/*
 * Gives each subclassed service a RealmWrapper from onCreate until onDestroy closes its realm;
 * reading it before onCreate throws.
 */
package unnamed

import android.app.Service

abstract class BaseRealmService : Service() {

    protected lateinit var realmWrapper: RealmWrapper
        private set

    override fun onCreate() {
        super.onCreate()
        realmWrapper = RealmWrapper()
    }

    override fun onDestroy() {
        super.onDestroy()
        realmWrapper.closeRealm()
    }
}
