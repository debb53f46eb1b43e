/*
 * Routes clicks on a dialog's continue button to clickButtonContinue through a debounced listener.
 * The button is kept in viewContinue so unbind can remove that listener and release the fragment.
 * A second unbind throws because target is already null.
 */
package com.solbeza.skyguru.lib.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TakePhoneDialogFragment_ViewBinding implements Unbinder {
  private TakePhoneDialogFragment target;

  private View viewContinue;

  public TakePhoneDialogFragment_ViewBinding(final TakePhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'clickButtonContinue'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
