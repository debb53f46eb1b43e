/*
 * Adds the loading indicator and the block-message text to the map fragment binding, once the
 * parent has bound mapView and the turbulence handler.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.R;
import butterknife.internal.Utils;

final public class MiniMapFragment_ViewBinding extends MapFragment_ViewBinding {
    private MiniMapFragment target;

    public MiniMapFragment_ViewBinding(MiniMapFragment target, View source) {
        super(target, source);

        this.target = target;

        // The field loadingProgressBar is read from the id progressBarHolder, and that view must
        // be a ProgressBar.
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'loadingProgressBar'", ProgressBar.class);
        target.blockMessage = Utils.findRequiredViewAsType(source, R.id.blockMessage, "field 'blockMessage'", TextView.class);
    }
}
