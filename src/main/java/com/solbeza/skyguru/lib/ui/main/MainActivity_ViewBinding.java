/*
 * Binds the views of a MainActivity layout to the activity's fields and clears them again. The
 * constructor looks up each view under the given source view by resource id, casts it to the
 * declared type and stores it directly into the target's field. unbind later sets every one of
 * those fields back to null. The only state is the target reference, which also records whether
 * the binding is still live, so unbind may be called exactly once after construction.
 */
package com.solbeza.skyguru.lib.ui.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
    // under source or the view is of another class. The layout must therefore contain every one of
    // these views before binding.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ParallaxImageView.class);
    // Field names and ids differ here (tabs from fragmentsTab, tabsPager from fragmentsPager,
    // debugButton from debug), so renaming one side means checking the other.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.fragmentsTab, "field 'tabs'", TabLayout.class);
    target.tabsPager = Utils.findRequiredViewAsType(source, R.id.fragmentsPager, "field 'tabsPager'", ViewPager.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
    target.dimLayout = Utils.findRequiredViewAsType(source, R.id.dimLayout, "field 'dimLayout'", FrameLayout.class);
    target.debugButton = Utils.findRequiredViewAsType(source, R.id.debug, "field 'debugButton'", Button.class);
    target.reportStageButton = Utils.findRequiredViewAsType(source, R.id.report_stage, "field 'reportStageButton'", Button.class);
    target.debugHeadingTextView = Utils.findRequiredViewAsType(source, R.id.debug_heading, "field 'debugHeadingTextView'", TextView.class);
    target.debugTurbulenceTextView = Utils.findRequiredViewAsType(source, R.id.debug_turbulence, "field 'debugTurbulenceTextView'", TextView.class);
    target.debugSpeedTextView = Utils.findRequiredViewAsType(source, R.id.debug_speed, "field 'debugSpeedTextView'", TextView.class);
    target.debugHasSpeedTextView = Utils.findRequiredViewAsType(source, R.id.debug_has_speed, "field 'debugHasSpeedTextView'", TextView.class);
    target.debugAltitudeTextView = Utils.findRequiredViewAsType(source, R.id.debug_altitude, "field 'debugAltitudeTextView'", TextView.class);
    target.debugHasAltitudeTextView = Utils.findRequiredViewAsType(source, R.id.debug_has_altitude, "field 'debugHasAltitudeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading and clearing the target before nulling the views makes a repeated unbind throw
    // instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its view tree, and this list must stay in step
    // with the constructor's.
    target.coordinatorLayout = null;
    target.backgroundImage = null;
    target.tabs = null;
    target.tabsPager = null;
    target.bottomSheet = null;
    target.dimLayout = null;
    target.debugButton = null;
    target.reportStageButton = null;
    target.debugHeadingTextView = null;
    target.debugTurbulenceTextView = null;
    target.debugSpeedTextView = null;
    target.debugHasSpeedTextView = null;
    target.debugAltitudeTextView = null;
    target.debugHasAltitudeTextView = null;
  }
}
