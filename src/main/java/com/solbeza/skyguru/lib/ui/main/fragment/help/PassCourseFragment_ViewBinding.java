/*
 * Stores the start-course button from the fragment's view into its field and nulls it on unbind,
 * which may run only once per binding.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public final class PassCourseFragment_ViewBinding implements Unbinder {
  private PassCourseFragment target;

  public PassCourseFragment_ViewBinding(PassCourseFragment target, View source) {
    this.target = target;

    // Only the field is bound; this binding attaches no click listener.
    target.btnStartCourse = Utils.findRequiredViewAsType(source, R.id.btnStartCourse, "field 'btnStartCourse'", Button.class);
  }

  @Override
  public void unbind() {
    PassCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartCourse = null;
  }
}
