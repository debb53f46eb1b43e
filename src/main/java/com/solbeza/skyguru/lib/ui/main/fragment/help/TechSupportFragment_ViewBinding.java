/*
 * Binds the support mail text view and wires the tech-support button so that a click calls the
 * fragment's sendEmail. The button is held here only so unbind can detach its listener.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public final class TechSupportFragment_ViewBinding implements Unbinder {
  private TechSupportFragment target;
  private View techSupportButton;

  public TechSupportFragment_ViewBinding(final TechSupportFragment target, View source) {
    this.target = target;

    target.supportMailTextView = Utils.findRequiredViewAsType(source, R.id.supportMailTextView, "field 'supportMailTextView'", TextView.class);
    View view;
    // The button has no fragment field. The debouncing listener drops a repeat tap that arrives
    // before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.btnTechSupport, "method 'sendEmail'");
    techSupportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    TechSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supportMailTextView = null;

    // The listener captures the fragment, so it is removed to stop the view keeping the fragment
    // reachable.
    techSupportButton.setOnClickListener(null);
    techSupportButton = null;
  }
}
