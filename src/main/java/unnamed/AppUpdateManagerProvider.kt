/*
 * Wraps AppUpdateManagerFactory so the Play Core update manager is obtained from a Context through
 * one method.
 */
package unnamed

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class AppUpdateManagerProvider {

    fun createAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
