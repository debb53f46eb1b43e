/*
 * Creates a single PropertyAppComponent the first time appComponent is read. Most getters call
 * System.getProperty on every call, so a property set later still takes effect. buildType,
 * appCenterSecret and flightNumber are read only once, when the component is created. Several
 * defaults chain: buildNumber falls back to versionCode, storePackageName to applicationId, and
 * contentUrl to apiUrl.
 */
package unnamed

import android.os.Build

/**
 * The app module's build settings. Each value comes from a system property of the same name, so
 * the start command and the tests can point the app at a local server
 * (-Dapp.api.url=http://127.0.0.1:8080); without one, a debug build against this machine.
 */
object AppDelegates {

    private const val LOCAL_HOST = "http://127.0.0.1:8080"

    /**
     * Kotlin's default lazy is synchronized, so threads that race on the first read still get one
     * instance.
     */
    val appComponent: AppComponent by lazy { PropertyAppComponent() }

    private class PropertyAppComponent : AppComponent {

        private fun setting(name: String, default: String): String = System.getProperty(name, default)

        /**
         * String.toBoolean is true only for "true" in any letter case, so "yes" or "1" reads as
         * false.
         */
        private fun flag(name: String, default: Boolean): Boolean = setting(name, default.toString()).toBoolean()

        private val buildType = setting("app.build.type", "debug")

        override val appCenterSecret: String = setting("app.appcenter.secret", "")

        override fun isDebug(): Boolean = buildType == "debug"

        override fun isRelease(): Boolean = buildType == "release"

        override fun isTestBuild(): Boolean = buildType == "test"

        override fun buildType(): String = buildType

        override fun flavor(): String = setting("app.flavor", "mobile")

        override fun versionName(): String = setting("app.version.name", "1.0")

        /**
         * A non-numeric property throws NumberFormatException here. buildNumber throws it too when
         * it falls back to this value.
         */
        override fun versionCode(): Int = setting("app.version.code", "1").toInt()

        override fun buildNumber(): Int = setting("app.build.number", versionCode().toString()).toInt()

        override fun applicationId(): String = setting("app.id", "com.solbeza.skyguru.mobile")

        override fun storePackageName(): String = setting("app.store.package", applicationId())

        override fun apiUrl(): String = setting("app.api.url", LOCAL_HOST).trimEnd('/')

        override fun apiPath(): String = setting("app.api.path", "/api/")

        override fun apiVersion(): String = setting("app.api.version", "v1")

        /**
         * Slashes are trimmed from both ends of apiPath, so "/api/" and "v1" give "api/v1".
         */
        override fun pathWithVersion(): String = apiPath().trim('/') + "/" + apiVersion()

        override fun pathResources(): String = setting("app.api.resources", "resources")

        /**
         * An unset content URL reuses apiUrl, which is already trimmed. A set one is trimmed the
         * same way.
         */
        override fun contentUrl(): String = setting("app.content.url", apiUrl()).trimEnd('/')

        override fun getFullProcess(): String = setting("app.process.full", "full")

        override fun getLiteProcess(): String = setting("app.process.lite", "lite")

        override fun isMockMode(): Boolean = flag("app.mock", false)

        override fun isLoggingEnabled(): Boolean = flag("app.logging", false)

        override fun isTracingEnabled(): Boolean = flag("app.tracing", false)

        override fun isOfflineMode(): Boolean = flag("app.offline", false)

        override fun isSensorDataCollectionEnabled(): Boolean = flag("app.sensor.collection", true)

        override fun isReady(): Boolean = isOfflineMode()

        override fun isDemo(): Boolean = flag("app.demo", false)

        override fun getDebugDepartureAirport(): String = setting("app.debug.departure", "")

        override fun getDebugArrivalAirport(): String = setting("app.debug.arrival", "")

        override val flightNumber: String = setting("app.debug.flight", "")

        override fun hasFlightNumber(): Boolean = flightNumber.isNotBlank()

        override fun hasDepartureDate(): Boolean = setting("app.debug.date", "").isNotBlank()

        /**
         * Takes the leading number of the release string, with at most one fractional part.
         * "8.1.0" gives 8.1 and "11" gives 11.0. When nothing matches, for instance a release name
         * made only of letters or a null release, SDK_INT is used instead.
         */
        override fun getCoefficient(): Double =
                Regex("^\\d+(\\.\\d+)?").find(Build.VERSION.RELEASE.orEmpty())?.value?.toDouble()
                        ?: Build.VERSION.SDK_INT.toDouble()

        override fun shouldRequestStorageAndLocationPermissions(): Boolean = flag("app.permissions.storage", false)
    }
}
