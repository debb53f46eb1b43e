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
import unnamed.Airport
import unnamed.BaseDialogFragment
import unnamed.FlightPhase
import unnamed.MapLineController
import unnamed.Point
import unnamed.R
import unnamed.TurbulenceZone
import unnamed.Waypoint
import unnamed.ejb
import unnamed.ejd
import unnamed.ejo
import unnamed.ejs
import unnamed.epl
import unnamed.epo
import unnamed.ept
import unnamed.flatMapWithRealmValue
import unnamed.timerDelay
import unnamed.unsubscribeWithLog
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

/**
 * Subclasses supply the fragment name used in logs and a hook that runs once the map controller
 * reports ready.
 */
abstract class MapFragment : BaseDialogFragment() {

    protected val subscriptions = ept()
    /**
     * Stays null until onViewCreated, so every use below goes through a null-safe call.
     */
    var mapController: MapLineController? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindStreams runs only from this callback, so no data stream is subscribed before the map
        // reports ready.
        mapController = MapLineController(
            context,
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

        // Called right after construction so the controller can restore its own saved state.
        mapController?.onCreate(savedInstanceState)
    }

    abstract fun getFragmentName(): String

    abstract fun onMapReady()

    @BindView
    lateinit var mapView: SkyGuruMapView

    /**
     * The caller must already hold location permission; without it the LocationManager calls below
     * throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    open fun locationStream(): ejd<Location> =
            ejd.a(ejs<ejb<Location>> { observableEmitter ->
                val locationEmitter =
                        LocationEmitter(observableEmitter)

                val locationManager = context
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The cached fix is emitted first so the GPS marker can appear before the first
                // live update. It is null when no fix is cached, and then nothing is emitted here.
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        ?.let(observableEmitter::a_)
                // Registered before updates are requested, so cleanup is in place for the listener
                // before it can receive anything.
                observableEmitter.a(LocationUnsubscriber(locationManager, locationEmitter))
                // A minimum time of 0 ms and distance of 0 m asks for every GPS fix.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0f,
                        locationEmitter
                )
            }, ejb.a.BUFFER)

    open fun bindStreams() {
        // A fresh subject is created on each bind and seeded with one Unit. Later Units come only
        // from the end of the map pipeline below.
        subject = epo.r()
        subject.a_(Unit)

        subscriptions.a(
                locationStream()
                        .a(ejs<Location> {
                            mapController?.initGpsMarker(it)
                        }, LocationErrorConsumer),

                arrivalAirportStream()
                        .a(ejo.a())
                        .a(ejs<Airport> {
                            logMessage("Airport Arrival = $it")
                            // Null airports are skipped, and the map keeps whatever airport it
                            // already had.
                            if (it != null) {
                                mapController?.setArrivalAirport(it)
                                mapController?.updateArrivalAirport()
                            }
                        }, ejs<Throwable> {
                            logError("AirportArrivalObservable error", it)
                        }),

                departureAirportStream()
                        .a(ejo.a())
                        .a(ejs<Airport> {
                            logMessage("Airport Departure:$it")
                            if (it != null) {
                                mapController?.setDepartureAirport(it)
                                mapController?.updateDepartureAirport()
                            }
                        }, ejs<Throwable> {
                            logError("AirportArrivalObservable error", it)
                        }),

                timerDelay(
                        actualDepartureStream()
                                .d { actualDeparture ->
                                    moveStream(actualDeparture)
                                }
                                .a(ejo.a())
                                .f { action ->
                                    logMessage("Action=${action.type},${action.date}")
                                    when (action.type) {
                                        MoveAction.ActionType.MOVE -> {
                                            val now = Date()
                                            // The plane moves only after the action date has
                                            // passed and zoom has been enabled.
                                            // VisibilityStreamMapper enables zoom once the lines
                                            // are drawn.
                                            if (now.after(action.date) && mapController?.getZoomEnabled() == true) {
                                                mapController?.movePlane(now)
                                            }
                                        }
                                        MoveAction.ActionType.MOVE_TO_AIRPORT -> {
                                            mapController?.updatePlanePosition(action.date)
                                        }
                                        MoveAction.ActionType.NONE -> {}
                                    }
                                    // The explicit Unit keeps the element type matching the
                                    // ejs<Unit> consumer.
                                    Unit
                                }, 3, TimeUnit.SECONDS
                )
                        .a(
                                ejs<Unit> {
                                },
                                ejs<Throwable> {
                                    logError("Move Plane error", it)
                                }), ejd
                .b(
                        combinedState()
                                .f {
                                    val thread = Thread.currentThread()
                                    logMessage("Thread=${thread.name}")
                                },
                        subject,
                        UnitCombiner
                )
                .f { mapController }
                .c(NonNullFilter)
                .f(NonNullMapper)
                .d(
                        VisibilityStreamMapper
                )
                .a(epl.b())
                .d { currentMapController ->
                    currentMapController
                            .updateTurbulenceLine()
                            .a(ejo.a())
                            .f {
                                logMessage("Move observable: isFirstVisible=${currentMapController.getTrackingEnabled()}")
                                // On the first pass the map fits the whole route once. Turning
                                // tracking on stops later passes from refocusing.
                                if (currentMapController.getTrackingEnabled() == false) {
                                    currentMapController.focusOnAllWay()
                                    currentMapController.setTrackingEnabled(
                                            true
                                    )
                                }
                            }
                            .f {
                                currentMapController.initPlaneMarker()
                                currentMapController
                            }


                }.d { controller ->
                    stageStream()
                            .a(ejo.a())
                            .f {
                                // The stage flag chooses between the plane marker and placing the
                                // plane from the route points.
                                if (it) {
                                    controller?.initPlaneMarker()
                                } else {
                                    controller?.initPlaneFromPoints()
                                }
                            }
                }
                        .f{
                            // Each finished pass feeds one Unit back into subject, which is an
                            // input of the combination at the top of this chain.
                            subject.a_(Unit)
                        }.a(
                                ejs<Unit> {
                                },
                                ejs<Throwable> {
                                    logError("showMapObservable error", it)
                                })
        )
    }

    /**
     * A single Unit is turned into one Realm read of the current flight phase, which is logged
     * before it is mapped to a flag.
     */
    private fun stageStream(): ejd<Boolean> =
            ejd.b(Unit)
                    .flatMapWithRealmValue(
                            realmWrapper(),
                            StageCombiner
                    )
                    .c(ejs<FlightPhase> { logMessage("Current stage = $it") })
                    .f(StageMapper)

