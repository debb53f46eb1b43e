/*
 * Binds a date entry box and the skip and continue buttons into FutureFlightActivity, and routes
 * button clicks to onSkipButtonClick and onContinueButtonClick. Each button is found once, cast to
 * Button for the activity's field, and also kept here as a plain view. unbind uses those views to
 * detach the listeners after clearing the activity's fields.
 */
package com.solbeza.skyguru.lib.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FutureFlightActivity_ViewBinding implements Unbinder {
  private FutureFlightActivity target;

  private View viewSkip;

  private View viewContinue;

  public FutureFlightActivity_ViewBinding(final FutureFlightActivity target, View source) {
    this.target = target;

    View view;
    target.futureFlightDateEditText = Utils.findRequiredViewAsType(source, R.id.futureFlightDateEditText, "field 'futureFlightDateEditText'", EditText.class);
    // The description names both the field and the method because this one lookup serves both. A
    // missing skipButton id fails with that text.
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onSkipButtonClick'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    viewContinue = view;
    // As with skip, a click arriving while a previous debounced click is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FutureFlightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureFlightDateEditText = null;
    target.skipButton = null;
    target.continueButton = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
