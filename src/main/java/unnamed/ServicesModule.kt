package unnamed

class ServicesModule(val realm: dmr) {

    /**
     * The heading and audio repositories feed createManagersService. Its result, together with the
     * flight event and user stores, is then passed to createDataService.
     */
    fun createHeadingService(realm: dmr): HeadingRepository = RealmHeadingRepository(realm)

    fun createManagersService(realm: dmr, audioService: AudioRepository, headingService: HeadingRepository): SensorDataSource
            = FlightConditionsRepository(realm, audioService, headingService)

    fun createFlightEventService(realm: dmr): StageRepository2 = RealmStageRepository2(realm)

    fun createUserService(realm: dmr): SettingsHolder = UserDataStore(realm)

    fun createDataService(realm: dmr, managersService: SensorDataSource, flightEventService: StageRepository2, userService: SettingsHolder): DataService {
        return TripRepositoryImpl(realm, managersService, flightEventService, userService)
    }
}
