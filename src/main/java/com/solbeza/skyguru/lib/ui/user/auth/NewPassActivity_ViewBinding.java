/*
 * Wires the new-password screen's views into its activity. The new and repeated password fields
 * are stored on the activity, and four views get click listeners that call its handlers. The
 * binding keeps its own reference to each clicked view so that unbind can detach the listener.
 * Unbind runs once and leaves the activity's fields null.
 */
package com.solbeza.skyguru.lib.ui.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the new-password screen: both password fields and its four click targets.
 */
public class NewPassActivity_ViewBinding implements Unbinder {
  private NewPassActivity target;

  private View viewNewPassContainer;

  private View viewBtnClose;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  public NewPassActivity_ViewBinding(final NewPassActivity target, View source) {
    this.target = target;

    // Holds each clickable view only until it is copied to its field and given a listener.
    View view;
    // A missing id, or a view that is not an EditText, fails here before any listener is set.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newPassContainer, "method 'clickContainer'");
    viewNewPassContainer = view;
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
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'clickConfirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    NewPassActivity target = this.target;
    // Throws on a second call, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etConfirmNewPassword = null;

    // Detaching the listeners stops debounced clicks from reaching the activity after its views
    // are unbound.
    viewNewPassContainer.setOnClickListener(null);
    viewNewPassContainer = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
