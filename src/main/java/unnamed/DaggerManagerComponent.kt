/*
 * The SensorManager and the streams are lazy, so none is created until getSessionManager or
 * getManagerRegistry first needs it. After that, every consumer shares the same stream instance.
 * The session collector and the manager list are built anew on each call from those shared
 * streams. The context and the realm wrapper are captured once, when the component is built.
 */
package unnamed

/**
 * Builds the manager graph for one RealmWrapper: the sensor streams of SensorModule, the twelve
 * managers of ManagerListBuilder and the registry of ManagerComponentModule. The context and the
 * flight times come from the app component. Each stream goes to the parameter named after the data
 * it carries (see SensorModule: the factory names differ from what they yield).
 */
class DaggerManagerComponent private constructor(
        private val appComponent: AppComponent2,
        private val module: ManagerComponentModule
) : ManagerComponent {

    private val sensorModule = SensorModule()

    private val context = appComponent.getContext()

    private val realmWrapper = module.realmWrapper

    /**
     * Created only when the first sensor-based stream is built. The audio and location streams
     * need only the context.
     */
    private val sensorManager by lazy { sensorModule.getSensorManager(context) }

    private val rxSensorManager by lazy { sensorModule.newRxSensorManager(sensorManager) }

    /**
     * Consumers are wired by property name, not by factory name. For example, gravityStream is
     * made by createPressureStream and is the first stream passed to both createSensorDataSource
     * and MotionManager.
     */
    private val gravityStream by lazy { sensorModule.createPressureStream(sensorManager, rxSensorManager) }

    private val gForceStream by lazy { sensorModule.createGravityStream(sensorManager, rxSensorManager) }

    private val pressureStream by lazy { sensorModule.createMagneticStream(sensorManager, rxSensorManager) }

    private val magneticStream by lazy { sensorModule.createOrientationStream(sensorManager, rxSensorManager) }

    private val gyroscopeStream by lazy { sensorModule.createGForceStream(sensorManager, rxSensorManager) }

    /**
     * The only sensor stream that also needs the realm wrapper. The session collector,
     * MotionManager and HeadingManager all share it.
     */
    private val orientationStream by lazy { sensorModule.createSensorStream(sensorManager, rxSensorManager, realmWrapper) }

    private val audioStream by lazy { sensorModule.createAmbientStream(context) }

    private val locationStream by lazy { sensorModule.createBarometerStream(context) }

    /**
     * The arguments follow neither the declaration order nor any name order: pressure comes before
     * gForce, and orientation before magnetic. Moving one changes which stream fills which slot. A
     * null result becomes a NullPointerException.
     */
    override fun getSessionManager(): SensorsDataCollector =
            sensorModule.createSensorDataSource(realmWrapper, gravityStream, pressureStream, gForceStream,
                    orientationStream, magneticStream, gyroscopeStream, audioStream, locationStream)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    override fun getManagerRegistry(): ManagersController =
            module.createManagerRegistry(context, realmWrapper, createManagers())

    /**
     * magneticStream and gyroscopeStream reach only the session collector, since no manager here
     * takes them. The reporter is requested from appComponent each time the list is built.
     */
    private fun createManagers(): Array<BaseManager> = ManagerListBuilder().buildManagers(
            WeatherLoader(context, realmWrapper),
            MotionManager(realmWrapper, gravityStream, pressureStream, gForceStream, orientationStream),
            LocationManager2(realmWrapper, locationStream),
            InfoDataSync(context, realmWrapper),
            PointsLoader(context, realmWrapper),
            HeadingManager(realmWrapper, orientationStream),
            AudioCollector(realmWrapper, audioStream),
            TurbulenceManager(context, realmWrapper),
            SightsManager(context, appComponent.getReporter(), realmWrapper),
            MessagesLoader(context, realmWrapper),
            CitiesLoader(context, realmWrapper),
            MessagesManager(context, realmWrapper))

    class Builder internal constructor() {
        private var appComponent: AppComponent2? = null
        private var managerComponentModule: ManagerComponentModule? = null

        fun appComponent(appComponent: AppComponent2): Builder {
            this.appComponent = appComponent
            return this
        }

        fun managerComponentModule(managerComponentModule: ManagerComponentModule): Builder {
            this.managerComponentModule = managerComponentModule
            return this
        }

        // Both parts are required, and a missing one throws IllegalStateException naming it.
        fun build(): ManagerComponent = DaggerManagerComponent(
                checkNotNull(appComponent) { "AppComponent2 must be set" },
                checkNotNull(managerComponentModule) { "ManagerComponentModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
