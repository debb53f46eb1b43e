/*
 * Wires the sign-in screen's views into its activity. The two text fields are stored on the
 * activity, and six views get click listeners that call its handlers. The binding stores no click
 * view on the activity, so it keeps its own reference to each one, and unbind can then detach the
 * listeners. The constructor runs once per layout. Unbind reverses it and may run only once, after
 * which the activity's fields are null.
 */
package com.solbeza.skyguru.lib.ui.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the sign-in screen: the email and password fields and its six click targets.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Owner of the bound fields; it is null after unbind, which is how a second unbind is detected.
   */
  private AuthActivity target;

  private View viewAuthContainer;

  private View viewBtnClose;

  private View viewBtnEnter;

  private View viewBtnRegister;

  private View viewBtnRestorePassword;

  private View viewBtnFacebook;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is copied to its own field before the next
    // lookup.
    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authContainer, "method 'clickContainer'");
    viewAuthContainer = view;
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
    view = Utils.findRequiredView(source, R.id.btnEnter, "method 'clickEnter'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter();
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
    view = Utils.findRequiredView(source, R.id.btnRestorePassword, "method 'clickRestorePassword'");
    viewBtnRestorePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRestorePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'clickButtonFB'");
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonFB();
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;

    // Removing the listener keeps a later click from calling into an activity whose fields are
    // already null.
    viewAuthContainer.setOnClickListener(null);
    viewAuthContainer = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;

    viewBtnRestorePassword.setOnClickListener(null);
    viewBtnRestorePassword = null;

    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
  }
}
