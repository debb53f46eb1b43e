/*
 * Extends the map fragment binding with one click handler. After the parent binds mapView and the
 * turbulence button, clicks on the plane button reach onPlaneButtonClick through a debouncing
 * listener. unbind is inherited from MapFragment_ViewBinding.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

final public class FullMapFragment_ViewBinding extends MapFragment_ViewBinding {
    private FullMapFragment target;

    private View view;


    public FullMapFragment_ViewBinding(final FullMapFragment target, View source) {
        super(target, source);

        this.target = target;

        view = Utils.findRequiredView(source, R.id.planeButton, "method 'onPlaneButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlaneButtonClick();
            }
        });

    }}
