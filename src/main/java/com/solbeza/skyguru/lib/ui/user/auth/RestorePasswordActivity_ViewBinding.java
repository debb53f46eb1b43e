/*
 * Wires the restore-password screen's views into its activity. The email field is stored on the
 * activity, and four views get click listeners that call its handlers. The binding keeps its own
 * reference to each clicked view so that unbind can detach the listener. Unbind runs once and
 * leaves the activity's field null.
 */
package com.solbeza.skyguru.lib.ui.user.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the restore-password screen: the email field and its four click targets.
 */
public class RestorePasswordActivity_ViewBinding implements Unbinder {
  private RestorePasswordActivity target;

  private View viewRestoreContainer;

  private View viewBtnClose;

  private View viewBtnCancel;

  private View viewBtnRestore;

  public RestorePasswordActivity_ViewBinding(final RestorePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks etEmail or the view is not an EditText, before any
    // listener is set.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.restoreContainer, "method 'clickContainer'");
    viewRestoreContainer = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a double tap on restore calls clickRestore once.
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
    view = Utils.findRequiredView(source, R.id.btnRestore, "method 'clickRestore'");
    viewBtnRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRestore();
      }
    });
  }

  @Override
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // Throws on a second call, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    viewRestoreContainer.setOnClickListener(null);
    viewRestoreContainer = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    viewBtnRestore.setOnClickListener(null);
    viewBtnRestore = null;
  }
}
