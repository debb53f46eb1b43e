/*
 * Holds a ContextHolder, plus one AppSettingsFactory and one AppUpdateManagerProvider created with
 * the component, and forwards each getter to one of them on every call. A component can only come
 * from builder(), whose build() requires the holder.
 */
package unnamed

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import io.realm.RealmConfiguration

/**
 * Builds the AppComponent2 graph: the context from ContextHolder, the rest from AppSettingsFactory
 * and AppUpdateManagerProvider. Like an unscoped component, each call asks its provider again.
 */
class DaggerAppComponent private constructor(private val contextHolder: ContextHolder) : AppComponent2 {

    private val appSettingsFactory = AppSettingsFactory()

    private val appUpdateManagerProvider = AppUpdateManagerProvider()

    override fun getContext(): Context = contextHolder.context

    override fun getRealmConfiguration(): RealmConfiguration = appSettingsFactory.getRealmConfiguration()

    /**
     * Calls createReporter on every request, so a consumer such as the manager component asks anew
     * each time.
     */
    override fun getReporter(): FlightTimes = appSettingsFactory.createReporter()

    override val mainActivityClass: Class<*>
        get() = appSettingsFactory.getMainActivityClass()

    override val debugActivityClass: Class<out DebugActivity>
        get() = appSettingsFactory.getDebugActivityClass()

    /**
     * Each call asks the provider again, passing the context from the holder.
     */
    override fun getAppUpdateManager(): AppUpdateManager =
            appUpdateManagerProvider.createAppUpdateManager(getContext())

    class Builder internal constructor() {
        private var contextHolder: ContextHolder? = null

        fun contextHolder(contextHolder: ContextHolder): Builder {
            this.contextHolder = contextHolder
            return this
        }

        // Without a call to contextHolder(...), this throws IllegalStateException with the given
        // message.
        fun build(): AppComponent2 =
                DaggerAppComponent(checkNotNull(contextHolder) { "ContextHolder must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
