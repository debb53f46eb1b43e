/*
 * Binds the four views of the course-download control on top of what
 * BaseProfileFragment_ViewBinding binds. The constructor lets super bind first. unbind clears this
 * level's fields before calling super.unbind, so teardown runs in the reverse order of binding.
 * Every lookup is required, so a layout without one of these ids, or with a view of another type
 * there, fails at bind time.
 */
package com.solbeza.skyguru.lib.ui.user.profile;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import unnamed.R;

/**
 * Adds the course-download control to the profile page binding: its icon, label, progress bar and
 * container.
 */
public class ProfileFragment_ViewBinding extends BaseProfileFragment_ViewBinding {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivVideoCourseAction = Utils.findRequiredViewAsType(source, R.id.ivVideoCourseAction, "field 'ivVideoCourseAction'", ImageView.class);
    target.tvVideoCourseAction = Utils.findRequiredViewAsType(source, R.id.tvVideoCourseAction, "field 'tvVideoCourseAction'", TextView.class);
    target.courseDownloadingProgress = Utils.findRequiredViewAsType(source, R.id.courseDownloadingProgress, "field 'courseDownloadingProgress'", ProgressBar.class);
    target.courseDownloadContainer = Utils.findRequiredViewAsType(source, R.id.courseDownloadContainer, "field 'courseDownloadContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // This throws before super.unbind runs, so a repeated unbind never reaches the base level.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoCourseAction = null;
    target.tvVideoCourseAction = null;
    target.courseDownloadingProgress = null;
    target.courseDownloadContainer = null;

    super.unbind();
  }
}
