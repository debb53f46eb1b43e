/*
 * Hosts a map view whose MapLineController is fed by Rx streams read through realmWrapper.
 * onViewCreated builds the controller, and its onUpdate callback calls bindStreams and then the
 * subclass hook onMapReady. bindStreams subscribes the GPS, airport, plane-move and route
 * pipelines into one CompositeSubscription, and their results are written into the controller as
 * side effects. A BehaviorSubject throttles the route pipeline so each pass finishes before the
 * next begins. Lifecycle callbacks are forwarded to the controller, and onDestroyView clears the
 * subscriptions and drops the controller.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import unnamed.Airport
import unnamed.BaseDialogFragment
import unnamed.FlightPhase
import unnamed.MapLineController
import unnamed.MapPoint
import unnamed.R
import unnamed.TurbulenceZone
import unnamed.flatMapWithRealmValue
import unnamed.timerDelay
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

abstract class MapFragment : BaseDialogFragment() {

    /**
     * Collects every subscription made in bindStreams. It is cleared in onDestroyView and
     * unsubscribed in onDestroy if still open.
     */
    protected val subscriptions = CompositeSubscription()
    /**
     * Null before onViewCreated and after onDestroyView. Every use goes through ?. or
     * NonNullFilter, so results arriving in those windows are ignored.
     */
    var mapController: MapLineController? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Streams are bound in the onUpdate callback rather than here, so nothing reaches the
        // controller before it reports the map ready. context!! throws if the fragment is not
        // attached.
        mapController = MapLineController(
            context!!,
            mapView,
            getFragmentName(),
            object : MapLineController.Callback {
                override fun onUpdate() {
                    logMessage("Mapbox map ready")
                    bindStreams()
                    onMapReady()
                }
            }
        )

        // Receives the Bundle that onSaveInstanceState filled through saveState.
        mapController?.onCreate(savedInstanceState)
    }

    abstract fun getFragmentName(): String

    abstract fun onMapReady()

    /**
     * Reading this before ButterKnife binds it throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.mapView)
    lateinit var mapView: SkyGuruMapView

    /**
     * The permission lint check is suppressed, so callers must hold location permission before
     * subscribing; without it the LocationManager calls throw SecurityException. BUFFER keeps
     * every fix if the subscriber falls behind.
     */
    @SuppressLint("MissingPermission")
    open fun locationStream(): Observable<Location> =
            Observable.create({ observableEmitter: Emitter<Location> ->
                val locationEmitter =
                        LocationEmitter(observableEmitter)

                val locationManager = context!!
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Emits the cached GPS fix, if there is one, right away so the marker can be
                // placed before the first live update.
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        ?.let(observableEmitter::onNext)
                // The cancellation is set before updates are requested, so an unsubscribe at any
                // later point runs it with this manager and listener.
                observableEmitter.setCancellation(LocationUnsubscriber(locationManager, locationEmitter))
                // A minimum time of 0 and a distance of 0f ask for every update the GPS provider
                // produces.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0f,
                        locationEmitter
                )
            }, Emitter.BackpressureMode.BUFFER)

    open fun bindStreams() {
        // The subject starts with one Unit and is zipped with combinedState below. The first
        // combined state passes at once, and each later one passes only after the pipeline end
        // calls subject.onNext again; states in between wait in the zip buffer.
        subject = BehaviorSubject.create()
        subject.onNext(Unit)

        subscriptions.addAll(
                locationStream()
                        .subscribe({
                            mapController?.initGpsMarker(it)
                        }, LocationErrorConsumer),

                arrivalAirportStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            logMessage("Airport Arrival = $it")
                            // Null airports are skipped, so the controller keeps its previous
                            // value.
                            if (it != null) {
                                mapController?.arrivalAirport = it
                                mapController?.updateArrivalAirport()
                            }
                        }, {
                            logError("AirportArrivalObservable error", it)
                        }),

                departureAirportStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            logMessage("Airport Departure:$it")
                            if (it != null) {
                                mapController?.departureAirport = it
                                mapController?.updateDepartureAirport()
                            }
                        }, {
                            logError("AirportArrivalObservable error", it)
                        }),

                actualDepartureStream()
                                .flatMap { actualDeparture ->
                                    moveStream(actualDeparture)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { action ->
                                    logMessage("Action=${action.type},${action.date}")
                                    when (action.type) {
                                        MoveAction.ActionType.MOVE -> {
                                            val now = Date()
                                            // Moves the plane only once now is past action.date
                                            // and zoomEnabled is true, which
                                            // VisibilityStreamMapper sets after the lines update.
                                            // For example, with a date of 10:00, now at 10:05 and
                                            // zoom enabled, this calls movePlane(10:05). At 09:55,
                                            // or with zoom still disabled, nothing happens.
                                            if (now.after(action.date) && mapController?.zoomEnabled == true) {
                                                mapController?.movePlane(now)
                                            }
                                        }
                                        MoveAction.ActionType.MOVE_TO_AIRPORT -> {
                                            // Uses the action's own date, not the current time.
                                            mapController?.updatePlanePosition(action.date)
                                        }
                                        MoveAction.ActionType.NONE -> {}
                                    }
                                    // The explicit Unit keeps the element type matching the
                                    // Unit consumer.
                                    Unit
                                }
                                .timerDelay(3, TimeUnit.SECONDS)
                        .subscribe(
                                {
                                },
                                {
                                    logError("Move Plane error", it)
                                }), Observable
                .zip(
                        combinedState()
                                .map {
                                    // The body yields Unit, which is the type UnitCombiner
                                    // expects, so the Boolean from combinedState is dropped.
                                    val thread = Thread.currentThread()
                                    logMessage("Thread=${thread.name}")
                                },
                        subject,
                        UnitCombiner
                )
                .map { mapController }
                .filter(NonNullFilter)
                .map(NonNullMapper)
                .flatMap(
                        VisibilityStreamMapper
                )
                .observeOn(Schedulers.computation())
                .flatMap { currentMapController ->
                    currentMapController
                            .updateTurbulenceLine()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // The whole route is framed only on a pass that finds
                                // trackingEnabled false. Setting it true afterwards stops later
                                // passes from reframing the camera.
                                logMessage("Move observable: isFirstVisible=${currentMapController.trackingEnabled}")
                                if (currentMapController.trackingEnabled == false) {
                                    currentMapController.focusOnAllWay()
                                    currentMapController.trackingEnabled = true
                                }
                            }
                            .map {
                                currentMapController.initPlaneMarker()
                                currentMapController
                            }


                }.flatMap { controller ->
                    stageStream()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // The Boolean from StageMapper chooses how the plane is placed:
                                // true uses initPlaneMarker, false builds it from the points.
                                if (it) {
                                    controller?.initPlaneMarker()
                                } else {
                                    controller?.initPlaneFromPoints()
                                }
                            }
                }
                        .map {
                            // Marks this pass as done, which releases the next buffered
                            // combinedState into the zip. An error ends the whole subscription,
                            // and no further passes run.
                            subject.onNext(Unit)
                        }.subscribe(
                                {
                                },
                                {
                                    logError("showMapObservable error", it)
                                })
        )
    }

    /**
     * Starts from a single Unit, reads a value through realmWrapper, logs it and maps it to the
     * marker choice.
     */
    private fun stageStream(): Observable<Boolean> =
            Observable.just(Unit)
                    .flatMapWithRealmValue(
                            realmWrapper,
                            StageCombiner
                    )
                    .doOnNext { logMessage("Current stage = $it") }
                    .map(StageMapper)

    /**
     * Has the same shape as stageStream, but MoveActionMapper turns the value into a MoveAction
     * tied to the given departure date. It is rebuilt for each actualDepartureStream emission.
     */
    private fun moveStream(currentDeparture: Date): Observable<MoveAction> =
            Observable.just(Unit)
                    .flatMapWithRealmValue(
                            realmWrapper,
                            MoveActionCombiner
                    )
                    .doOnNext { logMessage("Current stage move action = $it") }
                    .map(MoveActionMapper(currentDeparture))

    /**
     * Emits nothing until points, zones and the departure date have each produced a value. After
     * that it ticks on every change of any of them. The maps store each value into the controller,
     * and the emitted value is always true.
     */
    protected fun combinedState(): Observable<Boolean> =
            Observable.combineLatest(
                    pointsStream()
                            .map {
                                if (it != null) {
                                    logMessage("Points With Airport: poinsSize=${it.size}")
                                    mapController?.points = it
                                }
                            },
                    zonesStream()
                            .map {
                                logMessage("Zones: zonesSize=${it.size}")
                                mapController?.zones = it
                            },
                    departureStream()
                            .map {
                                logMessage("Actual Departure=$it")
                                // Date.time is in milliseconds, so dividing by 1000 keeps whole
                                // seconds: 1_700_000_123_456 becomes 1_700_000_123.
                                mapController?.timeOffset = it.time / 1000L
                            },
                    AlwaysTrueCombiner
            )

    /**
     * zipWith pairs the n-th arrival with the n-th departure, so a pair forms only when both have
     * emitted. These airport chains are built apart from the ones that bindStreams subscribes to.
     */
    private fun pointsStream(): Observable<List<MapPoint>> =
                    Observable.combineLatest(
                            arrivalAirportStream()
                                    .zipWith(departureAirportStream()) { arrival: Airport, departure: Airport ->
                                        MapPoint.fromAirport(arrival) to MapPoint.fromAirport(departure)
                                    },
                            nearbyPointStream(),
                            PathCombiner
                    )

    private fun actualDepartureStream(): Observable<Date> =
                    withRealmComputationValue(
                            realmWrapper,
                            DateFromRealmFunction
                    )
                    .filter(DateRequireMapper)
                    .map(CastToDateMapper)

    /**
     * Reads through a different Realm function than actualDepartureStream. Only this stream sets
     * the time offset.
     */
    private fun departureStream(): Observable<Date> =
                    withRealmComputation(
                            realmWrapper,
                            DepartureDateFunction
                    )
                    .filter(DepartureDateFilter)
                    .map(DepartureDateMapper)

    private fun departureAirportStream(): Observable<Airport> =
                    withRealmComputation(
                            realmWrapper,
                            DepartureAirportFunction
                    )
                            .compose(DepartureCodeSelector)

    private fun arrivalAirportStream(): Observable<Airport> =
                    withRealmComputation(realmWrapper, ArrivalAirportFunction)
                    .compose(ArrivalCodeSelector)

    private fun nearbyPointStream(): Observable<List<MapPoint>> =
                    withRealmComputation(
                            realmWrapper,
                            PointsFunction
                    )
                    .filter(PointsFilter)
                    .compose(PointsCombiner)

    private fun zonesStream(): Observable<List<TurbulenceZone>> =
                    withRealmComputation(
                            realmWrapper,
                            ZonesFunction
                    )
                    .filter(ZonesMapper)
                    .compose(ZonesCombiner)

    /**
     * Prefixes each message with getFragmentName so that output from different subclasses can be
     * told apart.
     */
    protected fun logMessage(msg: String) {
        logger.info("${getFragmentName()} fragment: $msg")
    }

    protected fun logError(msg: String, error: Throwable) {
        logger.error("${getFragmentName()} fragment error: $msg", error)
    }

    @OnClick(R.id.turbulenceButton)
    fun onTurbulenceButtonClick(button: TextView) {
        // From AVG this switches to max. Any other mode, or a null controller, takes the AVG
        // branch; with no controller, that branch only changes the label.
        button.text = if (mapController?.mode == MapLineController.TurbulenceMode.AVG) {
            mapController?.showMaxTurbulence()
            context!!.getString(R.string.max)
        } else {
            mapController?.showAvgTurbulence()
            context!!.getString(R.string.avg)
        }
    }

    override fun onStart() {
        super.onStart()
        mapController?.start()
    }

    override fun onResume() {
        super.onResume()
        mapController?.resume()
    }

    override fun onPause() {
        super.onPause()
        mapController?.pause()
    }

    override fun onStop() {
        super.onStop()
        mapController?.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapController?.saveState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapController?.lowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()

        // onDestroyView runs first and only clears the composite, which leaves it open, so this
        // branch normally still runs and closes it for good. The controller is usually already
        // null by this point.
        when {
            !subscriptions.isUnsubscribed -> {
                logMessage("Unsubscribe")
                realmWrapper.unsubscribeWithLog(subscriptions)
            }
        }
        mapController?.destroy()
    }

    /**
     * clear unsubscribes the current subscriptions but keeps the composite usable for a new view.
     * The controller is nulled before super so that late results find no controller.
     */
    override fun onDestroyView() {
        subscriptions.clear()
        mapController?.destroy()
        mapController = null
        super.onDestroyView()
    }

    /**
     * Created in bindStreams before any pipeline that reads it is subscribed.
     */
    private lateinit var subject: BehaviorSubject<Unit>

    /**
     * Describes one plane step. NONE does nothing, MOVE advances the plane to the current time
     * once date has passed, and MOVE_TO_AIRPORT positions it at date.
     */
    class MoveAction(val date: Date, val type: ActionType) {

        enum class ActionType {
            NONE,
            MOVE,
            MOVE_TO_AIRPORT
        }

        companion object {

            /**
             * Each factory passes the date through unchanged; they differ only in the type.
             */
            fun move(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.MOVE)

            fun moveToAirport(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.MOVE_TO_AIRPORT)

            fun none(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.NONE)

        }
    }

    companion object
}
