/*
 * Builds repositories over a Realm and combines them into a TripRepositoryImpl that serves as the
 * DataService.
 */
package unnamed

class ServicesModule(val realm: Realm) {

    fun createHeadingService(realm: Realm): HeadingRepository = RealmHeadingRepository(realm)

    fun createManagersService(realm: Realm, audioService: AudioRepository, headingService: HeadingRepository): SensorDataSource
            = FlightConditionsRepository(realm, audioService, headingService)

    fun createFlightEventService(realm: Realm): StageRepository = RealmStageRepository2(realm)

    fun createUserService(realm: Realm): SettingsHolder = UserDataStore(realm)

    /**
     * Needs the three services from the other factory methods first; every method uses the realm
     * passed to it, not the realm property.
     */
    fun createDataService(realm: Realm, managersService: SensorDataSource, flightEventService: StageRepository, userService: SettingsHolder): DataService {
        return TripRepositoryImpl(realm, managersService, flightEventService, userService)
    }
}
