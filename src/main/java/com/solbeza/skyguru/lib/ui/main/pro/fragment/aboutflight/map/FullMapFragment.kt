/*
 * Shows the route map at full size. It inflates its layout, binds its views and click handlers,
 * and gives the camera 40 of padding once the map is ready. A plane button lets the user recentre
 * the map.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.R

class FullMapFragment : MapFragment() {

    private val fragmentTag = "mapFragmentFull";

    var mapShown = false

    override fun getFragmentName(): String = fragmentTag

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_full_map, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onMapReady() {
        with(mapController) {
            // The ?. calls skip this step while mapController is null, so no padding is set in
            // that case.
            this?.camera?.padding = 40
        }
    }

    @OnClick(R.id.planeButton)
    fun onPlaneButtonClick() {
        with(mapController) {
            this?.focusOnPlane()
        }
    }

    companion object

}
