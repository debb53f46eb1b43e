/*
 * Copies the pager and tab views into ProfileDialogFragment's fields and sends taps on the close
 * icon to clickButtonClose. unbind undoes both. Every lookup is required, so a layout that lacks
 * one of these ids, or holds a view of another type there, fails when the binding is built. A
 * second unbind throws.
 */
package com.solbeza.skyguru.lib.ui.user.profile;

import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the profile sheet: its pager, the tabs over it and the close button. Subclasses without
 * a binding of their own use this one.
 */
public class ProfileDialogFragment_ViewBinding implements Unbinder {
  private ProfileDialogFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View viewIv_close;

  public ProfileDialogFragment_ViewBinding(final ProfileDialogFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.dialog_profile_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickButtonClose'");
    viewIv_close = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonClose();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;

    viewIv_close.setOnClickListener(null);
    viewIv_close = null;
  }
}
