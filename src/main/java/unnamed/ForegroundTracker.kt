/*
 * Counts the app's started activities to tell a ForegroundListener when the app moves between
 * visible and hidden. register must be called with the Application before any events arrive.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundTracker(private val listener: ForegroundListener) : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Only the step from zero to one started activity signals foreground.
     */
    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0) {
            listener.onForeground()
        }

        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Dropping back to zero signals background.
     */
    override fun onActivityStopped(activity: Activity) {
        startedCount--

        if (startedCount == 0) {
            listener.onBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
