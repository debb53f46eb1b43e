/*
 * Looks up the title and price TextViews of a goods row and stores them in its holder; unbind
 * clears both and may run only once.
 */
package com.solbeza.skyguru.lib.ui.startflight.purchases;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the title and price texts of a goods row; the name follows ButterKnife's lookup for the
 * nested ViewHolder class.
 */
public class PurchasesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchasesAdapter.ViewHolder target;

  public PurchasesAdapter$ViewHolder_ViewBinding(final PurchasesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks that id or the view is not a TextView, and
    // it names the field in the error.
    target.tvFlightsTitle = Utils.findRequiredViewAsType(source, R.id.tvFlightsTitle, "field 'tvFlightsTitle'", TextView.class);
    target.tvFlightsPrice = Utils.findRequiredViewAsType(source, R.id.tvFlightsPrice, "field 'tvFlightsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchasesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightsTitle = null;
    target.tvFlightsPrice = null;
  }
}
