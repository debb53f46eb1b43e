/*
 * Fills a DebugActivity's widget fields from an inflated view tree and later clears them. The
 * constructor looks up each widget by resource id, checks its class, and writes it straight into a
 * field of the target. unbind reverses this by setting every one of those fields to null. The
 * binding holds the target between the two calls, so unbind can run only once after construction.
 * The class is not final, so a subclass can bind more widgets and chain to this unbind.
 */
package com.solbeza.skyguru.lib.ui.debug;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import butterknife.internal.Utils;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private DebugActivity target;

  /**
   * Each lookup throws if the id is missing from view or the widget is not of the requested class.
   * Construction therefore either fills every field or stops at the first failure, with the
   * earlier fields already assigned. The quoted string names the field in that error.
   */
  public DebugActivity_ViewBinding(DebugActivity target, View view) {
    this.target = target;

    target.currentStage = Utils.findRequiredViewAsType(view, R.id.current_stage, "field 'currentStage'", TextView.class);
    // The resource ids keep a getFlight prefix that the field names drop; the id, not the field
    // name, decides which widget is found.
    target.flightDetails = Utils.findRequiredViewAsType(view, R.id.getFlightDetails, "field 'flightDetails'", TextView.class);
    target.flightWeather = Utils.findRequiredViewAsType(view, R.id.getFlightWeather, "field 'flightWeather'", TextView.class);
    target.flightInfo = Utils.findRequiredViewAsType(view, R.id.getFlightInfo, "field 'flightInfo'", TextView.class);
    target.messagesCustom = Utils.findRequiredViewAsType(view, R.id.messages_custom, "field 'messagesCustom'", TextView.class);
    target.barometerCheckBox = Utils.findRequiredViewAsType(view, R.id.barometer, "field 'barometerCheckBox'", CheckBox.class);
    target.tvSecAfterTakeOff = Utils.findRequiredViewAsType(view, R.id.tvSecAfterTakeOff, "field 'tvSecAfterTakeOff'", TextView.class);
    target.etSecAfterTakeOff = Utils.findRequiredViewAsType(view, R.id.etSecAfterTakeOff, "field 'etSecAfterTakeOff'", EditText.class);
    target.btnSetSecAfterTakeOff = Utils.findRequiredViewAsType(view, R.id.btnSetSecAfterTakeOff, "field 'btnSetSecAfterTakeOff'", Button.class);
    // There is one button per flight stage. A layout lacking any of these ids aborts binding.
    target.calibrationStage = Utils.findRequiredViewAsType(view, R.id.stage_calibration, "field 'calibrationStage'", Button.class);
    target.towageConfirmStage = Utils.findRequiredViewAsType(view, R.id.stage_towage_confirm, "field 'towageConfirmStage'", Button.class);
    target.taxiingConfirmStage = Utils.findRequiredViewAsType(view, R.id.stage_taxiing_confirm, "field 'taxiingConfirmStage'", Button.class);
    target.towageStage = Utils.findRequiredViewAsType(view, R.id.stage_towage, "field 'towageStage'", Button.class);
    target.taxiingStage = Utils.findRequiredViewAsType(view, R.id.stage_taxiing, "field 'taxiingStage'", Button.class);
    target.accelerationStage = Utils.findRequiredViewAsType(view, R.id.stage_acceleration, "field 'accelerationStage'", Button.class);
    target.takeoffStage = Utils.findRequiredViewAsType(view, R.id.stage_takeoff, "field 'takeoffStage'", Button.class);
    target.climbStage = Utils.findRequiredViewAsType(view, R.id.stage_climb, "field 'climbStage'", Button.class);
    target.echelonStage = Utils.findRequiredViewAsType(view, R.id.stage_echelon, "field 'echelonStage'", Button.class);
    target.descendConfirmStage = Utils.findRequiredViewAsType(view, R.id.stage_descend_confirm, "field 'descendConfirmStage'", Button.class);
    target.descendStage = Utils.findRequiredViewAsType(view, R.id.stage_descend, "field 'descendStage'", Button.class);
    target.landingStage = Utils.findRequiredViewAsType(view, R.id.stage_landing, "field 'landingStage'", Button.class);
    target.selectCurrentStage = Utils.findRequiredViewAsType(view, R.id.select_current_stage, "field 'selectCurrentStage'", Button.class);
    target.btnAR = Utils.findRequiredViewAsType(view, R.id.btnAR, "field 'btnAR'", Button.class);
    target.logsLocation = Utils.findRequiredViewAsType(view, R.id.logs_location, "field 'logsLocation'", TextView.class);
    target.logsDirSize = Utils.findRequiredViewAsType(view, R.id.logs_size, "field 'logsDirSize'", TextView.class);
    target.emailLogs = Utils.findRequiredViewAsType(view, R.id.logs_send_email, "field 'emailLogs'", Button.class);
    target.realmLocation = Utils.findRequiredViewAsType(view, R.id.realm_location, "field 'realmLocation'", TextView.class);
    target.realmFileSize = Utils.findRequiredViewAsType(view, R.id.realm_size, "field 'realmFileSize'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared so the remaining lines can still reach
    // the activity.
    DebugActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the widgets go with the old view tree. The activity must not
    // use these fields after unbind.
    target.currentStage = null;
    target.flightDetails = null;
    target.flightWeather = null;
    target.flightInfo = null;
    target.messagesCustom = null;
    target.barometerCheckBox = null;
    target.tvSecAfterTakeOff = null;
    target.etSecAfterTakeOff = null;
    target.btnSetSecAfterTakeOff = null;
    target.calibrationStage = null;
    target.towageConfirmStage = null;
    target.taxiingConfirmStage = null;
    target.towageStage = null;
    target.taxiingStage = null;
    target.accelerationStage = null;
    target.takeoffStage = null;
    target.climbStage = null;
    target.echelonStage = null;
    target.descendConfirmStage = null;
    target.descendStage = null;
    target.landingStage = null;
    target.selectCurrentStage = null;
    target.btnAR = null;
    target.logsLocation = null;
    target.logsDirSize = null;
    target.emailLogs = null;
    target.realmLocation = null;
    target.realmFileSize = null;
  }
}
