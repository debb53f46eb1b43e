/*
 * Connects an AboutFlightFragment to its inflated view. Nine views are looked up by id under the
 * source view and written to the fragment's fields, and one string resource is read through the
 * source view's context. unbind nulls the nine view fields and the target reference, after which a
 * second unbind throws.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather.AirportWeatherLayout;

import unnamed.R;
import butterknife.internal.Utils;

public class AboutFlightFragment_ViewBinding implements Unbinder {
  private AboutFlightFragment target;

  public AboutFlightFragment_ViewBinding(AboutFlightFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field text in its
    // message, when the id is absent or the view has a different class.
    target.flightInfoLayout = Utils.findRequiredViewAsType(source, R.id.flightInfoLayout, "field 'flightInfoLayout'", LinearLayout.class);
    target.tvTimeDep = Utils.findRequiredViewAsType(source, R.id.tvTimeDep, "field 'tvTimeDep'", TextView.class);
    target.tvTimeArr = Utils.findRequiredViewAsType(source, R.id.tvTimeArr, "field 'tvTimeArr'", TextView.class);
    target.tvTerminalDep = Utils.findRequiredViewAsType(source, R.id.tvTerminalDep, "field 'tvTerminalDep'", TextView.class);
    target.tvTerminalArr = Utils.findRequiredViewAsType(source, R.id.tvTerminalArr, "field 'tvTerminalArr'", TextView.class);
    target.tvGateDep = Utils.findRequiredViewAsType(source, R.id.tvGateDep, "field 'tvGateDep'", TextView.class);
    target.tvGateArr = Utils.findRequiredViewAsType(source, R.id.tvGateArr, "field 'tvGateArr'", TextView.class);
    // Both weather panels are the same AirportWeatherLayout class and are told apart only by their
    // ids.
    target.departureWeather = Utils.findRequiredViewAsType(source, R.id.departureWeather, "field 'departureWeather'", AirportWeatherLayout.class);
    target.arrivalWeather = Utils.findRequiredViewAsType(source, R.id.arrivalWeather, "field 'arrivalWeather'", AirportWeatherLayout.class);

    // The string is resolved through the view's context, so it follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.aboutFlightInfoReplacement = resources.getString(R.string.aboutFlight_infoReplacement);
  }

  @Override
  public void unbind() {
    AboutFlightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string field is left untouched here; only the view references are released.
    target.flightInfoLayout = null;
    target.tvTimeDep = null;
    target.tvTimeArr = null;
    target.tvTerminalDep = null;
    target.tvTerminalArr = null;
    target.tvGateDep = null;
    target.tvGateArr = null;
    target.departureWeather = null;
    target.arrivalWeather = null;
  }
}
