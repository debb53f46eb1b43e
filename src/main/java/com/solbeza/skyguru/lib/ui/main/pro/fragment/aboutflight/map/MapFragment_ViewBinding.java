/*
 * Binds a map fragment's SkyGuruMapView and routes taps on the turbulence button to the fragment,
 * passing the tapped view as a TextView. The FullMapFragment and MiniMapFragment bindings extend
 * this class and add their own views.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    private View view;


    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", SkyGuruMapView.class);

        view = Utils.findRequiredView(source, R.id.turbulenceButton, "method 'onTurbulenceButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam casts the clicked view for the handler, so the turbulenceButton view
                // must be a TextView or a subclass of it, or the click fails.
                target.onTurbulenceButtonClick(Utils.castParam(view, "doClick", 0, "onTurbulenceButtonClick", 0, TextView.class));
            }
        });

    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
