/*
 * Adds two stage buttons for MobileDebugActivity on top of the debug binding. The parent
 * constructor binds the shared widgets first, then this class binds its own. unbind clears its own
 * two fields and then delegates to the parent's unbind, which has its own once-only check.
 */
package com.solbeza.skyguru.lib.ui.debug;

import android.view.View;
import android.widget.Button;

import unnamed.R;
import butterknife.internal.Utils;

public final class MobileDebugActivity_ViewBinding extends DebugActivity_ViewBinding {
  private MobileDebugActivity target;

  public MobileDebugActivity_ViewBinding(MobileDebugActivity target, View view) {
    super(target, view);

    this.target = target;

    target.arPollingStage = Utils.findRequiredViewAsType(view, R.id.stage_ar_mode_polling, "field 'arPollingStage'", Button.class);
    target.coursePollingStage = Utils.findRequiredViewAsType(view, R.id.stage_course_polling, "field 'coursePollingStage'", Button.class);
  }

  @Override
  public void unbind() {
    MobileDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arPollingStage = null;
    target.coursePollingStage = null;

    super.unbind();
  }
}
