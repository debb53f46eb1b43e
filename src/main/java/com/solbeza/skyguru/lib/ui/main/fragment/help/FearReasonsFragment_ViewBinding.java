/*
 * Binds the single flipper view of a FearReasonsFragment by id and releases it on unbind. A
 * repeated unbind throws because the target reference is cleared first.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help;

import android.view.View;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class FearReasonsFragment_ViewBinding implements Unbinder {
  private FearReasonsFragment target;

  public FearReasonsFragment_ViewBinding(FearReasonsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not an
    // ImagesWithTextFlipper.
    target.imagesWithTextFlipper = Utils.findRequiredViewAsType(source, R.id.imagesWithTextFlipper, "field 'imagesWithTextFlipper'", ImagesWithTextFlipper.class);
  }

  @Override
  public void unbind() {
    FearReasonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesWithTextFlipper = null;
  }
}
