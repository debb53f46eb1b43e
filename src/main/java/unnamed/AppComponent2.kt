/*
 * Defines the application-wide dependencies other components draw on: the Android Context, Realm
 * storage settings, the update manager and the main and debug activity classes.
 */
package unnamed

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import io.realm.RealmConfiguration

interface AppComponent2 {

    fun getContext(): Context

    fun getRealmConfiguration(): RealmConfiguration

    fun getReporter(): FlightTimes

    val mainActivityClass: Class<*>

    /**
     * The bound means only a DebugActivity type can be supplied here.
     */
    val debugActivityClass: Class<out DebugActivity>

    fun getAppUpdateManager(): AppUpdateManager
}
