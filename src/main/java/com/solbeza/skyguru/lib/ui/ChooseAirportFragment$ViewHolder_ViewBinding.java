/*
 * Looks up the code, name and city TextViews in an airport row's view and stores them in the row's
 * holder, then clears them again on unbind. The constructor must run before the holder's fields
 * are used, and unbind may run only once.
 */
package com.solbeza.skyguru.lib.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the three texts of an airport row; the name follows ButterKnife's lookup for the nested
 * ViewHolder class.
 */
public class ChooseAirportFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAirportFragment.ViewHolder target;

  public ChooseAirportFragment$ViewHolder_ViewBinding(final ChooseAirportFragment.ViewHolder target, View source) {
    this.target = target;

    target.tvAirportCode = Utils.findRequiredViewAsType(source, R.id.tvAirportCode, "field 'tvAirportCode'", TextView.class);
    target.tvAirportName = Utils.findRequiredViewAsType(source, R.id.tvAirportName, "field 'tvAirportName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAirportFragment.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null just below this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAirportCode = null;
    target.tvAirportName = null;
    target.tvCity = null;
  }
}
