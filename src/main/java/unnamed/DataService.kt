/*
 * Declares the app's central data facade: flight state and flight data, weather, sensors,
 * turbulence zones, points, cities, flight times and airports, plus separate stores exposed as
 * properties. Many values come as a pair, a get method for the current value and an observe method
 * returning an Observable of changes. Updates take the parsed server responses and return
 * Observable<Unit> or Single rather than a value.
 */
package unnamed

import android.content.Context
import com.solbeza.skyguru.lib.model.services.StageService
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

interface DataService {

    fun clearCaches(): Observable<Unit>
    fun resetData(): Observable<Unit>
    fun reloadAll(): Observable<Unit>
    fun observeReady(): Observable<Boolean>
    /**
     * The flight state comes in three forms: observeFlightState streams it, loadFlightState gives
     * one value as a Single, and getFlightState returns it directly as a non-null Player.
     */
    fun observeFlightState(): Observable<Player>
    fun loadFlightState(): Single<Player>
    fun getFlightState(): Player
    fun getCurrentFlightId(): String
    fun observeWeatherAirports(): Observable<AirportWeather>
    fun observeArrivalWeather(): Observable<AirportWeather>
    fun getAvailableSensors(): List<AvailableSensor>
    fun getTurbulenceZones(): List<TurbulenceZone>
    fun getPoints(): List<Point>
    fun getCities(): List<City>
    fun observePoints(): Observable<List<Point>>
    fun observeTurbulenceZones(): Observable<List<TurbulenceZone>>
    val store: ChatRepository

    /**
     * The stage and message arguments are nullable and may be passed as null when those responses
     * are absent; the first argument is required.
     */
    fun updateFlightId(flightIdResult: FlightIdResult, stagesData: StagesData?, messageList: MessageList?): Observable<Unit>
    fun updateFlightDetail(flightDetail: FlightDetail, stagesData: StagesData?): Observable<Unit>
    /**
     * Every parameter defaults to null, so a caller names only the responses it has, for example
     * flightUpdate(flightStatus = status), and the rest stay null.
     */
    fun flightUpdate(clarifyRequest: ClarifyRequest? = null, flightStatus: FlightStatus? = null, flightDetails: FlightDetails? = null, cityList: CityList? = null, weatherReport: WeatherReport? = null, messagesData: MessagesData? = null, stagesData: StagesData? = null): Observable<Unit>
    fun updateClarify(clarifyRequest: ClarifyRequest?, stagesData: StagesData?, messageList: MessageList?): Observable<Unit>
    fun submit(holder: Holder<*>): Observable<Unit>
    /**
     * Stores one combined sensor snapshot as a SensorRecord.
     */
    fun save(data: SensorCollectorData): Observable<Unit>
    fun estimateDistances(codes: List<String>): Single<List<DistanceEstimatorV2>>
    fun getLabels(context: Context): Map<String, String>
    val stageStore: SensorDataSource
    fun saveSensors(sensors: List<AvailableSensor>): Observable<Unit>

    /**
     * The stores are read-only properties; SettingsRepository is the one store obtained through a
     * method instead.
     */
    val weatherStore: ForceStorage
    val stageService: StageService
    val taskStore: TimeWindowStore
    val fileStore: CheckListStore
    val settingsStore: DocumentStore
    val stateStore: DownloadStateStore
    fun getSettingsRepository(): SettingsRepository
    val timeStore: SettingsHolder

    fun release()

    val location: Flight?
    fun loadFlightData(): Single<Flight>
    fun observeFlightData(): Observable<Flight>
    fun observeStartTime(): Observable<Date>
    fun observeEndTime(): Observable<Date>
    fun observeDepartureTime(): Observable<Date>
    fun observeArrivalTime(): Observable<Date>
    fun observeLastUpdate(): Observable<Date>
    /**
     * The direct read can return null, while observeLastUpdate is typed to emit only non-null Date
     * values.
     */
    fun getLastUpdate(): Date?

    fun getDepartureAirport(): Airport?
    fun getArrivalAirport(): Airport?
    fun observeDepartureAirport(): Observable<Airport>
    fun observeArrivalAirport(): Observable<Airport>

    fun getCurrentStage(): Stage?
    fun observeStages(): Observable<List<Stage>>

}
