/*
 * Connects a ComplainStepFiveActivity to the views of its layout. The constructors look up each
 * view by id, cast it and store it in the matching field of the activity, and unbind later clears
 * those fields again. Construction must come after the activity's content view is set, because the
 * lookups run only once, at construction, against the given root view.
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

public class ComplainStepFiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private ComplainStepFiveActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found
   * from it.
   */
  @UiThread
  public ComplainStepFiveActivity_ViewBinding(ComplainStepFiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if the id is missing under source or the view has another type. The
   * quoted field name appears in that error message, so a broken layout fails here rather than
   * leaving a null field.
   */
  @UiThread
  public ComplainStepFiveActivity_ViewBinding(ComplainStepFiveActivity target, View source) {
    this.target = target;

    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", ImageView.class);
    target.actionbar_titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_titleview, "field 'actionbar_titleView'", TextView.class);
    target.etInfoOrgName = Utils.findRequiredViewAsType(source, R.id.etinfoorgname, "field 'etInfoOrgName'", EditText.class);
    target.etInfoOrgAddress = Utils.findRequiredViewAsType(source, R.id.etinfoorgaddress, "field 'etInfoOrgAddress'", EditText.class);
    target.etTownshipName = Utils.findRequiredViewAsType(source, R.id.ettownshipname, "field 'etTownshipName'", EditText.class);
    target.etCityName = Utils.findRequiredViewAsType(source, R.id.etcityname, "field 'etCityName'", EditText.class);
    target.optChooseNo = Utils.findRequiredViewAsType(source, R.id.optchooseNo, "field 'optChooseNo'", RadioButton.class);
    target.optChooseYes = Utils.findRequiredViewAsType(source, R.id.optchooseYes, "field 'optChooseYes'", RadioButton.class);
    target.complainRadioGroup = Utils.findRequiredViewAsType(source, R.id.complainradiogroup, "field 'complainRadioGroup'", RadioGroup.class);
    target.spComplainedDate = Utils.findRequiredViewAsType(source, R.id.spComplainedDate, "field 'spComplainedDate'", NiceSpinner.class);
    target.errorTxt1 = Utils.findRequiredViewAsType(source, R.id.errortxt1, "field 'errorTxt1'", TextView.class);
  }

  /**
   * Drops the activity's references to its views so they can be freed. Subclasses that override
   * this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplainStepFiveActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.actionbar_back = null;
    target.actionbar_titleView = null;
    target.etInfoOrgName = null;
    target.etInfoOrgAddress = null;
    target.etTownshipName = null;
    target.etCityName = null;
    target.optChooseNo = null;
    target.optChooseYes = null;
    target.complainRadioGroup = null;
    target.spComplainedDate = null;
    target.errorTxt1 = null;
  }
}
