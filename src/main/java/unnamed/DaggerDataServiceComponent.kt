/*
 * Creates nothing until dataService is first read. It then assembles the service from the module's
 * realm and keeps it for the life of the component.
 */
package unnamed

/**
 * Builds the data-service graph from ServicesModule (and AudioServiceModule for the audio
 * repository), all bound to the module's realm. The DataService is built once per component.
 */
class DaggerDataServiceComponent private constructor(private val servicesModule: ServicesModule) : DataServiceProvider {

    /**
     * This lazy is synchronized, so concurrent first reads still build one DataService.
     */
    override val dataService: DataService by lazy {
        val realm = servicesModule.realm
        // The audio and heading services are built first because the managers service takes them.
        // The audio module is used once and not kept.
        val audioService = AudioServiceModule().createAudioService(realm)
        val headingService = servicesModule.createHeadingService(realm)
        servicesModule.createDataService(
                realm,
                servicesModule.createManagersService(realm, audioService, headingService),
                servicesModule.createFlightEventService(realm),
                servicesModule.createUserService(realm))
    }

    class Builder internal constructor() {
        private var servicesModule: ServicesModule? = null

        fun servicesModule(servicesModule: ServicesModule): Builder {
            this.servicesModule = servicesModule
            return this
        }

        /**
         * Throws IllegalStateException when servicesModule(...) was never called.
         */
        fun build(): DataServiceProvider =
                DaggerDataServiceComponent(checkNotNull(servicesModule) { "ServicesModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
