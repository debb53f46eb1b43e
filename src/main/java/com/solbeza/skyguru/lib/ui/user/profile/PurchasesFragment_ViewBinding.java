/*
 * Fills PurchasesFragment's list, progress bar and two panels from the inflated layout, and sends
 * retry-button taps to retryPurchases. unbind clears the fields and detaches the listener. All
 * five lookups are required, so construction throws unless the layout has every id with the
 * expected view type. The binding serves one bind and one unbind, and a second unbind throws.
 */
package com.solbeza.skyguru.lib.ui.user.profile;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the purchases tab: the goods list, its progress, updating and error panels, and the retry
 * button.
 */
public class PurchasesFragment_ViewBinding implements Unbinder {
  private PurchasesFragment target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View viewBtnRetryPurchases;

  public PurchasesFragment_ViewBinding(final PurchasesFragment target, View source) {
    this.target = target;

    View view;
    target.pbPurchases = Utils.findRequiredViewAsType(source, R.id.pbPurchases, "field 'pbPurchases'", ProgressBar.class);
    target.purchasesList = Utils.findRequiredViewAsType(source, R.id.purchasesList, "field 'purchasesList'", RecyclerView.class);
    target.llUpdatingPanel = Utils.findRequiredViewAsType(source, R.id.llUpdatingPanel, "field 'llUpdatingPanel'", LinearLayout.class);
    target.llPurchasesError = Utils.findRequiredViewAsType(source, R.id.llPurchasesError, "field 'llPurchasesError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetryPurchases, "method 'retryPurchases'");
    viewBtnRetryPurchases = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryPurchases();
      }
    });
  }

  @Override
  public void unbind() {
    PurchasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbPurchases = null;
    target.purchasesList = null;
    target.llUpdatingPanel = null;
    target.llPurchasesError = null;

    viewBtnRetryPurchases.setOnClickListener(null);
    viewBtnRetryPurchases = null;
  }
}
