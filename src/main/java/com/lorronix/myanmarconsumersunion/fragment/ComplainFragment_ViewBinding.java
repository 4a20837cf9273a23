/*
 * Binds ComplainFragment's view fields to views inside a given root view and later clears them, in
 * the form ButterKnife expects. The constructor looks up each id, checks that the view exists and
 * has the expected type, and assigns it to the fragment's field. unbind nulls the same fields so
 * the fragment keeps no views once they are released. It works only once, because the cleared
 * target marks the binding as spent.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;

public class ComplainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private ComplainFragment target;

  @UiThread
  public ComplainFragment_ViewBinding(ComplainFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted description if the id is
    // absent or the view has another type.
    target.etInfoName = Utils.findRequiredViewAsType(source, R.id.etInfoName, "field 'etInfoName'", EditText.class);
    target.tvErrorName = Utils.findRequiredViewAsType(source, R.id.tvErrorName, "field 'tvErrorName'", TextView.class);
    target.etInfoAddress = Utils.findRequiredViewAsType(source, R.id.etInfoAddress, "field 'etInfoAddress'", EditText.class);
    target.etInfoPhNo = Utils.findRequiredViewAsType(source, R.id.etInfoPhNo, "field 'etInfoPhNo'", EditText.class);
    target.tvErrorPhNo = Utils.findRequiredViewAsType(source, R.id.tvErrorPhNo, "field 'tvErrorPhNo'", TextView.class);
    target.etInfoNrcNo = Utils.findRequiredViewAsType(source, R.id.etInfoNrcNo, "field 'etInfoNrcNo'", EditText.class);
    target.tvErrorNrc = Utils.findRequiredViewAsType(source, R.id.tvErrorNrc, "field 'tvErrorNrc'", TextView.class);
    target.etInfoEmail = Utils.findRequiredViewAsType(source, R.id.etInfoEmail, "field 'etInfoEmail'", EditText.class);
    target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.tvErrorEmail, "field 'tvErrorEmail'", TextView.class);
    target.etInfoCompanyName = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyName, "field 'etInfoCompanyName'", EditText.class);
    target.etInfoCompanyAddress = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyAddress, "field 'etInfoCompanyAddress'", EditText.class);
    target.etInfoCompanyPhNo = Utils.findRequiredViewAsType(source, R.id.etInfoCompanyPhNo, "field 'etInfoCompanyPhNo'", EditText.class);
    target.etInfoDesc = Utils.findRequiredViewAsType(source, R.id.etInfoDesc, "field 'etInfoDesc'", EditText.class);
    target.tvErrorInfoDesc = Utils.findRequiredViewAsType(source, R.id.tvErrorInfoDesc, "field 'tvErrorInfoDesc'", TextView.class);
    // The grid and the radio group with its seven RadioButton fields follow the same required
    // lookup as the text fields.
    target.gridFileUpload = Utils.findRequiredViewAsType(source, R.id.gridFileUpload, "field 'gridFileUpload'", GridView.class);
    target.rgProblem = Utils.findRequiredViewAsType(source, R.id.rgProblem, "field 'rgProblem'", RadioGroup.class);
    target.chkproblemopt1 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt1, "field 'chkproblemopt1'", RadioButton.class);
    target.chkproblemopt2 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt2, "field 'chkproblemopt2'", RadioButton.class);
    target.chkproblemopt3 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt3, "field 'chkproblemopt3'", RadioButton.class);
    target.chkproblemopt4 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt4, "field 'chkproblemopt4'", RadioButton.class);
    target.chkproblemopt5 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt5, "field 'chkproblemopt5'", RadioButton.class);
    target.chkproblemopt6 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt6, "field 'chkproblemopt6'", RadioButton.class);
    target.chkproblemopt7 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt7, "field 'chkproblemopt7'", RadioButton.class);
    // btnSend is the last bound field; unbind clears the same fields in the same order.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second unbind call hits the null check and
    // throws IllegalStateException.
    ComplainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views so they can be released.
    target.etInfoName = null;
    target.tvErrorName = null;
    target.etInfoAddress = null;
    target.etInfoPhNo = null;
    target.tvErrorPhNo = null;
    target.etInfoNrcNo = null;
    target.tvErrorNrc = null;
    target.etInfoEmail = null;
    target.tvErrorEmail = null;
    target.etInfoCompanyName = null;
    target.etInfoCompanyAddress = null;
    target.etInfoCompanyPhNo = null;
    target.etInfoDesc = null;
    target.tvErrorInfoDesc = null;
    target.gridFileUpload = null;
    target.rgProblem = null;
    target.chkproblemopt1 = null;
    target.chkproblemopt2 = null;
    target.chkproblemopt3 = null;
    target.chkproblemopt4 = null;
    target.chkproblemopt5 = null;
    target.chkproblemopt6 = null;
    target.chkproblemopt7 = null;
    target.btnSend = null;
  }
}
