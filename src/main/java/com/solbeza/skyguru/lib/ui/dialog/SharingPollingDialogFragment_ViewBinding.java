/*
 * Connects three buttons in a sharing dialog to the fragment's clickFbShare, clickTwShare and
 * clickCancelShare methods. No widget fields are set on the fragment itself. Each button view is
 * kept in its own field here so unbind can remove its listener, and target serves only as the
 * once-only guard.
 */
package com.solbeza.skyguru.lib.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SharingPollingDialogFragment_ViewBinding implements Unbinder {
  private SharingPollingDialogFragment target;

  private View viewShareFb;

  private View viewShareTw;

  private View viewShareCancel;

  public SharingPollingDialogFragment_ViewBinding(final SharingPollingDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the method if the id is absent, so all three buttons
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.share_fb, "method 'clickFbShare'");
    viewShareFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFbShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tw, "method 'clickTwShare'");
    viewShareTw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTwShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel, "method 'clickCancelShare'");
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelShare();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no fragment fields to clear, so the target is simply nulled to mark the binding as
    // spent.
    target = null;

    viewShareFb.setOnClickListener(null);
    viewShareFb = null;
    viewShareTw.setOnClickListener(null);
    viewShareTw = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
