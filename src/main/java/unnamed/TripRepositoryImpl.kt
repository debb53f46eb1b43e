/*
 * Keeps one realm's flight data and exposes it as plain reads, Rx Single loads and Observables
 * that re-emit on every change. Network results come in through updateFlightId,
 * updateFlightDetail, flightUpdate and updateClarify. Each runs as one realm transaction that
 * fills the single flight row via findOrCreate and hands scenario, message, detail and city lists
 * to private Realm helpers, which replace the stored rows. Saving a scenario also rewrites the
 * player state. clearCaches, reloadAll and resetData undo this at three depths: cached downloads,
 * update times only, or every per-flight table listed in flightModels.
 */
package unnamed

import android.content.Context
import com.solbeza.skyguru.lib.model.services.StageService
import io.realm.Realm
import rx.Observable
import rx.Single
import unnamed.CityApi.CityResponse.CityList
import unnamed.FlightApi.FlightIdResponse.FlightIdResult
import unnamed.FlightDelayModels.FlightWeatherResponse.WeatherReport
import unnamed.FlightDetailApi.FlightDetailResponse.FlightDetail
import unnamed.FlightModels.FlightDetailsResponse.FlightDetails
import unnamed.FlightNumberModels.ClarifyResponse.ClarifyRequest
import unnamed.FlightStatusApi.FlightStatusResponse.FlightStatus
import unnamed.MessageListModels.MessageListResponse.MessageList
import unnamed.MessagesModels.MessagesResponse.MessagesData
import unnamed.StagesModels.ProcessResponse.StagesData
import java.util.Date

/**
 * The DataService over one realm. The per-area stores come from their factories on the same realm;
 * the sensor store (managersService) and the involvement store (userService) are handed in by
 * ServicesModule. The flight itself is the single RealmFlight row, the scenario the single
 * ScenarioConfig row, and the player state the single FlightStateEntity row.
 */
