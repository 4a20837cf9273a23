/*
 * Connects each annotated view field of ComplainStepOneFragment to its view in the inflated layout
 * and later releases those references. The constructor runs when ButterKnife.bind is called in
 * onCreateView. It looks up each id with Utils.findRequiredViewAsType, which requires the view to
 * exist and to match the field's type. unbind reverses this once by clearing the same fields.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

public class ComplainStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null means the bindings are already cleared.
   */
  private ComplainStepOneFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root. Each lookup names the field in
   * its description so a missing or wrongly typed view can be traced to it.
   */
  @UiThread
  public ComplainStepOneFragment_ViewBinding(ComplainStepOneFragment target, View source) {
    this.target = target;

    target.etInfoName = Utils.findRequiredViewAsType(source, R.id.etInfoName, "field 'etInfoName'", EditText.class);
    target.spSex = Utils.findRequiredViewAsType(source, R.id.spSex, "field 'spSex'", NiceSpinner.class);
    target.etInfoAddress = Utils.findRequiredViewAsType(source, R.id.etInfoAddress, "field 'etInfoAddress'", EditText.class);
    target.etTownshipName = Utils.findRequiredViewAsType(source, R.id.etTownshipName, "field 'etTownshipName'", EditText.class);
    target.etCityName = Utils.findRequiredViewAsType(source, R.id.etCityName, "field 'etCityName'", EditText.class);
    target.errorCity = Utils.findRequiredViewAsType(source, R.id.errorCity, "field 'errorCity'", TextView.class);
    target.etInfoPhNo1 = Utils.findRequiredViewAsType(source, R.id.etInfoPhNo1, "field 'etInfoPhNo1'", EditText.class);
    target.etInfoPhNo2 = Utils.findRequiredViewAsType(source, R.id.etInfoPhNo2, "field 'etInfoPhNo2'", EditText.class);
    target.etInfoNrcNo = Utils.findRequiredViewAsType(source, R.id.etInfoNrcNo, "field 'etInfoNrcNo'", EditText.class);
    target.etInfoEmailAdd = Utils.findRequiredViewAsType(source, R.id.etInfoEmailAdd, "field 'etInfoEmailAdd'", EditText.class);
    // The layout id spinAge differs from the field name spAge. The mapping follows the @BindView
    // id, not the field name.
    target.spAge = Utils.findRequiredViewAsType(source, R.id.spinAge, "field 'spAge'", NiceSpinner.class);
    target.etInfoAddContactName = Utils.findRequiredViewAsType(source, R.id.etInfoAddContactName, "field 'etInfoAddContactName'", EditText.class);
    target.etInfoAddContactPhNo = Utils.findRequiredViewAsType(source, R.id.etInfoAddContactPhNo, "field 'etInfoAddContactPhNo'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnInfoNext, "field 'btnNext'", Button.class);
    target.errorName = Utils.findRequiredViewAsType(source, R.id.errorName, "field 'errorName'", TextView.class);
    target.errorGender = Utils.findRequiredViewAsType(source, R.id.errorGender, "field 'errorGender'", TextView.class);
    target.errorPhNo = Utils.findRequiredViewAsType(source, R.id.errorPhNo, "field 'errorPhNo'", TextView.class);
    target.errorEmail = Utils.findRequiredViewAsType(source, R.id.errorEmail, "field 'errorEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainStepOneFragment target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the guard above catches any later
    // call even though this one has not finished.
    this.target = null;

    // Nulls every bound field so the fragment no longer references views from a layout that has
    // been torn down.
    target.etInfoName = null;
    target.spSex = null;
    target.etInfoAddress = null;
    target.etTownshipName = null;
    target.etCityName = null;
    target.errorCity = null;
    target.etInfoPhNo1 = null;
    target.etInfoPhNo2 = null;
    target.etInfoNrcNo = null;
    target.etInfoEmailAdd = null;
    target.spAge = null;
    target.etInfoAddContactName = null;
    target.etInfoAddContactPhNo = null;
    target.btnNext = null;
    target.errorName = null;
    target.errorGender = null;
    target.errorPhNo = null;
    target.errorEmail = null;
  }
}
