/*
 * Binds PassengerKindActivity's SeekBar into sbPassengerKind and sends clicks on the continue
 * button to onContinueClick. The button is not a field of the activity, so this binding keeps it
 * in viewContinue to remove the listener on unbind.
 */
package com.solbeza.skyguru.lib.ui.intro;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PassengerKindActivity_ViewBinding implements Unbinder {
  private PassengerKindActivity target;

  private View viewContinue;

  public PassengerKindActivity_ViewBinding(final PassengerKindActivity target, View source) {
    this.target = target;

    View view;
    target.sbPassengerKind = Utils.findRequiredViewAsType(source, R.id.sbPassengerKind, "field 'sbPassengerKind'", SeekBar.class);
    // The phone dialog's binding uses the same btnContinue id. Lookups are scoped to source, so
    // each binding finds the button in its own layout.
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    PassengerKindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbPassengerKind = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
