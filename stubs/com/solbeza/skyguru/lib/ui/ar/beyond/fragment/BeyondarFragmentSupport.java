// Stand-in for the BeyondAR framework's BeyondarFragmentSupport (com.beyondar.android.fragment; BeyondAR
// is not served by Maven Central), ported like the rest of BeyondAR the app copies: LayerManager is
// its World and ViewRecycler its BeyondarViewAdapter. The camera is a device and the AR view a
// renderer, so the fragment shows a plain empty frame: it keeps the layer manager, view recycler and
// radius it is given, and passes pause/resume on to the layer manager's listeners.
package com.solbeza.skyguru.lib.ui.ar.beyond.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.LayerManager;
import unnamed.ViewRecycler;

public class BeyondarFragmentSupport extends Fragment {
    private LayerManager layerManager;
    private ViewRecycler viewRecycler;
    private int radius;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layerManager != null) {
            layerManager.notifyResumed();
        }
    }

    @Override
    public void onPause() {
        if (layerManager != null) {
            layerManager.notifyPaused();
        }
        super.onPause();
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public void setLayerManager(LayerManager layerManager) {
        this.layerManager = layerManager;
    }

    public ViewRecycler getViewRecycler() {
        return viewRecycler;
    }

    public void setViewRecycler(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
    }

    /** Farthest distance at which objects are shown. */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
