/*
 * Shows a small preview of the route map inside an AboutFlightFragmentPro parent. Once the map is
 * ready, gestures are turned off, the camera gets 50 of padding, and a click asks the parent to
 * toggle the map. bindStreams adds two subscriptions. When combinedState emits, the first hides
 * the loading views, sets mapShown and tells the parent to show the map. Until then, the second
 * reacts to the weather store's observeLocked values by showing either a spinner or a block
 * message.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.AboutFlightFragmentPro
import rx.android.schedulers.AndroidSchedulers
import unnamed.R
import unnamed.withRealmComputation

class MiniMapFragment : MapFragment() {

    private val fragmentTag = "mapFragmentMini"

    private var mapShown = false

    @BindView(R.id.progressBarHolder)
    lateinit var loadingProgressBar: ProgressBar

    @BindView(R.id.blockMessage)
    lateinit var blockMessage: TextView

    override fun getFragmentName(): String = fragmentTag

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mini_map, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onMapReady() {
        with(mapController) {
            this?.allGesturesEnabled = false
        }
        with(mapController) {
            this?.camera?.padding = 50
        }
        with(mapController) {
            this?.setMapClickListener { notifyParent() }
        }
    }

    /**
     * The cast throws if the parent fragment is not an AboutFlightFragmentPro, so this fragment
     * only works when nested in one.
     */
    private fun notifyParent() {
        (parentFragment as AboutFlightFragmentPro).toggleMap()
    }

    override fun bindStreams() {
        super.bindStreams()
        subscriptions.addAll(
                combinedState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            logMessage("Show active map")
                            hideLoading()
                            mapShown = true
                            with(parentFragment as AboutFlightFragmentPro) {
                                showMap()
                            }
                            // The map step returns Unit, leaving the empty onNext handler nothing
                            // to consume; errors are only logged.
                            Unit
                        }
                        .subscribe({}, {
                            logError("ShowActiveMap error", it)
                        }),
                withRealmComputation(realmWrapper) { dataService -> dataService.weatherStore.observeLocked() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { isLoading ->
                            if (!mapShown) {
                                val points = mapController?.points
                                val zones = mapController?.zones
                                val departureTime = mapController?.timeOffset

                                // A missing list is logged as size -1, so null can be told apart
                                // from an empty list.
                                logMessage("Loading change: isLoading=$isLoading," +
                                        "points=${points?.size ?: -1}," +
                                        "zones=${zones?.size ?: -1}," +
                                        "departureTime=$departureTime")
                                // Keep the spinner only while loading and the route data is still incomplete
                                if (isLoading && (points == null || zones == null
                                        || departureTime == null)) {
                                    showLoading()
                                } else {
                                    // Both isLoading=true with points, zones and timeOffset all
                                    // present and isLoading=false with any of them missing end up
                                    // here and show the block message.
                                    showBlockMessage()
                                }
                            }
                        }
                        .subscribe({}, {
                            logError("FlightDetailsLoadingObservable error", it)
                        })
        )
    }

    /**
     * Each of these helpers sets both views, so at most one of the spinner and the message is
     * visible at a time.
     */
    private fun showLoading() {
        blockMessage.visibility = View.GONE
        loadingProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingProgressBar.visibility = View.GONE
        blockMessage.visibility = View.GONE
    }

    private fun showBlockMessage() {
        loadingProgressBar.visibility = View.GONE
        blockMessage.visibility = View.VISIBLE
    }

    companion object

}
