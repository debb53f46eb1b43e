/*
 * Wires the registration screen's views into its activity. The email, password and repeat-password
 * fields are stored on the activity, and four views get click listeners that call its handlers.
 * The binding keeps its own reference to each clicked view so that unbind can detach the listener.
 * The constructor runs once per layout. Unbind reverses it and may run only once.
 */
package com.solbeza.skyguru.lib.ui.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the registration screen: the email and both password fields and its four click targets.
 */
public class RegistrationUserActivity_ViewBinding implements Unbinder {
  private RegistrationUserActivity target;

  private View viewRegContainer;

  private View viewBtnClose;

  private View viewBtnAlreadyRegistered;

  private View viewBtnRegister;

  public RegistrationUserActivity_ViewBinding(final RegistrationUserActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; each view is copied to its own field before the next lookup
    // overwrites it.
    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regContainer, "method 'clickContainer'");
    viewRegContainer = view;
    // The debouncing listener drops a click that arrives before an earlier click on any debounced
    // view has been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'clickClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlreadyRegistered, "method 'clickAlreadyRegistered'");
    viewBtnAlreadyRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlreadyRegistered();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'clickRegister'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind sees null and throws instead of clearing twice.
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etRepeatPassword = null;

    // Detaching stops clicks from reaching the activity once its fields are null.
    viewRegContainer.setOnClickListener(null);
    viewRegContainer = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    viewBtnAlreadyRegistered.setOnClickListener(null);
    viewBtnAlreadyRegistered = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
