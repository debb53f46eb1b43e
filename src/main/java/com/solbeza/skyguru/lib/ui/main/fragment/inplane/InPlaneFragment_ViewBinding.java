/*
 * Attaches the 3D plane container, its loading progress bar and the scene root of an
 * InPlaneFragment's view to the fragment's fields. unbind nulls all three and may be called only
 * once.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class InPlaneFragment_ViewBinding implements Unbinder {
  private InPlaneFragment target;

  public InPlaneFragment_ViewBinding(InPlaneFragment target, View source) {
    this.target = target;

    target.plane3dContainer = Utils.findRequiredViewAsType(source, R.id.plane3dContainer, "field 'plane3dContainer'", FrameLayout.class);
    // The field name and id differ here: planeLoader is bound from pbPlaneLoader.
    target.planeLoader = Utils.findRequiredViewAsType(source, R.id.pbPlaneLoader, "field 'planeLoader'", ProgressBar.class);
    target.inPlaneSceneRoot = Utils.findRequiredViewAsType(source, R.id.inPlaneSceneRoot, "field 'inPlaneSceneRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InPlaneFragment target = this.target;
    // The target is cleared before the views so that a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plane3dContainer = null;
    target.planeLoader = null;
    target.inPlaneSceneRoot = null;
  }
}
