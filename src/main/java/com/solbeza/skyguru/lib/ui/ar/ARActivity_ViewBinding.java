/*
 * Assigns an ARActivity's three text views from source by id, and nulls them in unbind, which
 * throws if called a second time.
 */
package com.solbeza.skyguru.lib.ui.ar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class ARActivity_ViewBinding implements Unbinder {
  private ARActivity target;

  public ARActivity_ViewBinding(ARActivity target, View source) {
    this.target = target;

    target.tvFlightTime = Utils.findRequiredViewAsType(source, R.id.tvFlightTime, "field 'tvFlightTime'", TextView.class);
    target.tvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tvCurrentPoint, "field 'tvCurrentPoint'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ARActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind call fail the check above instead of
    // clearing fields again.
    this.target = null;

    target.tvFlightTime = null;
    target.tvCurrentPoint = null;
    target.tvNoData = null;
  }
}
