/*
 * Fills a ChooseAirportFragment's no-data text, progress bar, airport list and toolbar fields from
 * the inflated source view, and nulls them again in unbind. No listeners are attached, so unbind
 * only has fields to clear.
 */
package com.solbeza.skyguru.lib.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class ChooseAirportFragment_ViewBinding implements Unbinder {
  private ChooseAirportFragment target;

  public ChooseAirportFragment_ViewBinding(ChooseAirportFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the given class.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.airportsList = Utils.findRequiredViewAsType(source, R.id.airportsList, "field 'airportsList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChooseAirportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.progressBar = null;
    target.airportsList = null;
    target.toolbar = null;
  }
}
