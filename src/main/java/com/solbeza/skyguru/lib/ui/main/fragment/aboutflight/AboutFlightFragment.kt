/*
 * Shows a flight's departure and arrival weather, plus times, terminals and gates, in views that
 * ButterKnife binds in onCreateView. Between onStart and onStop, two Rx pipelines combine
 * realm-backed DataService streams. One merges the flight and both weather streams into
 * WeatherWidgetData. The other merges both airports and both time streams into
 * FlightInfoWidgetData. Each result passes distinctUntilChanged and is observed on the main thread
 * before it is written to the views. Subclasses supply the layout and the two time streams, and
 * the helper methods turn missing values into one shared placeholder string.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather.AirportWeatherLayout

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import android.support.v4.content.ContextCompat
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.functions.Func4
import rx.subscriptions.CompositeSubscription
import unnamed.Airport
import unnamed.DataService
import unnamed.R
import unnamed.RealmWrapper
import unnamed.TabFragment
import unnamed.celsiusToFahrenheit
import unnamed.locale
import unnamed.toTimeZone
import unnamed.withRealmComputation

/**
 * Subclasses must provide layoutId and both time streams, and the layout must contain every view
 * id bound below, because ButterKnife throws for a required binding it cannot find.
 */
abstract class AboutFlightFragment : TabFragment() {

    companion object {
        private const val TAG = "AboutFlightFragment"
    }

    /**
     * The placeholder used for any missing airport code, airport label, temperature, terminal or
     * gate.
     */
    @BindString(R.string.aboutFlight_infoReplacement)
    lateinit var aboutFlightInfoReplacement: String
    @BindView(R.id.flightInfoLayout)
    lateinit var flightInfoLayout: LinearLayout
    @BindView(R.id.departureWeather)
    lateinit var departureWeather: AirportWeatherLayout
    @BindView(R.id.arrivalWeather)
    lateinit var arrivalWeather: AirportWeatherLayout
    @BindView(R.id.tvTimeDep)
    lateinit var tvTimeDep: TextView
    @BindView(R.id.tvTimeArr)
    lateinit var tvTimeArr: TextView
    @BindView(R.id.tvTerminalDep)
    lateinit var tvTerminalDep: TextView
    @BindView(R.id.tvTerminalArr)
    lateinit var tvTerminalArr: TextView
    @BindView(R.id.tvGateDep)
    lateinit var tvGateDep: TextView
    @BindView(R.id.tvGateArr)
    lateinit var tvGateArr: TextView
    override val tabName: String = TAG

    /**
     * The source for every withRealmComputation call in onStart; the delegate is built from this
     * fragment's lifecycle.
     */
    private val realmWrapper: RealmWrapper by AutoCloseableRealmWrapper(lifecycle)

    /**
     * Holds both pipelines so that onStop can release them together; it is assigned in onStart, so
     * onStop must never run before it.
     */
    private lateinit var dataSubscription: CompositeSubscription

    protected abstract val layoutId: Int

    /**
     * Created lazily on the first format call, when context is attached (context!! throws
     * otherwise). It is kept apart from arrivalTimeFormat because each formatter gets its own
     * airport's time zone in onStart.
     */
    private val departureTimeFormat: DateFormat by lazy { SimpleDateFormat(getString(R.string.locale_android_time_format), context!!.locale) }

