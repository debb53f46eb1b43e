/*
 * Binds the pro flight-info fragment. The shared AboutFlightFragment binding runs first, and then
 * the full-map container and the two images for showing and hiding the map are looked up and cast.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbeza.skyguru.lib.ui.main.fragment.aboutflight.AboutFlightFragment_ViewBinding;

import unnamed.R;
import butterknife.internal.Utils;

final public class AboutFlightFragmentPro_ViewBinding extends AboutFlightFragment_ViewBinding {
    private AboutFlightFragmentPro target;

    public AboutFlightFragmentPro_ViewBinding(AboutFlightFragmentPro target, View source) {
        super(target, source);

        this.target = target;

        // The view with this id must be a RelativeLayout; any other view type makes the cast fail
        // at bind time.
        target.fullMapLayout = Utils.findRequiredViewAsType(source, R.id.fullMapLayout, "field 'fullMapLayout'", RelativeLayout.class);
        target.ivShowMap = Utils.findRequiredViewAsType(source, R.id.ivShowMap, "field 'ivShowMap'", ImageView.class);
        target.ivHideMap = Utils.findRequiredViewAsType(source, R.id.ivHideMap, "field 'ivHideMap'", ImageView.class);
    }
}
