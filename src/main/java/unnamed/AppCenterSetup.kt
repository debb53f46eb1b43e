/*
 * Passes its arguments unchanged to AppCenter.start, so App Center itself decides what an empty
 * secret leads to; AppComponent gives an empty one when none is set.
 */
package unnamed

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.AppCenterService

/**
 * Starts App Center with the app's secret and the given services (analytics, crashes).
 */
object AppCenterSetup {

    fun start(application: Application, secret: String, analyticsClass: Class<out AppCenterService>,
              crashesClass: Class<out AppCenterService>) {
        AppCenter.start(application, secret, analyticsClass, crashesClass)
    }
}
