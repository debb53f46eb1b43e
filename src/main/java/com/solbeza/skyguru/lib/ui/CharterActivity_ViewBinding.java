/*
 * Connects a CharterActivity to its inflated layout. The constructor finds each required view in
 * source by id, stores the arrival, departure and departure-date text fields on the target, and
 * routes clicks on the arrival field, departure field and continue button to the target's click
 * methods. The three clicked views are also kept here so that unbind can detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.solbeza.skyguru.lib.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CharterActivity_ViewBinding implements Unbinder {
  private CharterActivity target;

  private View viewArrival;

  private View viewDeparture;

  private View viewContinue;

  public CharterActivity_ViewBinding(final CharterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.etArrival, "field 'etArrival' and method 'clickEditTextArrival'");
    target.etArrival = Utils.castView(view, R.id.etArrival, "field 'etArrival'", EditText.class);
    viewArrival = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling clickEditTextArrival after the fields are cleared unless unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditTextArrival();
      }
    });
    view = Utils.findRequiredView(source, R.id.etDeparture, "field 'etDeparture' and method 'clickEditTextDeparture'");
    target.etDeparture = Utils.castView(view, R.id.etDeparture, "field 'etDeparture'", EditText.class);
    viewDeparture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditTextDeparture();
      }
    });
    target.etDepartureDate = Utils.findRequiredViewAsType(source, R.id.etDepartureDate, "field 'etDepartureDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btContinue, "method 'clickButtonContinue'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonContinue();
      }
    });
  }

  @Override
  public void unbind() {
    CharterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etArrival = null;
    target.etDeparture = null;
    target.etDepartureDate = null;

    viewArrival.setOnClickListener(null);
    viewArrival = null;
    viewDeparture.setOnClickListener(null);
    viewDeparture = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