class TripRepositoryImpl(
    private val realm: Realm,
    private val managersService: SensorDataSource,
    private val flightEventService: StageRepository,
    private val userService: SettingsHolder
) : DataService {

    /**
     * Created once, at construction, on the same realm as this service; every later access returns
     * the same instance.
     */
    override val store: ChatRepository = ChatRepository.create(realm)
    /**
     * A getter, not a stored store: it always hands out the injected managersService.
     */
    override val stageStore: SensorDataSource get() = managersService
    override val weatherStore: ForceStorage = ForceStorage.create(realm)
    override val stageService: StageService = StageService.createStageStore(realm)
    override val taskStore: TimeWindowStore = TimeWindowStore.create(realm)
    override val fileStore: CheckListStore = CheckListStore.create(realm)
    override val settingsStore: DocumentStore = DocumentStore.create(realm)
    override val stateStore: DownloadStateStore = DownloadStateStore.create(realm)
    /**
     * Like stageStore, a getter that returns the injected userService.
     */
    override val timeStore: SettingsHolder get() = userService
    private val settingsRepository: SettingsRepository = SettingsRepository.create(realm)

    /**
     * Exposed as a function; it returns the one repository created above.
     */
    override fun getSettingsRepository(): SettingsRepository = settingsRepository

    // region Flight

    override val location: Flight?
        get() = realm.findFirstOrNull(RealmFlight::class.java)?.toFlight()

    /**
     * The realm is read when the Single is subscribed, not when it is created.
     */
    override fun loadFlightData(): Single<Flight> = Single.fromCallable { location }

    /**
     * Re-emits on every change to the flight table; filterNonNull drops emissions while no flight
     * row exists.
     */
    override fun observeFlightData(): Observable<Flight> =
        realm.findAllAsObservable(RealmFlight::class.java).filterNonNull().map { it.toFlight() }

    /**
     * Empty while no flight id has been stored.
     */
    override fun getCurrentFlightId(): String = location?.flightId.orEmpty()

    /**
     * Ready once the stored flight has an id.
     */
    override fun observeReady(): Observable<Boolean> =
        realm.findAllAsObservable(RealmFlight::class.java)
            .map { it?.flightId != null }
            .distinctUntilChanged()

    /**
     * Start and end are the actual times when known, then the planned, then the scheduled ones.
     */
    override fun observeStartTime(): Observable<Date> =
        observeFlightDate { it.actualDeparture ?: it.plannedDeparture ?: it.departureTime }

    override fun observeEndTime(): Observable<Date> =
        observeFlightDate { it.actualArrival ?: it.plannedArrival ?: it.arrivalTime }

    /**
     * Unlike observeStartTime, no fallback: only the scheduled time, and nothing is emitted while
     * it is null.
     */
    override fun observeDepartureTime(): Observable<Date> = observeFlightDate { it.departureTime }

    override fun observeArrivalTime(): Observable<Date> = observeFlightDate { it.arrivalTime }

    /**
     * The last update is the time the flight status was last refreshed.
     */
    override fun observeLastUpdate(): Observable<Date> = observeFlightDate { it.updateTimeData }

    /**
     * A one-off read that returns null when there is no flight or no update time.
     */
    override fun getLastUpdate(): Date? = location?.updateTimeData

    override fun getDepartureAirport(): Airport? = location?.airportDeparture

    override fun getArrivalAirport(): Airport? = location?.airportArrival

    /**
     * Flights without a departure airport are skipped, so subscribers only ever see a real
     * airport.
     */
    override fun observeDepartureAirport(): Observable<Airport> =
        observeFlightData().map { it.airportDeparture }.filterNonNull()

    override fun observeArrivalAirport(): Observable<Airport> =
        observeFlightData().map { it.airportArrival }.filterNonNull()

    /**
     * The weather at the departure airport.
     */
    override fun observeWeatherAirports(): Observable<AirportWeather> =
        observeFlightData().map { it.airportWeatherDeparture }.filterNonNull()

    /**
     * Same filtering as the departure weather: no emission while the arrival weather is null.
     */
    override fun observeArrivalWeather(): Observable<AirportWeather> =
        observeFlightData().map { it.airportWeatherArrival }.filterNonNull()

    /**
     * Shared by the date observables. Null dates are dropped, and with no distinct step a date is
     * emitted again on every change to the flight row, even when it is unchanged.
     */
    private fun observeFlightDate(date: (Flight) -> Date?): Observable<Date> =
        observeFlightData().map(date).filterNonNull()

    /**
     * Runs as a single transaction: the flight row is created if missing, then gets the id. A
     * given scenario is saved in "full" mode and given messages replace the stored ones.
     */
    override fun updateFlightId(flightIdResult: FlightIdResult, stagesData: StagesData?, messageList: MessageList?): Observable<Unit> =
        realm.transactionAsObservable {
            it.findOrCreate(RealmFlight::class.java).flightId = flightIdResult.flightId
            stagesData?.let { data -> it.saveScenario(data, "full") }
            messageList?.let { messages -> it.saveMessages(messages) }
        }

    /**
     * The demo flight: scheduled times, airports, their weather and the messages that come with it.
     */
    override fun updateFlightDetail(flightDetail: FlightDetail, stagesData: StagesData?): Observable<Unit> =
        realm.transactionAsObservable {
            // A demo scenario is saved with the default empty mode, so the player is not marked
            // "full".
            it.findOrCreate(RealmFlight::class.java).applyDemoInfo(it, flightDetail)
            flightDetail.messages?.let { messages -> it.saveMessages(messages.toList()) }
            stagesData?.let { data -> it.saveScenario(data) }
        }

    /**
     * Applies, in one transaction, each part that is given.
     */
    override fun flightUpdate(clarifyRequest: ClarifyRequest?, flightStatus: FlightStatus?, flightDetails: FlightDetails?, cityList: CityList?, weatherReport: WeatherReport?, messagesData: MessagesData?, stagesData: StagesData?): Observable<Unit> =
        realm.transactionAsObservable {
            // Looked up once and shared by every step below. Parts passed as null are skipped:
            // with only weatherReport given, just applyWeather runs and the rest of the row is
            // untouched.
            val flight = it.findOrCreate(RealmFlight::class.java)
            clarifyRequest?.let { request -> flight.flightId = request.flightId }
            flightStatus?.let { status -> flight.applyStatus(it, status) }
            flightDetails?.let { details ->
                flight.applyDetails(details)
                // The details are first applied to the flight row, then their lists replace the
                // stored points, zones and sights.
                it.saveDetails(details)
            }
            cityList?.let { cities ->
                it.saveCities(cities)
                // The cities' update time is stamped with the time of this transaction.
                flight.applyCities(Date())
            }
            weatherReport?.let { report -> flight.applyWeather(it, report) }
            messagesData?.let { data ->
                flight.applyMessages(data)
                // Merged by code through saveCustomMessages; unlike saveMessages, messages of
                // other codes are kept.
                it.saveCustomMessages(data.messages.orEmpty())
            }
            stagesData?.let { data -> it.saveScenario(data, "full") }
        }

    /**
     * Like updateFlightId, but the flight row is touched only when a request is given; with a null
     * request and no other parts the transaction changes nothing.
     */
    override fun updateClarify(clarifyRequest: ClarifyRequest?, stagesData: StagesData?, messageList: MessageList?): Observable<Unit> =
        realm.transactionAsObservable {
            clarifyRequest?.let { request -> it.findOrCreate(RealmFlight::class.java).flightId = request.flightId }
            stagesData?.let { data -> it.saveScenario(data, "full") }
            messageList?.let { messages -> it.saveMessages(messages) }
        }

    /**
     * The scenario replaces the stored one; the player starts from its first stages. A pro flight's
     * scenario (the "full" process) marks the player "full": the hub restores only such a flight.
     */
    private fun Realm.saveScenario(stagesData: StagesData, mode: String = "") {
        // All four scenario tables are emptied first, so no stage, auditor or quiz of an earlier
        // scenario survives next to the new one.
        delete(ScenarioConfig::class.java)
        delete(StageConfig::class.java)
        delete(AuditorModel::class.java)
        delete(Quiz2::class.java)
        // The managed copy is what supplies the first-stage ids read below.
        val scenario = copyToRealm(stagesData.build())
        // Reuses the single player-state row or creates it, resetting its start stages and mode to
        // the new scenario.
        findOrCreate(FlightStateEntity::class.java).apply {
            setFirstStage(scenario.firstStageId)
            setStartPhaseStage(scenario.startPhaseStageId)
            setMode(mode)
        }
    }

    /**
     * The messages replace the stored ones, numbered in the order given.
     */
    private fun Realm.saveMessages(messages: List<Advisory>) {
        // Old messages are removed first, so the list fully replaces them.
        delete(TimelineEvent::class.java)
        // The index becomes the sequence: the first advisory gets 0 and the second 1, keeping the
        // server order.
        messages.forEachIndexed { index, advisory -> copyToRealm(TimelineEvent.fromApiWithSequence(advisory, index)) }
    }

    /**
     * The flight's own messages (MessagesLoader) join the general ones as COMMON messages; one
     * whose code is already stored replaces it.
     */
    private fun Realm.saveCustomMessages(messages: List<Advisory>) {
        // Replacement is per advisory. Two advisories with the same code in one list leave only
        // the second, and a null code is matched as the empty code.
        messages.forEach { advisory ->
            where(TimelineEvent::class.java).equalTo("code", advisory.code.orEmpty()).findAll().deleteAllFromRealm()
            copyToRealm(TimelineEvent.fromApiCommon(advisory))
        }
    }

    /**
     * All three tables are emptied even when a list is missing, so details without points leave no
     * points stored.
     */
    private fun Realm.saveDetails(details: FlightDetails) {
        delete(ForecastPoint::class.java)
        delete(ZoneRecord::class.java)
        delete(MutableSight::class.java)
        details.points.orEmpty().forEach { copyToRealm(ForecastPoint.fromPoint(it)) }
        details.zones.orEmpty().forEach { copyToRealm(ZoneRecord.fromZone(it)) }
        details.sightseens.orEmpty().forEach { copyToRealm(MutableSight.fromApi(it)) }
    }

    private fun Realm.saveCities(cityList: CityList) {
        // The whole city table is replaced; a null city list leaves it empty.
        delete(CityBuilder::class.java)
        cityList.cities.orEmpty().forEach {
            copyToRealm(CityBuilder(it.altitude, it.cityType, it.countryIsoName, it.latitude, it.longitude, it.name, it.population))
        }
    }

    // endregion

    // region Stored lists

    override fun getAvailableSensors(): List<AvailableSensor> =
        realm.where(SensorEntity::class.java).findAll().map { it.toSensor() }

    /**
     * The list replaces the stored sensors.
     */
    override fun saveSensors(sensors: List<AvailableSensor>): Observable<Unit> =
        realm.transactionAsObservable {
            // Old rows are deleted first in the same transaction, so an empty list clears every
            // stored sensor.
            it.delete(SensorEntity::class.java)
            sensors.forEach { sensor -> it.copyToRealm(SensorEntity.fromSensor(sensor)) }
        }

    override fun getTurbulenceZones(): List<TurbulenceZone> =
        realm.where(ZoneRecord::class.java).findAll().map { it.toTurbulence() }

    /**
     * An async query that re-emits the whole zone list, converted, on every change to the zone
     * table.
     */
    override fun observeTurbulenceZones(): Observable<List<TurbulenceZone>> =
        realm.where(ZoneRecord::class.java).findAllAsync().asObservable().map { zones -> zones.map { it.toTurbulence() } }

    /**
     * Ordered by timestamp ascending.
     */
    override fun getPoints(): List<Point> =
        realm.where(ForecastPoint::class.java).findAllSorted("timestamp").map { it.toModel() }

    /**
     * The async form of getPoints, with the same timestamp order, re-emitted on each change.
     */
    override fun observePoints(): Observable<List<Point>> =
        realm.where(ForecastPoint::class.java).findAllSortedAsync("timestamp").asObservable().map { points -> points.map { it.toModel() } }

    override fun getCities(): List<City> =
        realm.where(CityBuilder::class.java).findAll().map { it.toCity() }

    /**
     * Stores the holder's data as a new row.
     */
    override fun submit(holder: Holder<*>): Observable<Unit> =
        realm.transactionAsObservable { it.copyToRealm(holder.data) }

    /**
     * Each call adds a new record; nothing is replaced.
     */
    override fun save(data: SensorCollectorData): Observable<Unit> =
        realm.transactionAsObservable { it.copyToRealm(data.toRecord()) }

    // endregion

    // region Player and stages

    /**
     * Without a stored state this is the default player (init_stage, no current stage).
     */
    override fun getFlightState(): Player =
        (realm.findFirstOrNull(FlightStateEntity::class.java) ?: FlightStateEntity()).toPlayer()

    /**
     * Evaluated on subscribe, through getFlightState.
     */
    override fun loadFlightState(): Single<Player> = Single.fromCallable { getFlightState() }

    /**
     * A missing row maps to the default player, so subscribers always receive a Player, also after
     * resetData.
     */
    override fun observeFlightState(): Observable<Player> =
        realm.findAllAsObservable(FlightStateEntity::class.java)
            .map { (it ?: FlightStateEntity()).toPlayer() }

    /**
     * Delegates to the stage service created on this realm.
     */
    override fun getCurrentStage(): Stage? = stageService.selectedStage

    /**
     * Every stored stage config, built into its Stage.
     */
    override fun observeStages(): Observable<List<Stage>> =
        realm.where(StageConfig::class.java).findAllAsync().asObservable()
            .map { configs -> configs.map { it.createStage() } }

    /**
     * The stored auditors whose ids are among codes, built into their runtime form.
     */
    override fun estimateDistances(codes: List<String>): Single<List<DistanceEstimatorV2>> =
        Single.fromCallable {
            // A stage without auditors asks for none; the query takes no empty id list.
            if (codes.isEmpty()) return@fromCallable emptyList<DistanceEstimatorV2>()
            // Only auditors whose id is in codes are returned; unknown codes are simply absent
            // from the result.
            realm.where(AuditorModel::class.java)
                .`in`("id", codes.toTypedArray())
                .findAll()
                .map<AuditorModel, DistanceEstimatorV2> { it.createAuditor() }
        }

    /**
     * Stage id to stage title, for every stored stage.
     */
    override fun getLabels(context: Context): Map<String, String> =
        realm.where(StageConfig::class.java).findAll().associate { it.stageId to it.stageTitle }

    // endregion

    // region Clearing

    /**
     * Drops the downloaded flight details, cities and weather, and clears their update times so
     * the loaders fetch them again.
     */
    override fun clearCaches(): Observable<Unit> =
        realm.transactionAsObservable {
            // The downloaded tables go, and their update times are cleared below so the loaders
            // see them as never fetched.
            it.delete(ForecastPoint::class.java)
            it.delete(ZoneRecord::class.java)
            it.delete(MutableSight::class.java)
            it.delete(CityBuilder::class.java)
            // Unlike reloadAll, the flight status time and the messages time are kept here, so
            // those parts are not fetched again.
            it.findFirstOrNull(RealmFlight::class.java)?.apply {
                airportWeatherDeparture = null
                airportWeatherArrival = null
                updateTimeWeather = null
                updateTimeDetails = null
                updateTimeCities = null
                isCitiesLoaded = null
            }
        }

    /**
     * Clears the update times of the stored flight, so every loader fetches its part again.
     */
    override fun reloadAll(): Observable<Unit> =
        realm.transactionAsObservable {
            // Nothing is deleted: stored data stays visible until each loader replaces it.
            it.findFirstOrNull(RealmFlight::class.java)?.apply {
                updateTimeWeather = null
                updateTimeData = null
                updateTimeDetails = null
                updateTimeMessages = null
                updateTimeCities = null
            }
        }

    /**
     * Deletes the flight and everything recorded for it: scenario, player state, stage history,
     * messages, chat and sensor data.
     */
    override fun resetData(): Observable<Unit> =
        realm.transactionAsObservable {
            // One transaction, so either every listed table is emptied or none is.
            for (model in flightModels) it.delete(model)
        }

    /**
     * The stores hold no resources of their own; the realm is closed by its RealmWrapper.
     */
    override fun release() = Unit

    /**
     * The tables resetData wipes; a new per-flight model survives a reset unless it is added here.
     */
    private val flightModels = listOf(
        RealmFlight::class.java, ScenarioConfig::class.java, StageConfig::class.java,
        AuditorModel::class.java, Quiz2::class.java, QuizProgress2::class.java,
        FlightStateEntity::class.java, StageEntry::class.java, TimelineEvent::class.java,
        CodedStatus::class.java, UiNotificationModel::class.java, ForecastPoint::class.java,
        ZoneRecord::class.java, MutableSight::class.java, CityBuilder::class.java,
        TimedReading::class.java, LocationRecord::class.java, AudioSample::class.java,
        WeatherSnapshot::class.java, SensorRecord::class.java, MutableTurbulenceInfo::class.java
    )

    // endregion
}