    /**
     * Same read as stageStream, but the phase is mapped to a MoveAction carrying the given
     * departure date.
     */
    private fun moveStream(currentDeparture: Date): ejd<MoveAction> =
            ejd.b(Unit)
                    .flatMapWithRealmValue(
                            realmWrapper(),
                            MoveActionCombiner
                    )
                    .c(ejs<FlightPhase> { logMessage("Current stage move action = $it") })
                    .f(MoveActionMapper(currentDeparture))

    /**
     * Each source pushes its data into the controller as a side effect. AlwaysTrueCombiner ignores
     * the values, so only when this emits matters.
     */
    protected fun combinedState(): ejd<Boolean> =
            ejd.a(
                    pointsStream()
                            .f {
                                if (it != null) {
                                    logMessage("Points With Airport: poinsSize=${it.size}")
                                    mapController?.setPoints(it)
                                }
                            },
                    zonesStream()
                            .f {
                                logMessage("Zones: zonesSize=${it.size}")
                                mapController?.setZones(it)
                            },
                    departureStream()
                            .f {
                                logMessage("Actual Departure=$it")
                                // Milliseconds are converted to whole seconds, and integer
                                // division truncates: 90_500 ms becomes 90 s.
                                mapController?.setTimeOffset(it.time / 1000L)
                            },
                    AlwaysTrueCombiner
            )

    /**
     * The pair is (arrival, departure). PathCombiner receives it in that order, together with the
     * nearby waypoints.
     */
    private fun pointsStream(): ejd<List<Point>> =
                    ejd.a(
                            arrivalAirportStream()
                                    .b(departureAirportStream()) { arrival: Airport, departure: Airport ->
                                        Airport.toPoint(arrival) to Airport.toPoint(departure)
                                    },
                            nearbyPointStream(),
                            PathCombiner
                    )

    private fun actualDepartureStream(): ejd<Date> =
                    withRealmComputationValue(
                            realmWrapper(),
                            DateFromRealmFunction
                    )
                    .c(DateRequireMapper)
                    .f(CastToDateMapper)

    private fun departureStream(): ejd<Date> =
                    withRealmComputation(
                            realmWrapper(),
                            DepartureDateFunction
                    )
                    .c(DepartureDateFilter)
                    .f(DepartureDateMapper)

    private fun departureAirportStream(): ejd<Airport> =
                    withRealmComputation(
                            realmWrapper(),
                            DepartureAirportFunction
                    )
                            .a(DepartureCodeSelector)

    private fun arrivalAirportStream(): ejd<Airport> =
                    withRealmComputation(realmWrapper(), ArrivalAirportFunction)
                    .a(ArrivalCodeSelector)

    private fun nearbyPointStream(): ejd<List<Waypoint>> =
                    withRealmComputation(
                            realmWrapper(),
                            PointsFunction
                    )
                    .c(PointsFilter)
                    .a(PointsCombiner)

    private fun zonesStream(): ejd<List<TurbulenceZone>> =
                    withRealmComputation(
                            realmWrapper(),
                            ZonesFunction
                    )
                    .c(ZonesMapper)
                    .a(ZonesCombiner)

    /**
     * The prefix tells apart the log lines of different subclasses.
     */
    protected fun logMessage(msg: String) {
        logger().c("${getFragmentName()} fragment: $msg")
    }

    protected fun logError(msg: String, error: Throwable) {
        logger().a("${getFragmentName()} fragment error: $msg", error)
    }

    @OnClick
    fun onTurbulenceButtonClick(button: TextView) {
        // The label names the mode just switched to: from AVG the map shows max and the button
        // reads "max", otherwise the reverse.
        button.text = if (mapController?.getMode() == MapLineController.TurbulenceMode.AVG) {
            mapController?.showMaxTurbulence()
            context.getString(R.string.max)
        } else {
            mapController?.showAvgTurbulence()
            context.getString(R.string.avg)
        }
    }

    /**
     * Lifecycle calls are forwarded to the controller. Before onViewCreated they do nothing.
     */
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

        // Streams are released before the controller is destroyed, because their callbacks call
        // into mapController.
        when {
            !subscriptions.b() -> {
                logMessage("Unsubscribe")
                realmWrapper().unsubscribeWithLog(subscriptions)
            }
        }
        mapController?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned only in bindStreams. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subject: epo<Unit>

    /**
     * The date passed in is the actual departure. The type decides how the handler in bindStreams
     * moves the plane.
     */
    class MoveAction(val date: Date, val type: ActionType) {

        enum class ActionType {
            NONE,
            MOVE,
            MOVE_TO_AIRPORT
        }

        companion object {

            fun move(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.MOVE)

            fun moveToAirport(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.MOVE_TO_AIRPORT)

            /**
             * The handler in bindStreams does nothing for NONE.
             */
            fun none(departureDate: Date): MoveAction =
                    MoveAction(departureDate, MoveAction.ActionType.NONE)

        }
    }

    companion object
}
