/*
 * A full-screen dialog that hosts an AR child fragment showing cities around either the device's
 * GPS position or a simulated point chosen from elapsed flight time. onCreateView installs the
 * child fragment. onStart configures its adapter and layer manager once and wires the distance and
 * population seek bars to the adapter's filters. onResume combines departure time, points,
 * location and cities into ARData snapshots that renderData draws, and also subscribes to the
 * close button. onPause unsubscribes both streams.
 */
package com.solbeza.skyguru.lib.ui.ar

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.gms.location.LocationRequest
import com.jakewharton.rxbinding.view.clicks
import com.solbeza.skyguru.lib.ui.ar.beyond.fragment.BeyondarFragmentSupport
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func4
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.BaseDialogFragment
import unnamed.City
import unnamed.City2
import unnamed.CityAdapter
import unnamed.LayerManager
import unnamed.Point
import unnamed.R
import unnamed.differenceIn
import unnamed.ensurePermission
import unnamed.flatMapWithRealmValue
import unnamed.getComponent
import unnamed.getDefaultConfig
import unnamed.locationPermissions
import unnamed.scaleDownInt
import unnamed.timerDelay
import unnamed.withRealmComputationValue
import java.util.Date
import java.util.concurrent.TimeUnit

class ARDialogFragment : BaseDialogFragment() {
    /**
     * Delay in seconds applied to the departure-time stream through timerDelay before it feeds
     * combineLatest.
     */
    private val locationTimeoutSeconds = 3L

    /**
     * Set in onStart from the child fragment manager, so it must not be read before onStart has
     * run.
     */
    private lateinit var arFragment: BeyondarFragmentSupport
    /**
     * Null until the first onResume; each onResume replaces it with a fresh composite.
     */
    private var subscriptions: CompositeSubscription? = null

    @BindView(R.id.rlFilterContainer) lateinit var rlFilterContainer: RelativeLayout
    @BindView(R.id.llDebugContainer) lateinit var llDebugContainer: LinearLayout

    @BindView(R.id.ibtnClose) lateinit var ibtnClose: ImageButton
    @BindView(R.id.ibtnShowFilter) lateinit var ibtnShowFilter: ImageButton
    @BindView(R.id.ibtnHideFilter) lateinit var ibtnHideFilter: ImageButton
    @BindView(R.id.pbLoading) lateinit var pbLoading: ProgressBar

    @BindView(R.id.tvNoData) lateinit var tvNoData: TextView
    @BindView(R.id.tvCurrentPoint) lateinit var tvCurrentPoint: TextView
    @BindView(R.id.tvFlightTime) lateinit var tvFlightTime: TextView
    @BindView(R.id.tvGPS) lateinit var tvGPS: TextView

    @BindView(R.id.tvGPSSignal) lateinit var tvGPSSignal: TextView
    @BindView(R.id.tvDistance) lateinit var tvDistance: TextView
    @BindView(R.id.tvPopulation) lateinit var tvPopulation: TextView
    @BindView(R.id.tvDistanceFrom) lateinit var tvDistanceFrom: TextView

    @BindView(R.id.tvDistanceTo) lateinit var tvDistanceTo: TextView
    @BindView(R.id.tvPopulationFrom) lateinit var tvPopulationFrom: TextView
    @BindView(R.id.tvPopulationTo) lateinit var tvPopulationTo: TextView
    @BindView(R.id.sbDistance) lateinit var sbDistance: SeekBar

