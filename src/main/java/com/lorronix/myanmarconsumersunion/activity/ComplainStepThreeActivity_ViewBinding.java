/*
 * Binds the views of ComplainStepThreeActivity to its @BindView fields and clears them again. The
 * two-argument constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * throws when the view is absent or not of the requested class. The quoted field name is used in
 * that error message. The one-argument form searches the activity's window decor view.
 * ButterKnife.bind(this) in onCreate creates an instance, and unbind sets target and every field
 * it filled to null.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

public class ComplainStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private ComplainStepThreeActivity target;

  @UiThread
  public ComplainStepThreeActivity_ViewBinding(ComplainStepThreeActivity target) {
    // Uses the window decor view as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainStepThreeActivity_ViewBinding(ComplainStepThreeActivity target, View source) {
    this.target = target;

    // Each id and class here matches the @BindView field of the same name in the activity; a
    // mismatch fails during binding.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnInfoNext, "field 'btnNext'", Button.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", ImageView.class);
    target.actionbar_titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_titleview, "field 'actionbar_titleView'", TextView.class);
    target.spProblemType = Utils.findRequiredViewAsType(source, R.id.spProblemType, "field 'spProblemType'", NiceSpinner.class);
    target.errorProblemType = Utils.findRequiredViewAsType(source, R.id.errorProblemType, "field 'errorProblemType'", TextView.class);
    target.spPurDate = Utils.findRequiredViewAsType(source, R.id.spPurDate, "field 'spPurDate'", NiceSpinner.class);
    target.errorInfoDesc = Utils.findRequiredViewAsType(source, R.id.errorInfoDesc, "field 'errorInfoDesc'", TextView.class);
    target.etInfoDesc = Utils.findRequiredViewAsType(source, R.id.etInfoDesc, "field 'etInfoDesc'", EditText.class);
    target.etStaffName = Utils.findRequiredViewAsType(source, R.id.etInfoStaffName, "field 'etStaffName'", EditText.class);
    target.etInfoPurPrice = Utils.findRequiredViewAsType(source, R.id.etInfoPurPrice, "field 'etInfoPurPrice'", EditText.class);
    target.etInfoLoanAmt = Utils.findRequiredViewAsType(source, R.id.etInfoLoanAmt, "field 'etInfoLoanAmt'", EditText.class);
    target.rbPurOpt1 = Utils.findRequiredViewAsType(source, R.id.rbPurOpt1, "field 'rbPurOpt1'", RadioButton.class);
    target.rbPurOpt2 = Utils.findRequiredViewAsType(source, R.id.rbPurOpt2, "field 'rbPurOpt2'", RadioButton.class);
    target.radioCheckGroup = Utils.findRequiredViewAsType(source, R.id.radioCheckGroup, "field 'radioCheckGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainStepThreeActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no view references after
    // unbinding.
    target.btnNext = null;
    target.actionbar_back = null;
    target.actionbar_titleView = null;
    target.spProblemType = null;
    target.errorProblemType = null;
    target.spPurDate = null;
    target.errorInfoDesc = null;
    target.etInfoDesc = null;
    target.etStaffName = null;
    target.etInfoPurPrice = null;
    target.etInfoLoanAmt = null;
    target.rbPurOpt1 = null;
    target.rbPurOpt2 = null;
    target.radioCheckGroup = null;
  }
}
