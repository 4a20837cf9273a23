/*
 * Binds the views of ComplainStepTwoActivity to its @BindView fields and clears them again. The
 * two-argument constructor finds each id under source with Utils.findRequiredViewAsType, which
 * throws if a view is absent or not of the requested class and quotes the field name in the
 * message. The one-argument form searches the activity's decor view. ButterKnife.bind(this) in
 * onCreate creates an instance, and unbind sets target and every bound field to null.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

public class ComplainStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ComplainStepTwoActivity target;

  @UiThread
  public ComplainStepTwoActivity_ViewBinding(ComplainStepTwoActivity target) {
    // Uses the whole window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainStepTwoActivity_ViewBinding(ComplainStepTwoActivity target, View source) {
    this.target = target;

    target.etInfoCompanyName = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyName, "field 'etInfoCompanyName'", EditText.class);
    target.spBusinessType = Utils.findRequiredViewAsType(source, R.id.spBusinessType, "field 'spBusinessType'", NiceSpinner.class);
    target.etCompanyEmailAdd = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyEmailAdd, "field 'etCompanyEmailAdd'", EditText.class);
    target.etCompanyWebsite = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyWebsite, "field 'etCompanyWebsite'", EditText.class);
    target.etPhNo1 = Utils.findRequiredViewAsType(source, R.id.etInfoPhNo1, "field 'etPhNo1'", EditText.class);
    target.etPhNo2 = Utils.findRequiredViewAsType(source, R.id.etInfoPhNo2, "field 'etPhNo2'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnInfoNext, "field 'btnNext'", Button.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", ImageView.class);
    target.actionbar_titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_titleview, "field 'actionbar_titleView'", TextView.class);
    target.etTownshipName = Utils.findRequiredViewAsType(source, R.id.etTownshipName, "field 'etTownshipName'", EditText.class);
    target.etCityName = Utils.findRequiredViewAsType(source, R.id.etCityName, "field 'etCityName'", EditText.class);
    target.tvbType = Utils.findRequiredViewAsType(source, R.id.tvbType, "field 'tvbType'", TextView.class);
    // The id et_other_businessType is bound to the field other_businessType; the id, not the field
    // name, ties the field to the layout.
    target.other_businessType = Utils.findRequiredViewAsType(source, R.id.et_other_businessType, "field 'other_businessType'", EditText.class);
    target.errorBusinessType = Utils.findRequiredViewAsType(source, R.id.errorBusinessType, "field 'errorBusinessType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainStepTwoActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding.
    target.etInfoCompanyName = null;
    target.spBusinessType = null;
    target.etCompanyEmailAdd = null;
    target.etCompanyWebsite = null;
    target.etPhNo1 = null;
    target.etPhNo2 = null;
    target.btnNext = null;
    target.actionbar_back = null;
    target.actionbar_titleView = null;
    target.etTownshipName = null;
    target.etCityName = null;
    target.tvbType = null;
    target.other_businessType = null;
    target.errorBusinessType = null;
  }
}
