/*
 * Wires the registration-code screen's views into its activity. The PIN field, the countdown text
 * and the resend button are stored on the activity, and three views get click listeners that call
 * its handlers. The resend button is looked up once and used both as a field and as a click
 * target. Unbind runs once, clearing the fields and detaching the listeners.
 */
package com.solbeza.skyguru.lib.ui.user.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.alimuzaffar.lib.pin.PinEntryEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the registration code screen: the PIN field, the countdown text, the resend button and
 * the close and background click targets.
 */
public class RegConfirmActivity_ViewBinding implements Unbinder {
  private RegConfirmActivity target;

  private View viewCodeContainer;

  private View viewClose_confirmation;

  private View viewBtnResendCode;

  public RegConfirmActivity_ViewBinding(final RegConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.pinCode = Utils.findRequiredViewAsType(source, R.id.pinCode, "field 'pinCode'", PinEntryEditText.class);
    // The layout id is timer while the field is timerTextView; the quoted text uses the field name
    // for the error.
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.codeContainer, "method 'clickContainer'");
    viewCodeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_confirmation, "method 'clickClose'");
    viewClose_confirmation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'clickResendCode'");
    // castView fails if the resend view is not a Button, so a listener is never set on a view of
    // the wrong type.
    target.btnResendCode = Utils.castView(view, R.id.btnResendCode, "field 'btnResendCode'", Button.class);
    viewBtnResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResendCode();
      }
    });
  }

  @Override
  public void unbind() {
    RegConfirmActivity target = this.target;
    // Throws on a second call, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinCode = null;
    target.timerTextView = null;
    target.btnResendCode = null;

    viewCodeContainer.setOnClickListener(null);
    viewCodeContainer = null;

    viewClose_confirmation.setOnClickListener(null);
    viewClose_confirmation = null;

    viewBtnResendCode.setOnClickListener(null);
    viewBtnResendCode = null;
  }
}
