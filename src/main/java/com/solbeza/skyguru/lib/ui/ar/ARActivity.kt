/*
 * Shows route points and cities in an AR view, centred on the route point that matches the time
 * since departure. onResume subscribes to a stream that combines the departure time, the route
 * points and the cities, each read through realmWrapper. onPause unsubscribes and flushes pending
 * removals on layer 0. showData receives each combined value on the main thread, recentres the
 * layer manager and fills layer 0 with cities once, while the layer is empty. Empty lists and
 * stream errors show the no-data label.
 */
package com.solbeza.skyguru.lib.ui.ar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.ui.ar.beyond.fragment.BeyondarFragmentSupport
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.AppLogger
import unnamed.CityAdapter
import unnamed.BaseActivity
import unnamed.City
import unnamed.City2
import unnamed.getComponent
import unnamed.LayerManager
import rx.android.schedulers.AndroidSchedulers
import unnamed.Point
import unnamed.R
import unnamed.differenceIn
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import unnamed.timerDelay
import unnamed.withRealmComputationValue

class ARActivity : BaseActivity() {

    private val logger = AppLogger.loggerFor(this.javaClass)
    private val pollIntervalSeconds: Long = 3

    @BindView(R.id.tvCurrentPoint) lateinit var tvCurrentPoint: TextView
    @BindView(R.id.tvFlightTime) lateinit var tvFlightTime: TextView
    @BindView(R.id.tvNoData) lateinit var tvNoData: TextView
    private lateinit var arFragment: BeyondarFragmentSupport
    /**
     * Set by each onResume so that the matching onPause can unsubscribe it.
     */
    private var subscription: Subscription? = null

    /**
     * One combined value. showData expects points in ascending time order, in seconds after
     * departure, because its scan stops at the first point that is not yet due.
     */
    data class ARData(val actDepTime: Date, val points: List<Point>, val cities: List<City>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar)
        ButterKnife.bind(this)

        /**
         * Throws ClassCastException if the layout holds a different fragment type under this id.
         */
        arFragment = supportFragmentManager.findFragmentById(R.id.beyondarFragment) as BeyondarFragmentSupport
        arFragment.viewRecycler = CityAdapter(this)
        arFragment.setRadius(200000)
        arFragment.layerManager = LayerManager(this)
    }

    override fun onResume() {
        super.onResume()
        subscription = subscribeToData()
    }

    override fun onPause() {
        super.onPause()
        subscription?.unsubscribe()
        // Layer 0 is the layer that showData fills with cities.
        arFragment.layerManager.getLayerById(0).flushRemovals()
    }

    private fun subscribeToData(): Subscription {
        // combineLatest emits only after each source has emitted at least once, and then again
        // whenever any source emits.
        val cities = withRealmComputationValue(realmWrapper, CitiesMapper)
        val points = withRealmComputationValue(realmWrapper, PointsMapper)

        return Observable.combineLatest(
            observeDepartureTime().timerDelay(pollIntervalSeconds, TimeUnit.SECONDS),
            points,
            cities,
            ArDataCombiner)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1<ARData> { data -> showData(data) },
                Action1<Throwable> { e -> logger.error(e.message); tvNoData.visibility = View.VISIBLE })

    }

    /**
     * Show the supplied [ARData] on the screen.
     */
    fun showData(arData: ARData) {
        // The label stays up and the layer is left unchanged until both lists have entries.
        if (arData.cities.isEmpty() || arData.points.isEmpty()) {
            tvNoData.visibility = View.VISIBLE
            return
        }

        tvNoData.visibility = View.GONE
        val now = Date()
        val actDepTime = Date(arData.actDepTime.time)

        val points = arData.points
        val cities = arData.cities

        // Stays the first point before departure, and also when no later point is due yet.
        var currentPoint = points[0]

        if (getComponent().isDebug()) {
            tvFlightTime.text = "before departure"
            tvCurrentPoint.text = "current Point[0]: ${currentPoint.time} sek, ${currentPoint.latitude} ${currentPoint.longitude}"
        }
        if (now.after(actDepTime)) {
            val timeAfterDep = now.differenceIn(actDepTime, TimeUnit.SECONDS)
            if (getComponent().isDebug()) tvFlightTime.text = "$timeAfterDep sec after departure"

            // Advance to the last point whose time offset has already passed
            for (i in 1 until points.size) {
                // A null time stops the scan. With point times 0, 300 and 900 and a timeAfterDep
                // of 600, index 1 becomes current and the scan stops at 900.
                val t = points[i].time
                if (t == null || timeAfterDep < t) {
                    break
                }
                currentPoint = points[i]
                if (getComponent().isDebug()) {
                    tvCurrentPoint.text = "current Point №${i + 1}/${points.size}: ${currentPoint.time} sek, " +
                            "${currentPoint.latitude} ${currentPoint.longitude}"
                }
            }
        }
        // A missing coordinate centres the view on 0.0 on that axis.
        arFragment.layerManager.setCenter(currentPoint.longitude ?: 0.0, currentPoint.latitude ?: 0.0)

        // Cities are added only while the layer is still empty
        if (arFragment.layerManager.getLayerById(0).itemCount == 0) {
            for (k in cities.indices) {
                // Each city's list index, starting at 0, becomes its item id.
                val poi = City2(k.toLong())
                poi.setPosition(cities[k].longitude ?: 0.0, cities[k].latitude ?: 0.0)
                poi.setKindFromCode(R.drawable.empty)
                poi.setTag(cities[k].name)
                // A missing population gives a weight of 0.
                poi.setWeight((cities[k].population ?: 0).toDouble())

                arFragment.layerManager.addItem(poi)
            }
        }
    }

    private fun observeDepartureTime(): Observable<Date> {
        // Null departure times are dropped, so combineLatest emits nothing until a departure time
        // exists.
        return withRealmComputationValue(realmWrapper, DepartureTimeMapper)
            .filter(NonNullDateFilter)
            .map(NonNullDateCast)
    }

}
