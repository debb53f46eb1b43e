/*
 * Binds the intro screen's ViewPager and TabLayout into IntroActivity's pager and tabs fields.
 * Binding fails if either id is missing or holds another widget type. unbind clears both fields
 * and may run only once.
 */
package com.solbeza.skyguru.lib.ui.intro;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
