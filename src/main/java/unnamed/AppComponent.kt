/*
 * Groups the settings into build identity (type, flavor, versions, ids), the API and content
 * hosts, runtime switches (mock, logging, tracing, offline, sensors) and values that pre-fill the
 * debug start screens. In the property-backed implementation some getters derive from others.
 * pathWithVersion comes from apiPath and apiVersion, and isReady comes from isOfflineMode. Callers
 * read the derived getter rather than rebuild the value.
 */
package unnamed

/**
 * The build settings of the app module (what a build script puts in BuildConfig): build type and
 * flags, versions, ids, and the hosts the API and the content (processes, video) are read from.
 * BaseApplication.component holds the one the app module supplies (AppDelegates.appComponent).
 */
interface AppComponent {

    /** App Center app secret; empty when the build carries none. */
    val appCenterSecret: String

    /**
     * In the property-backed implementation, isDebug, isRelease and isTestBuild each compare
     * buildType() with one name. Any other build type leaves all three false.
     */
    fun isDebug(): Boolean

    fun isRelease(): Boolean

    /** A build for testers (build type "test"), which shows the debug tools like a debug build. */
    fun isTestBuild(): Boolean

    fun buildType(): String

    fun flavor(): String

    fun versionName(): String

    fun versionCode(): Int

    /**
     * In the property-backed implementation this falls back to versionCode() when no build number
     * is set.
     */
    fun buildNumber(): Int

    fun applicationId(): String

    /** Package of the store listing the market link opens. */
    fun storePackageName(): String

    /** Base URL of the API host, without a trailing slash. */
    fun apiUrl(): String

    fun apiPath(): String

    fun apiVersion(): String

    /** Prefix of every versioned API call, e.g. "api/3". */
    fun pathWithVersion(): String

    /** Prefix of the resource files on the API host (environment, message resources). */
    fun pathResources(): String

    /** Base URL of the content host (processes, video course), without a trailing slash. */
    fun contentUrl(): String

    /** Process version of a full flight; ApiHolder.getApiUrl turns it into the process URL. */
    fun getFullProcess(): String

    /** Process version of a demo (lite) flight. */
    fun getLiteProcess(): String

    /** The app answers from its bundled mock API instead of the network. */
    fun isMockMode(): Boolean

    fun isLoggingEnabled(): Boolean

    fun isTracingEnabled(): Boolean

    fun isOfflineMode(): Boolean

    /**
     * In the property-backed implementation this is the only switch that is on when unset.
     */
    fun isSensorDataCollectionEnabled(): Boolean

    /** The app may go on as if connected (the host lookup too): the offline-mode setting. */
    fun isReady(): Boolean

    /** A demo build: the start screens come pre-filled like in a debug build. */
    fun isDemo(): Boolean

    /** Airport ids the debug start screens are pre-filled with; empty when none is set. */
    fun getDebugDepartureAirport(): String

    fun getDebugArrivalAirport(): String

    /** Flight number the debug start screen is pre-filled with; empty when none is set. */
    val flightNumber: String

    /**
     * True only for a non-blank flightNumber, so a value made of spaces counts as none.
     */
    fun hasFlightNumber(): Boolean

    /** A departure date is set for the debug start screen. */
    fun hasDepartureDate(): Boolean

    /**
     * The platform version a quiz submission carries: the Android release as a number ("8.1.0"
     * gives 8.1), as DeviceInfo sends it for the device.
     */
    fun getCoefficient(): Double

    /** The intro asks for storage (and location) access even when no future flight is set. */
    fun shouldRequestStorageAndLocationPermissions(): Boolean
}
