/*
 * Connects a SurveyFragment's fields to the widgets in a layout view and later lets go of them,
 * through Butter Knife's Unbinder interface. The constructor looks up each widget by its R.id
 * under the source view and writes it straight into the fragment's fields: two spinners, five text
 * inputs, twenty answer checkboxes, seven error labels and a send button. unbind() nulls the same
 * fields and the stored target, so each binding can be released once. The fragment's widget fields
 * are non-null only between construction and unbind.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

public class SurveyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind() sets it to null, and that null is what
   * marks the binding as already released.
   */
  private SurveyFragment target;

  /**
   * Every lookup is a required one: if an id is absent from source or the view has another type,
   * Butter Knife throws an exception whose message carries the quoted field description.
   * Construction then stops partway, and fields before the failing one stay set.
   */
  @UiThread
  public SurveyFragment_ViewBinding(SurveyFragment target, View source) {
    this.target = target;

    // Both spinners use the app's own NiceSpinner class, so the layout must declare that class (or
    // a subclass) for these ids, not a plain Spinner.
    target.spAge = Utils.findRequiredViewAsType(source, R.id.spAge, "field 'spAge'", NiceSpinner.class);
    target.spSex = Utils.findRequiredViewAsType(source, R.id.spSex, "field 'spSex'", NiceSpinner.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    target.etOccupation = Utils.findRequiredViewAsType(source, R.id.etOccupation, "field 'etOccupation'", EditText.class);
    // Question one has eight answer checkboxes, One through Eight, each held in its own field
    // rather than in an array.
    target.chkQuestionOneAnswerOne = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerOne, "field 'chkQuestionOneAnswerOne'", CheckBox.class);
    target.chkQuestionOneAnswerTwo = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerTwo, "field 'chkQuestionOneAnswerTwo'", CheckBox.class);
    target.chkQuestionOneAnswerThree = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerThree, "field 'chkQuestionOneAnswerThree'", CheckBox.class);
    target.chkQuestionOneAnswerFour = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerFour, "field 'chkQuestionOneAnswerFour'", CheckBox.class);
    target.chkQuestionOneAnswerFive = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerFive, "field 'chkQuestionOneAnswerFive'", CheckBox.class);
    target.chkQuestionOneAnswerSix = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerSix, "field 'chkQuestionOneAnswerSix'", CheckBox.class);
    target.chkQuestionOneAnswerSeven = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerSeven, "field 'chkQuestionOneAnswerSeven'", CheckBox.class);
    target.chkQuestionOneAnswerEight = Utils.findRequiredViewAsType(source, R.id.chkQuestionOneAnswerEight, "field 'chkQuestionOneAnswerEight'", CheckBox.class);
    // Question two has twelve answer checkboxes, One through Twelve; a new answer in the layout
    // also needs a matching field and a line here and in unbind().
    target.chkQuestionTwoAnswerOne = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerOne, "field 'chkQuestionTwoAnswerOne'", CheckBox.class);
    target.chkQuestionTwoAnswerTwo = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerTwo, "field 'chkQuestionTwoAnswerTwo'", CheckBox.class);
    target.chkQuestionTwoAnswerThree = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerThree, "field 'chkQuestionTwoAnswerThree'", CheckBox.class);
    target.chkQuestionTwoAnswerFour = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerFour, "field 'chkQuestionTwoAnswerFour'", CheckBox.class);
    target.chkQuestionTwoAnswerFive = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerFive, "field 'chkQuestionTwoAnswerFive'", CheckBox.class);
    target.chkQuestionTwoAnswerSix = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerSix, "field 'chkQuestionTwoAnswerSix'", CheckBox.class);
    target.chkQuestionTwoAnswerSeven = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerSeven, "field 'chkQuestionTwoAnswerSeven'", CheckBox.class);
    target.chkQuestionTwoAnswerEight = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerEight, "field 'chkQuestionTwoAnswerEight'", CheckBox.class);
    target.chkQuestionTwoAnswerNine = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerNine, "field 'chkQuestionTwoAnswerNine'", CheckBox.class);
    target.chkQuestionTwoAnswerTen = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerTen, "field 'chkQuestionTwoAnswerTen'", CheckBox.class);
    target.chkQuestionTwoAnswerEleven = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerEleven, "field 'chkQuestionTwoAnswerEleven'", CheckBox.class);
    target.chkQuestionTwoAnswerTwelve = Utils.findRequiredViewAsType(source, R.id.chkQuestionTwoAnswerTwelve, "field 'chkQuestionTwoAnswerTwelve'", CheckBox.class);
    // Error labels are bound for age, gender, location and questions one, two, four and five; each
    // needs its id in the layout, like every other view here.
    target.tvAgeError = Utils.findRequiredViewAsType(source, R.id.tvAgeError, "field 'tvAgeError'", TextView.class);
    target.tvGenderError = Utils.findRequiredViewAsType(source, R.id.tvGenderError, "field 'tvGenderError'", TextView.class);
    target.tvLocationError = Utils.findRequiredViewAsType(source, R.id.tvLocationError, "field 'tvLocationError'", TextView.class);
    target.tvQuestionOneError = Utils.findRequiredViewAsType(source, R.id.tvQuestionOneError, "field 'tvQuestionOneError'", TextView.class);
    target.tvQuestionTwoError = Utils.findRequiredViewAsType(source, R.id.tvQuestionTwoError, "field 'tvQuestionTwoError'", TextView.class);
    target.tvQuestionFourError = Utils.findRequiredViewAsType(source, R.id.tvQuestionFourError, "field 'tvQuestionFourError'", TextView.class);
    target.tvQuestionFiveError = Utils.findRequiredViewAsType(source, R.id.tvQuestionFiveError, "field 'tvQuestionFiveError'", TextView.class);
    // Questions three to five take free text through EditText fields.
    target.etQuestionThree = Utils.findRequiredViewAsType(source, R.id.etQuestionThree, "field 'etQuestionThree'", EditText.class);
    target.etQuestionFour = Utils.findRequiredViewAsType(source, R.id.etQuestionFour, "field 'etQuestionFour'", EditText.class);
    target.etQuestionFive = Utils.findRequiredViewAsType(source, R.id.etQuestionFive, "field 'etQuestionFive'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even the first call leaves this
    // binding holding no fragment.
    this.target = null;

    // Nulling each field stops the fragment from keeping its old widgets, and through them the old
    // view tree, after that view is gone.
    target.spAge = null;
    target.spSex = null;
    target.etLocation = null;
    target.etOccupation = null;
    target.chkQuestionOneAnswerOne = null;
    target.chkQuestionOneAnswerTwo = null;
    target.chkQuestionOneAnswerThree = null;
    target.chkQuestionOneAnswerFour = null;
    target.chkQuestionOneAnswerFive = null;
    target.chkQuestionOneAnswerSix = null;
    target.chkQuestionOneAnswerSeven = null;
    target.chkQuestionOneAnswerEight = null;
    target.chkQuestionTwoAnswerOne = null;
    target.chkQuestionTwoAnswerTwo = null;
    target.chkQuestionTwoAnswerThree = null;
    target.chkQuestionTwoAnswerFour = null;
    target.chkQuestionTwoAnswerFive = null;
    target.chkQuestionTwoAnswerSix = null;
    target.chkQuestionTwoAnswerSeven = null;
    target.chkQuestionTwoAnswerEight = null;
    target.chkQuestionTwoAnswerNine = null;
    target.chkQuestionTwoAnswerTen = null;
    target.chkQuestionTwoAnswerEleven = null;
    target.chkQuestionTwoAnswerTwelve = null;
    target.tvAgeError = null;
    target.tvGenderError = null;
    target.tvLocationError = null;
    target.tvQuestionOneError = null;
    target.tvQuestionTwoError = null;
    target.tvQuestionFourError = null;
    target.tvQuestionFiveError = null;
    target.etQuestionThree = null;
    target.etQuestionFour = null;
    target.etQuestionFive = null;
    target.btnSend = null;
  }
}
