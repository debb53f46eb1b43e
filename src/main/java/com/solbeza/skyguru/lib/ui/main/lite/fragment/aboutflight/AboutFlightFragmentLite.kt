/*
 * Provides the lite about-flight tab page, handing its base class a layout, a map view and the
 * departure and arrival time streams read from the DataService.
 */
package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight

import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map.SkyGuruMapView
import unnamed.DataService
import unnamed.R

class AboutFlightFragmentLite : AboutFlightFragment() {

    private val layoutRes = R.layout.fragment_aboutflight_lite

    @BindView(R.id.mapView) lateinit var mapView: SkyGuruMapView

    override val layoutId = layoutRes

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view gets the same saved state the fragment was restored with, which is null on
        // a first creation.
        mapView.onCreate(savedInstanceState)
    }

    override fun fetchDepartureTimes(dataService: DataService) = dataService.observeDepartureTime()

    override fun fetchArrivalTimes(dataService: DataService) = dataService.observeArrivalTime()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(position: Int, title: String): AboutFlightFragmentLite {
            val fragment = AboutFlightFragmentLite()
            val arguments = Bundle()
            // The position and title live in the arguments bundle so they survive fragment
            // re-creation; these key strings must match whatever code reads them.
            arguments.putInt("TabFragment.Arg.Position", position)
            arguments.putString("TabFragment.Arg.Title", title)
            fragment.arguments = arguments
            return fragment
        }
    }
}
