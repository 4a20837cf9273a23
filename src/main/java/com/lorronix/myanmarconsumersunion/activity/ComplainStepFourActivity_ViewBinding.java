/*
 * Links a ComplainStepFourActivity to its layout. The constructors find each bound view by id,
 * check its type and store it in the activity's field, and unbind clears those fields. The
 * activity's content must already be set when this object is constructed, because the lookups
 * happen only then.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;

public class ComplainStepFourActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. Unbind clears it, so a repeated call can be recognised.
   */
  private ComplainStepFourActivity target;

  /**
   * Searches from the window's decor view, which contains the whole content layout.
   */
  @UiThread
  public ComplainStepFourActivity_ViewBinding(ComplainStepFourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is absent under source or of a different class makes the lookup throw right away,
   * naming the field in the message, rather than leaving the field null.
   */
  @UiThread
  public ComplainStepFourActivity_ViewBinding(ComplainStepFourActivity target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnInfoNext, "field 'btnNext'", Button.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", ImageView.class);
    target.actionbar_titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_titleview, "field 'actionbar_titleView'", TextView.class);
    target.gridFileUpload = Utils.findRequiredViewAsType(source, R.id.gridFileUpload, "field 'gridFileUpload'", GridView.class);
    target.rgProblem = Utils.findRequiredViewAsType(source, R.id.rgProblem, "field 'rgProblem'", RadioGroup.class);
    target.chkproblemopt1 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt1, "field 'chkproblemopt1'", RadioButton.class);
    target.chkproblemopt2 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt2, "field 'chkproblemopt2'", RadioButton.class);
    target.chkproblemopt3 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt3, "field 'chkproblemopt3'", RadioButton.class);
    target.chkproblemopt4 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt4, "field 'chkproblemopt4'", RadioButton.class);
    target.chkproblemopt5 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt5, "field 'chkproblemopt5'", RadioButton.class);
    target.chkproblemopt6 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt6, "field 'chkproblemopt6'", RadioButton.class);
    target.chkproblemopt7 = Utils.findRequiredViewAsType(source, R.id.chkproblemopt7, "field 'chkproblemopt7'", RadioButton.class);
  }

  /**
   * Releases the view references held by the activity. Subclasses that override this have to call
   * it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplainStepFourActivity target = this.target;
    // Unbinding twice is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.actionbar_back = null;
    target.actionbar_titleView = null;
    target.gridFileUpload = null;
    target.rgProblem = null;
    target.chkproblemopt1 = null;
    target.chkproblemopt2 = null;
    target.chkproblemopt3 = null;
    target.chkproblemopt4 = null;
    target.chkproblemopt5 = null;
    target.chkproblemopt6 = null;
    target.chkproblemopt7 = null;
  }
}
