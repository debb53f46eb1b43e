/*
 * Wires a WeatherView to its layout. The constructor looks up each strip, airport, temperature,
 * date and weather-image view by id, stores it on the target, and then reads one string resource.
 * unbind later drops the view references. Construction fails if any id is missing or has the wrong
 * type, and unbind may run only once per binding.
 */
package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

final public class WeatherView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null state is what makes a second unbind throw.
     */
    private WeatherView target;

    public WeatherView_ViewBinding(WeatherView target, View source) {
        this.target = target;

        target.ivPlaneIconStrip = Utils.findRequiredViewAsType(source, R.id.ivPlaneIconStrip, "field 'ivPlaneIconStrip'", ImageView.class);
        target.tvAirportStrip = Utils.findRequiredViewAsType(source, R.id.tvAirportStrip, "field 'tvAirportStrip'", TextView.class);

        target.tvAirportName = Utils.findRequiredViewAsType(source, R.id.tvAirportName, "field 'tvAirportName'", TextView.class);

        target.tvTemperatureHeader = Utils.findRequiredViewAsType(source, R.id.tvTemperatureHeader, "field 'tvTemperatureHeader'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);

        target.tvDateHeader = Utils.findRequiredViewAsType(source, R.id.tvDateHeader, "field 'tvDateHeader'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);

        target.weatherImage = Utils.findRequiredViewAsType(source, R.id.weatherImage, "field 'weatherImage'", WeatherImage.class);

        // Resolved once through the source view's context, so the text follows the resources
        // active at bind time; unbind leaves this string in place.
        target.aboutFlightInfoReplacement = source.getContext().getResources().getString(R.string.aboutFlight_infoReplacement);
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the view fields below can still be
        // reset.
        final WeatherView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlaneIconStrip = null;
        target.tvAirportStrip = null;

        target.tvAirportName = null;

        target.tvTemperatureHeader = null;
        target.tvTemperature = null;

        target.tvDateHeader = null;
        target.tvDate = null;

        target.weatherImage = null;
    }
}
