/*
 * Binds a calibration dialog's container layout, its calibrate button and a CalibrationView into
 * the fragment, and sends calibrate-button clicks to clickButtonCalibrate. The button is both a
 * fragment field and a listener host, so it is found once and used for both roles. unbind clears
 * the three fields and then detaches the listener.
 */
package com.solbeza.skyguru.lib.ui.dialog.calibration;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CalibrationDialogFragment_ViewBinding implements Unbinder {
  private CalibrationDialogFragment target;

  private View viewCalibrate;

  public CalibrationDialogFragment_ViewBinding(final CalibrationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.calibrationDialog = Utils.findRequiredViewAsType(source, R.id.calibrationDialog, "field 'calibrationDialog'", LinearLayout.class);
    // The view is fetched untyped first so the same object can be kept in viewCalibrate for
    // unbind. castView then checks that it is a Button before assigning the field.
    view = Utils.findRequiredView(source, R.id.btnCalibrate, "field 'btnCalibrate' and method 'clickButtonCalibrate'");
    target.btnCalibrate = Utils.castView(view, R.id.btnCalibrate, "field 'btnCalibrate'", Button.class);
    viewCalibrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtonCalibrate();
      }
    });
    // This lookup runs after the click listener is attached. A missing calibrationView still
    // throws, but only once the button already has its listener.
    target.calibrationView = Utils.findRequiredViewAsType(source, R.id.calibrationView, "field 'calibrationView'", CalibrationView.class);
  }

  @Override
  public void unbind() {
    CalibrationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calibrationDialog = null;
    target.btnCalibrate = null;
    target.calibrationView = null;

    viewCalibrate.setOnClickListener(null);
    viewCalibrate = null;
  }
}