    @BindView(R.id.sbPopulation) lateinit var sbPopulation: SeekBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ar, container, false)
        ButterKnife.bind(this, view)

        // The AR view lives in a child fragment inside beyondarFrameLayout, which onStart later
        // looks up by that container id.
        childFragmentManager.beginTransaction().replace(R.id.beyondarFrameLayout, BeyondarFragmentSupport()).commit()

        return view
    }

    override fun onStart() {
        super.onStart()

        // When the child manager holds no fragment the dialog dismisses itself instead of setting
        // up the AR view.
        if (!childFragmentManager.fragments.isEmpty()) {
            arFragment = childFragmentManager.findFragmentById(R.id.beyondarFrameLayout) as BeyondarFragmentSupport

            // A null layer manager means the child fragment has not been configured yet, so the
            // adapter, radius and layer manager are created only once and survive later onStart
            // calls.
            if (arFragment.layerManager == null) {
                arFragment.viewRecycler = CityAdapter(activity!!)
                // This radius matches the top of the distance seek bar, so the initial view covers
                // the widest filter.
                arFragment.setRadius(200000)

                arFragment.layerManager = LayerManager(activity!!)
            }
        } else {
            dismiss()
        }

        tvDistance.text = "${getString(R.string.locale_distance)}: " + scaleDownInt(200000) + " ${getString(R.string.locale_km)}"
        tvPopulation.text = "${getString(R.string.locale_population)}: " + scaleDownInt(1000) + " ${getString(R.string.locale_thousand_people)}"

        tvDistanceFrom.text = "${scaleDownInt(1000)} ${getString(R.string.locale_km)}"
        tvDistanceTo.text = "${scaleDownInt(200000)} ${getString(R.string.locale_km)}"

        tvPopulationFrom.text = "${scaleDownInt(1000)} ${getString(R.string.locale_thousand_people)}"
        tvPopulationTo.text = "${scaleDownInt(30000000)} ${getString(R.string.locale_thousand_people)}"

        // seek bar ranges start at the minimum values, so progress is an offset from them
        sbDistance.max = scaleDownInt(200000 - 1000)
        // Starting progress at max makes the distance filter begin at its largest value; the
        // population bar keeps its default progress of 0, i.e. the smallest minimum population.
        sbDistance.progress = scaleDownInt(200000 - 1000)

        sbDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 gives scaleDownInt(1000), the same minimum shown in tvDistanceFrom,
                // and full progress gives scaleDownInt(200000).
                val distance = progress + scaleDownInt(1000)

                (arFragment.viewRecycler as CityAdapter).apply {
                    // The adapter receives the value multiplied by 1000, while the label shows the
                    // unmultiplied one.
                    maxDistance = distance * 1000
                }

                tvDistance.text = "${getString(R.string.locale_distance)}: $distance ${getString(R.string.locale_km)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // renderData compares max against this same expression to tell whether the bar has been
        // rescaled to the loaded cities yet; onStart resets it each time, so rescaling happens
        // again after every onStart.
        sbPopulation.max = scaleDownInt(30000000 - 1000)

        sbPopulation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val population = progress + scaleDownInt(1000)

                (arFragment.viewRecycler as CityAdapter).apply {
                    minPopulation = population * 1000
                }

                tvPopulation.text = "${getString(R.string.locale_population)}: $population ${getString(R.string.locale_thousand_people)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        if (getComponent().isDebug()) {
            llDebugContainer.visibility = View.VISIBLE
        } else {
            llDebugContainer.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // The filter panel is collapsed and the spinner shown on every resume; the spinner stays
        // until the data stream emits or fails.
        ibtnShowFilter.visibility = View.VISIBLE
        rlFilterContainer.visibility = View.GONE

        pbLoading.visibility = View.VISIBLE

        // A new composite is needed because onPause unsubscribes the previous one, and RxJava 1
        // unsubscribes anything added to an already unsubscribed composite at once.
        subscriptions = CompositeSubscription()
        // The close button first runs clearPending on the data service's store and dismisses only
        // after that completes; click events are subscribed on the main thread because view
        // listeners must be registered there.
        subscriptions?.addAll(
                createDataSubscription(),

                ibtnClose
                        .clicks().subscribeOn(AndroidSchedulers.mainThread())
                        .flatMapWithRealmValue(realmWrapper) { dataService, _ ->
                            dataService.store.clearPending()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            dismiss()
                        }, {
                            logger.error("dialogCalibrationObservable onError", it)
                        })
        )
    }

    override fun onPause() {
        super.onPause()

        // Stops both the data stream and the close-button stream so no render runs while the
        // dialog is paused.
        realmWrapper.unsubscribeWithLog(subscriptions)

        arFragment.layerManager.getLayerById(0)?.flushRemovals()
    }

    @OnClick(R.id.ibtnShowFilter)
    fun showFilter() {
        rlFilterContainer.visibility = View.VISIBLE
        ibtnShowFilter.visibility = View.GONE
    }

    @OnClick(R.id.ibtnHideFilter)
    fun hideFilter() {
        rlFilterContainer.visibility = View.GONE
        ibtnShowFilter.visibility = View.VISIBLE
    }

    private fun createDataSubscription(): Subscription {
        // Cities and points are read through withRealmComputationValue; combineLatest below waits
        // until each has emitted once.
        val citySource = withRealmComputationValue(realmWrapper) { it.getCities() }
        val simulatorSource = withRealmComputationValue(realmWrapper) { it.getPoints() }

        // starts with null so data is shown before the first location fix
        val locationSource = observeLocation().map<Location?> { it }.startWith(null as Location?)

        // combineLatest builds an ARData only after all four sources have emitted, so the spinner
        // stays until a non-null departure time and both lists arrive; afterwards any source's new
        // value re-renders with the latest of the others.
        return Observable
                .combineLatest(
                        observeDepartureTime().timerDelay(locationTimeoutSeconds, TimeUnit.SECONDS),
                        simulatorSource,
                        locationSource,
                        citySource,
                        Func4 { actDepTime, points, location, cities ->
                            ARData(actDepTime, points, location, cities)
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    renderData(it)

                    pbLoading.visibility = View.GONE
                    tvNoData.visibility = View.GONE
                }, {
                    // Any source error ends the whole combined stream; the error message appears
                    // in tvNoData only in debug builds, and there is no retry until the next
                    // onResume.
                    logger.info(it.message)

                    if (getComponent().isDebug()) {
                        tvNoData.text = it.message
                    }

                    pbLoading.visibility = View.GONE
                    tvNoData.visibility = View.VISIBLE
                })
    }

    @SuppressLint("MissingPermission")
    private fun observeLocation(): Observable<Location> {
        // Requests high-accuracy fixes every 3000 ms; the lint warning is suppressed and the
        // request is wrapped by ensurePermission with locationPermissions.
        val observable = ReactiveLocationProvider(context!!)
                .getUpdatedLocation(
                        LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(3000L)
                )

        return ensurePermission(observable, context!!, *locationPermissions)
    }

    private fun renderData(it: ARData) {
        // Both lists must be non-empty, because the current point starts at points[0] and the
        // population rescale needs cities.
        if (it.cities.isNotEmpty() && it.points.isNotEmpty()) {
            val now = Date()

            val actDepTime = Date(it.actDepTime.time)

            val points = it.points
            val cities = it.cities

            // Before departure, or when no later point qualifies, the first simulated point is
            // used.
            var currentPoint = points[0]

            if (getComponent().isDebug()) {
                tvFlightTime.text = "before departure"

                tvCurrentPoint.text = "current Point[0]: ${currentPoint.time} sek, ${currentPoint.latitude} ${currentPoint.longitude}"
            }

            if (now.after(actDepTime)) {
                // Whole seconds since departure, compared against each point's time offset.
                val flightTime = now.differenceIn(actDepTime, TimeUnit.SECONDS)

                if (getComponent().isDebug()) {
                    tvFlightTime.text = "$flightTime sec after departure"
                }

                // Walks forward while a point's time is not above flightTime, assuming points are
                // in ascending time order; e.g. times 0, 60, 120 with flightTime 90 select
                // points[1], since 120 > 90 stops the loop, and a null time also stops it.
                for (i in 1 until points.size) {
                    if (points[i].time == null || flightTime < points[i].time!!) {
                        break
                    }

                    currentPoint = points[i]

                    if (getComponent().isDebug()) {
                        tvCurrentPoint.text = "current Point \u2116${i + 1}/${points.size}: ${currentPoint.time} sek, ${currentPoint.latitude} ${currentPoint.longitude}"
                    }
                }
            }

            val locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // The real fix is used only if it exists, the GPS provider is enabled and the fix
            // carries both speed and altitude; otherwise the simulated point is the center.
            if (it.location != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && it.location.hasSpeed() && it.location.hasAltitude()) {
                if (getComponent().isDebug()) {
                    tvGPS.text = "has GPS signal"
                }

                tvGPSSignal.text = getString(R.string.locale_ar_gps_found)
                arFragment.layerManager?.setCenter(it.location.longitude, it.location.latitude)
            } else {
                if (getComponent().isDebug()) {
                    tvGPS.text = "no GPS signal"
                }

                tvGPSSignal.text = getString(R.string.locale_ar_gps_not_found)
                // setCenter takes longitude first; missing coordinates fall back to 0.0.
                arFragment.layerManager?.setCenter(currentPoint.longitude ?: 0.0, currentPoint.latitude ?: 0.0)
            }

            // Cities are added only while layer 0 is empty, so later emissions move the center but
            // do not duplicate items.
            if (arFragment.layerManager.getLayerById(0).itemCount == 0) {
                // sortedBy places cities with a null population before all others, then ascending
                // population; the list index becomes each item's id.
                val sortedCities = cities.sortedBy { it.population }

                for (i in sortedCities.indices) {
                    val city = City2(i.toLong())
                    city.setPosition(sortedCities[i].longitude ?: 0.0, sortedCities[i].latitude ?: 0.0)
                    city.setKindFromCode(R.drawable.empty)
                    city.tag = sortedCities[i].name
                    city.population = sortedCities[i].population

                    arFragment.layerManager.addItem(city)
                }
            }

            // Runs while the bar still has its onStart maximum, so after one rescale later renders
            // skip it unless the largest population maps to the same maximum.
            if (sbPopulation.max == scaleDownInt(30000000 - 1000)) {
                // The fallback 30000000 applies only when the city chosen by maxByOrNull has a
                // null population, i.e. when every population is null.
                val maxPopulation = cities.maxByOrNull { it.population ?: 0 }?.population ?: 30000000

                tvPopulationTo.text = "${scaleDownInt(maxPopulation)} ${getString(R.string.locale_thousand_people)}"

                // Progress is reset before the new max so the minimum-population filter returns to
                // its lowest value along with the label range.
                sbPopulation.progress = 0

                sbPopulation.max = scaleDownInt(maxPopulation - 1000)
            }
        } else {
            if (getComponent().isDebug()) {
                tvNoData.text = "No cities or points"
            }
            tvNoData.visibility = View.VISIBLE
        }
    }

    private fun observeDepartureTime(): Observable<Date> {
        // Nulls from actualDeparture are dropped, so nothing reaches combineLatest until a
        // departure time exists.
        return withRealmComputationValue(realmWrapper) { getDefaultConfig().getAppComponent2().getReporter().actualDeparture(it) }
                .filter { it != null }
                .map { it as Date }
    }

    /**
     * One snapshot of the four combined sources; location is nullable because the location stream
     * starts with null.
     */
    data class ARData(
            val actDepTime: Date,
            val points: List<Point>,
            val location: Location?,
            val cities: List<City>
    )

    companion object {
        fun show(fm: FragmentManager) {
            // Uses the same tag for showIfNotShown and for show, with the full-screen no-title
            // style and an empty arguments bundle.
            showIfNotShown(fm, "ARDialogFragment") {
                val fragment = ARDialogFragment()
                fragment.setStyle(STYLE_NO_TITLE, R.style.SkyGuruDialogFullTheme)
                fragment.arguments = Bundle()
                fragment.show(fm, "ARDialogFragment")
            }
        }
    }
}
