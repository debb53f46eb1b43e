/*
 * Base Android application that runs process-wide setup at start. It wires foreground and
 * background tracking, records the launch time and listens for locale changes, then starts App
 * Center, Realm, a logging crash handler and Mapbox. Subclasses supply the component holding the
 * App Center secret, while Realm's default configuration comes from the lazily built components
 * dispatcher. The foreground and background callbacks share sessionStart, so each recorded
 * interval runs from the latest onForeground to the following onBackground.
 */
package unnamed

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.services.android.telemetry.MapboxTelemetry
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import android.support.multidex.MultiDex
import io.realm.Realm
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class BaseApplication : Application(), ForegroundListener{
    companion object {
        var isInitialized: Boolean = false
        var isEnabled: Boolean = true
        var isAnalyticsPaused: Boolean = false

        /**
         * Assigned in onCreate, so reading it before onCreate runs throws, because the lateinit is
         * still uninitialized.
         */
        lateinit var instance: BaseApplication
            private set
    }

    abstract val component: AppComponent

    private lateinit var appLifecycleHandler: ForegroundTracker
    /**
     * Set at construction, so a background callback that comes before any onForeground measures
     * from object creation.
     */
    private var sessionStart = Date()

    /**
     * Built on first access, which in onCreate is the Realm configuration step.
     */
    open val componentsDispatcher by lazy {
        ComponentHolderDelegate(
            DefaultComponentFactory, LazyComponentHolder(DefaultComponentFactory)
        )
    }

    private val localeReceiver = LocaleReceiver()

    override fun onCreate() {
        super.onCreate()

        initLifecycleHandler()
        trackDailyUsage()
        registerLocaleReceiver()

        instance = this
        AppCenterSetup.start(
            application = this,
            secret = component.appCenterSecret,
            analyticsClass = Analytics::class.java,
            crashesClass = Crashes::class.java
        )
        // Realm.init must run before the default configuration is set on the next line.
        Realm.init(this)
        Realm.setDefaultConfiguration(componentsDispatcher.getAppComponent2().getRealmConfiguration())
        LibraryInitializer.init(this)
        // The previous default handler is captured first so CrashHandler can pass each uncaught
        // exception on to it.
        val defHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defHandler))
        Mapbox.getInstance(applicationContext, applicationContext.getString(R.string.mapbox_acces_token))
        MapboxTelemetry.getInstance().setTelemetryEnabled(true)
    }

    private fun registerLocaleReceiver() {
        createNotificationChannel2()
        val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localeReceiver, intentFilter)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any
        // startup code needs their classes.
        MultiDex.install(this)
    }

    private fun trackDailyUsage() {
        val now = Calendar.getInstance().time
        AppLaunchTracker(baseContext).recordFirstLaunchTime(now)
    }

    private fun initLifecycleHandler() {
        appLifecycleHandler = ForegroundTracker(this)
        appLifecycleHandler.register(this)
    }

    override fun onBackground() {
        val now = Date()
        // Only intervals longer than one second are recorded
        if ((now.differenceIn(sessionStart, TimeUnit.SECONDS)) > 1L) {
            AppLaunchTracker(applicationContext).addForegroundInterval(sessionStart, now)
            isAnalyticsPaused = false
        }
    }

    override fun onForeground() {
        sessionStart = Date()
        isAnalyticsPaused = true
    }

    private class CrashHandler(private val handler: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler
    {
        // Logs the exception, then hands it to the wrapped handler, or ends the process with
        // status 2 when there was none.
        override fun uncaughtException(thread: Thread, e: Throwable) {
            AppLogger.getLogger("UNCAUGHT EXCEPTION").error(thread.name, e)
            if (handler != null)
                handler.uncaughtException(thread, e)
            else
                System.exit(2)
        }
    }

    class LocaleReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null) context.createNotificationChannel2()
        }
    }
}