    private val arrivalTimeFormat: DateFormat by lazy { SimpleDateFormat(getString(R.string.locale_android_time_format), context!!.locale) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(layoutId, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * The flight-info pipeline emits only after a non-null departure airport, a non-null arrival
     * airport and at least one time from each subclass stream have arrived. Each airport source
     * skips repeats with distinctUntilChanged, so its formatter's time zone is reset only when
     * that airport actually changes.
     */
    override fun onStart() {
        super.onStart()
        // A fresh container on every start, since the previous one was handed to
        // unsubscribeWithLog in onStop.
        dataSubscription = CompositeSubscription()
        // combineLatest waits until every source has emitted once, so no weather is shown until a
        // non-null flight and both weather values exist. The filter drops null flights, so the
        // cast in AsFlightFunction never sees null.
        dataSubscription.addAll(
                Observable.combineLatest(
                        withRealmComputation(realmWrapper, FetchFlightFunction)
                                .filter { IsFlightPresentFunction(it) }
                                .map { AsFlightFunction(it) },
                        withRealmComputation(realmWrapper, FetchDepartureWeatherFunction),
                        withRealmComputation(realmWrapper, FetchArrivalWeatherFunction),
                        Func3 { flight, depWeather, arrWeather ->
                            WeatherWidgetData(
                                    depAirportCode = valueOrPlaceholder(flight.airportDeparture?.code),
                                    depAirportName = airportLabel(flight.airportDeparture),
                                    depTemperature = formatTemperature(depWeather.temperature),
                                    depWeatherIconCode = depWeather.icon,
                                    arrAirportCode = valueOrPlaceholder(flight.airportArrival?.code),
                                    arrAirportName = airportLabel(flight.airportArrival),
                                    arrTemperature = formatTemperature(arrWeather.temperature),
                                    arrWeatherIconCode = arrWeather.icon)
                        })
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { applyWeatherData(it) },
                Observable.combineLatest(
                        // Each airport's time zone is applied to its formatter before times are formatted
                        withRealmComputation(realmWrapper, FetchDepartureAirportFunction)
                                .filter { IsDepartureAirportPresentFunction(it) }
                                .map { AsDepartureAirportFunction(it) }
                                .distinctUntilChanged()
                                .doOnNext { departureTimeFormat.timeZone = toTimeZone(it.timeZone) },
                        withRealmComputation(realmWrapper, FetchArrivalAirportFunction)
                                .filter { IsArrivalAirportPresentFunction(it) }
                                .map { AsArrivalAirportFunction(it) }
                                .distinctUntilChanged()
                                .doOnNext { arrivalTimeFormat.timeZone = toTimeZone(it.timeZone) },
                        withRealmComputation(realmWrapper) { fetchDepartureTimes(it) }
                                .distinctUntilChanged(),
                        withRealmComputation(realmWrapper) { fetchArrivalTimes(it) }
                                .distinctUntilChanged(),
                        Func4 { depAirport, arrAirport, depTime, arrTime ->
                            FlightInfoWidgetData(
                                    depTime = departureTimeFormat.format(depTime),
                                    depTerminal = valueOrPlaceholder(depAirport.terminal),
                                    depGate = valueOrPlaceholder(depAirport.gateNumber),
                                    arrTime = arrivalTimeFormat.format(arrTime),
                                    arrTerminal = valueOrPlaceholder(arrAirport.terminal),
                                    arrGate = valueOrPlaceholder(arrAirport.gateNumber))
                        }
                )
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { applyFlightInfo(it) }
        )
    }

    /**
     * Pairs with onStart: the composite built there is passed to realmWrapper.unsubscribeWithLog
     * here.
     */
    override fun onStop() {
        super.onStop()
        realmWrapper.unsubscribeWithLog(dataSubscription)
    }

    /**
     * Already on the main thread through observeOn; each widget's update is also queued with post
     * and runs on that view's next message-loop turn. The departure and arrival setWeatherIcon
     * calls pass mirrored flag pairs.
     */
    private fun applyWeatherData(data: WeatherWidgetData) {
        departureWeather.post {
            departureWeather.airportCode = data.depAirportCode
            departureWeather.airportName = data.depAirportName
            departureWeather.temperature = data.depTemperature
            departureWeather.setWeatherIcon(getWeatherDrawable(data.depWeatherIconCode), true, false)
        }
        arrivalWeather.post {
            arrivalWeather.airportCode = data.arrAirportCode
            arrivalWeather.airportName = data.arrAirportName
            arrivalWeather.temperature = data.arrTemperature
            arrivalWeather.setWeatherIcon(getWeatherDrawable(data.arrWeatherIconCode), false, true)
        }
    }

    /**
     * Runs on the main thread, so the views are set directly; every field is non-null because
     * placeholders were substituted in the Func4.
     */
    private fun applyFlightInfo(data: FlightInfoWidgetData) {
        tvTimeDep.text = data.depTime
        tvTimeArr.text = data.arrTime
        tvTerminalDep.text = data.depTerminal
        tvTerminalArr.text = data.arrTerminal
        tvGateDep.text = data.depGate
        tvGateArr.text = data.arrGate
    }

    /**
     * The subclass supplies the departure time stream; each Date is formatted in the departure
     * airport's time zone, and repeated dates are skipped.
     */
    abstract fun fetchDepartureTimes(dataService: DataService): Observable<Date>

    abstract fun fetchArrivalTimes(dataService: DataService): Observable<Date>

    /**
     * Returns value unchanged when it is non-null, otherwise the placeholder; an empty string is
     * returned as is.
     */
    protected fun valueOrPlaceholder(value: String?): String {
        return if (value == null) aboutFlightInfoReplacement else value
    }

    /**
     * Example: city Paris and name Orly give "Paris, Orly " with a trailing space, and a null
     * airport gives the placeholder.
     */
    protected fun airportLabel(airport: Airport?): String {
        return if (airport == null) aboutFlightInfoReplacement else "${airport.city}, ${airport.name} "
    }

    /**
     * The sign is chosen before rounding. Example: 67.6°F rounds to 68 and becomes "+68°F"; -3.2°F
     * becomes "-3°F"; -0.4°F takes the unsigned template and rounds to 0, giving "0°F", while
     * 0.0°F gives "+0°F". A null input gives the placeholder.
     */
    protected fun formatTemperature(celsius: Float?): String {
        return if (celsius == null) {
            aboutFlightInfoReplacement
        } else {
            val fahrenheit = celsius.celsiusToFahrenheit()
            val template = if (fahrenheit >= 0) "+%s\u00B0F" else "%s\u00B0F"
            String.format(template, Math.round(fahrenheit))
        }
    }

    // Unknown or missing icon codes fall back to the fog icon
    protected fun getWeatherDrawable(iconCode: String?): Drawable {
        // The PL and SN codes map to snow, RA to rain, TS and GR to storm, bare OVC and SCT to
        // cloud, and SU to sun. Each lookup needs an attached context, and the trailing !! throws
        // if getDrawable returns null.
        return when (iconCode) {
            "PL_SCT", "PL_OVC", "SN_SCT", "SN_OVC" -> ContextCompat.getDrawable(context!!, R.drawable.snow_widget)
            "RA_SCT", "RA_OVC" -> ContextCompat.getDrawable(context!!, R.drawable.rain_widget)
            "TS_SCT", "TS_OVC", "GR_SCT", "GR_OVC" -> ContextCompat.getDrawable(context!!, R.drawable.storm_widget)
            "OVC", "SCT" -> ContextCompat.getDrawable(context!!, R.drawable.cloud_widget)
            "SU" -> ContextCompat.getDrawable(context!!, R.drawable.sun_widget)
            else -> ContextCompat.getDrawable(context!!, R.drawable.fog_widget)
        }!!

    }

    /**
     * distinctUntilChanged compares these values with data-class equality, so an emission whose
     * displayed values are all unchanged is skipped. The icon codes stay nullable and go straight
     * to getWeatherDrawable.
     */
    private data class WeatherWidgetData(
            val depAirportCode: String,
            val depAirportName: String,
            val depTemperature: String,
            val depWeatherIconCode: String?,
            val arrAirportCode: String,
            val arrAirportName: String,
            val arrTemperature: String,
            val arrWeatherIconCode: String?)

    /**
     * Display-ready strings only, compared field by field by distinctUntilChanged before they
     * reach applyFlightInfo.
     */
    private data class FlightInfoWidgetData(
            val depTime: String,
            val depTerminal: String,
            val depGate: String,
            val arrTime: String,
            val arrTerminal: String,
            val arrGate: String)
}
