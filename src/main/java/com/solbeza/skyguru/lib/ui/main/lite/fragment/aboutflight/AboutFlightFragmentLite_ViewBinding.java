/*
 * Binds the lite flight-info fragment. The shared AboutFlightFragment binding fills the parent's
 * fields first, and then mapView is found by id. It must be a SkyGuruMapView, or construction
 * fails with an error naming 'mapView'.
 */
package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight;

import android.view.View;

import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment_ViewBinding;
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map.SkyGuruMapView;

import unnamed.R;
import butterknife.internal.Utils;

final public class AboutFlightFragmentLite_ViewBinding extends AboutFlightFragment_ViewBinding {
    private AboutFlightFragmentLite target;


    public AboutFlightFragmentLite_ViewBinding(AboutFlightFragmentLite target, View source) {
        super(target, source);

        this.target = target;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", SkyGuruMapView.class);
    }
}
