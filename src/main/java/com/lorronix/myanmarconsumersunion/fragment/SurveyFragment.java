/*
 * Shows a consumer survey form, checks it and posts the answers to a web service. onCreateView
 * binds the views, fills the age and gender spinners with a prompt entry first, and registers this
 * fragment as listener for both spinners and every answer checkbox. While the user taps,
 * onCheckedChanged caps each of the two multiple-choice questions at three ticks. On Send,
 * checkValidate re-reads every field into the shared age, sex, location and answer strings, and
 * only if it passes does the click handler call SurveyService.saveSurveyData with them. Success
 * opens a full-screen message dialog whose button returns to MainActivity; failure shows an alert
 * with the error message.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;
import com.lorronix.myanmarconsumersunion.common.ServiceFactory;
import com.lorronix.myanmarconsumersunion.model.SaveComplainResult;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.service.SurveyService;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for both spinners and all twenty checkboxes, so the handlers below tell
 * the sources apart by view id.
 */
public class SurveyFragment extends BasedFragment implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; none of these view fields may be used before
     * that call.
     */
    @BindView(R.id.spAge)
    NiceSpinner spAge;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.spSex)
    NiceSpinner spSex;
    @BindView(R.id.etOccupation)
    EditText etOccupation;

    @BindView(R.id.etQuestionThree)
    EditText etQuestionThree;
    @BindView(R.id.etQuestionFour)
    EditText etQuestionFour;
    @BindView(R.id.etQuestionFive)
    EditText etQuestionFive;

    @BindView(R.id.btnSend)
    Button btnSend;

    /**
     * Answers to question one (eight boxes) and question two (twelve boxes); each question allows
     * at most three ticks.
     */
    @BindView(R.id.chkQuestionOneAnswerOne)
    CheckBox chkQuestionOneAnswerOne;
    @BindView(R.id.chkQuestionOneAnswerTwo)
    CheckBox chkQuestionOneAnswerTwo;
    @BindView(R.id.chkQuestionOneAnswerThree)
    CheckBox chkQuestionOneAnswerThree;
    @BindView(R.id.chkQuestionOneAnswerFour)
    CheckBox chkQuestionOneAnswerFour;
    @BindView(R.id.chkQuestionOneAnswerFive)
    CheckBox chkQuestionOneAnswerFive;
    @BindView(R.id.chkQuestionOneAnswerSix)
    CheckBox chkQuestionOneAnswerSix;
    @BindView(R.id.chkQuestionOneAnswerSeven)
    CheckBox chkQuestionOneAnswerSeven;
    @BindView(R.id.chkQuestionOneAnswerEight)
    CheckBox chkQuestionOneAnswerEight;
    @BindView(R.id.chkQuestionTwoAnswerOne)
    CheckBox chkQuestionTwoAnswerOne;
    @BindView(R.id.chkQuestionTwoAnswerTwo)
    CheckBox chkQuestionTwoAnswerTwo;
    @BindView(R.id.chkQuestionTwoAnswerThree)
    CheckBox chkQuestionTwoAnswerThree;
    @BindView(R.id.chkQuestionTwoAnswerFour)
    CheckBox chkQuestionTwoAnswerFour;
    @BindView(R.id.chkQuestionTwoAnswerFive)
    CheckBox chkQuestionTwoAnswerFive;
    @BindView(R.id.chkQuestionTwoAnswerSix)
    CheckBox chkQuestionTwoAnswerSix;
    @BindView(R.id.chkQuestionTwoAnswerSeven)
    CheckBox chkQuestionTwoAnswerSeven;
    @BindView(R.id.chkQuestionTwoAnswerEight)
    CheckBox chkQuestionTwoAnswerEight;
    @BindView(R.id.chkQuestionTwoAnswerNine)
    CheckBox chkQuestionTwoAnswerNine;
    @BindView(R.id.chkQuestionTwoAnswerTen)
    CheckBox chkQuestionTwoAnswerTen;
    @BindView(R.id.chkQuestionTwoAnswerEleven)
    CheckBox chkQuestionTwoAnswerEleven;
    @BindView(R.id.chkQuestionTwoAnswerTwelve)
    CheckBox chkQuestionTwoAnswerTwelve;

    /**
     * Error labels for the required fields and the tick limits; checkValidate hides them all, then
     * shows again only those that fail.
     */
    @BindView(R.id.tvAgeError)
    TextView tvAgeError;
    @BindView(R.id.tvGenderError)
    TextView tvGenderError;
    @BindView(R.id.tvLocationError)
    TextView tvLocationError;
    @BindView(R.id.tvQuestionOneError)
    TextView tvQuestionOneError;
    @BindView(R.id.tvQuestionTwoError)
    TextView tvQuestionTwoError;
    @BindView(R.id.tvQuestionFourError)
    TextView tvQuestionFourError;
    @BindView(R.id.tvQuestionFiveError)
    TextView tvQuestionFiveError;

    /**
     * Spinner items; index 0 holds the prompt text until onItemSelected removes it.
     */
    List<String> ageData = new LinkedList<>();
    List<String> sexData = new LinkedList<>();
    /**
     * Written by checkValidate and read right after by the Send click handler, so they hold the
     * values of the latest validation run.
     */
    String age,sex,location,answerOne
            ,answerTwo;
    /**
     * questionOneCount and questionTwoCount are recounted from the boxes on each checkValidate
     * call; countOne and countTwo are running tallies that onCheckedChanged updates as boxes
     * change.
     */
    int questionOneCount=0,questionTwoCount=0,countOne=0,countTwo=0;

    /**
     * Kept in a field so the OK button's handler inside showCustomDialog can dismiss it.
     */
    Dialog dialog;
    /**
     * Request started by the latest Send press; cancelled in onDestroyView.
     */
    Subscription subscription;

    /**
     * Builds the fragment with an empty arguments bundle; nothing in the fragment reads arguments.
     */
    public static SurveyFragment newInstance() {

        Bundle args = new Bundle();
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View surveyView = inflater.inflate(R.layout.fragment_survey,container,false);
        ButterKnife.bind(this,surveyView);

        // The fragment instance and these lists can outlive its view, so without clearing, a
        // second onCreateView would append every entry again and the spinners would show
        // duplicates.
        ageData.clear();
        sexData.clear();
        // The prompt goes first so the spinner starts on it; checkValidate treats that text as no
        // answer.
        ageData.add(getResources().getString(R.string.infoage));
        ageData.add(getResources().getString(R.string.under_20));
        ageData.add(getResources().getString(R.string.between_20_35));
        ageData.add(getResources().getString(R.string.between_35_50));
        ageData.add(getResources().getString(R.string.between_50_65));
        ageData.add(getResources().getString(R.string.above_65));

        sexData.add(getResources().getString(R.string.hint_gender));
        sexData.add(getResources().getString(R.string.male));
        sexData.add(getResources().getString(R.string.female));

        spAge.attachDataSource(ageData);
        spSex.attachDataSource(sexData);

        // Every box of both questions reports to onCheckedChanged, which enforces the live limit
        // of three ticks.
        chkQuestionOneAnswerOne.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerTwo.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerThree.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerFour.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerFive.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerSix.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerSeven.setOnCheckedChangeListener(this);
        chkQuestionOneAnswerEight.setOnCheckedChangeListener(this);

        chkQuestionTwoAnswerOne.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerTwo.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerThree.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerFour.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerFive.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerSix.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerSeven.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerEight.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerNine.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerTen.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerEleven.setOnCheckedChangeListener(this);
        chkQuestionTwoAnswerTwelve.setOnCheckedChangeListener(this);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validation passes; checkValidate also fills age, sex,
                // location, answerOne and answerTwo, which are passed below.
                if (checkValidate()) {
                    showProgressDialog();
                    SurveyService surveyService = ServiceFactory.getService(SurveyService.class);
                    // The request runs on an io thread and its callbacks are delivered on the main
                    // thread, so they can touch views and dialogs. Occupation is trimmed; the
                    // three free-text answers are sent exactly as typed.
                    subscription = surveyService.saveSurveyData(age, sex, location, etOccupation.getText().toString().trim(),
                            answerOne, answerTwo, etQuestionThree.getText().toString(), etQuestionFour.getText().toString(),
                            etQuestionFive.getText().toString()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<WebServiceResult<SaveComplainResult>>() {
                                // Under the Rx contract this runs after any onNext and never after
                                // onError, so the success dialog appears only when the request
                                // finishes without error.
                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                    showCustomDialog(getResources().getString(R.string.survey_alertBox_text));
                                }

                                // The exception message goes straight to the user; no dialog is
                                // opened and the form keeps its input for another try.
                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                    showAlert(e.getMessage());
                                }

                                // The returned result is only logged; success is judged by
                                // completion alone, not by the contents of the response.
                                @Override
                                public void onNext(WebServiceResult<SaveComplainResult> saveComplainResultWebServiceResult) {
                                    Log.d("On Next", saveComplainResultWebServiceResult.getMessage());
                                }
                            });
                }
            }
        });
        // Both spinners report to onItemSelected, which drops their prompt entries.
        spAge.setOnItemSelectedListener(this);
        spSex.setOnItemSelectedListener(this);
        return surveyView;
    }

    /**
     * Returns true only if age, gender and location are given, neither question has more than
     * three ticks, and, when question three is answered, questions four and five are answered too.
     * Showing the matching error labels is a side effect.
     */
    private boolean checkValidate(){
        boolean isValidate = true;
        // Resets the tallies and answer strings so repeated presses start fresh instead of adding
        // to the previous run's values.
        questionOneCount = 0;questionTwoCount=0;answerOne="";answerTwo="";

        // All labels start hidden, so an error the user has fixed since the last press disappears.
        tvAgeError.setVisibility(View.INVISIBLE);
        tvGenderError.setVisibility(View.INVISIBLE);
        tvLocationError.setVisibility(View.INVISIBLE);
        tvQuestionOneError.setVisibility(View.INVISIBLE);
        tvQuestionTwoError.setVisibility(View.INVISIBLE);
        tvQuestionFourError.setVisibility(View.INVISIBLE);
        tvQuestionFiveError.setVisibility(View.INVISIBLE);

        // A spinner still showing its prompt counts as empty. The value after getEngAge is what
        // both the empty check below and the request use.
        age = spAge.getText().toString();
        age = age.equals(getResources().getString(R.string.infoage))?"":age;
        age = getEngAge(age);
        sex = spSex.getText().toString();
        sex = sex.equals(getResources().getString(R.string.hint_gender))?"":sex;
        sex = getEngSex(sex);
        // Location is taken as typed, without trimming, so only a field with no characters at all
        // fails.
        location = etLocation.getText().toString();

        // Each ticked box appends its fixed English label and a comma, in box order. For example,
        // boxes one and three give "The right to the satisfaction of basic needs,The right to be
        // informed," with questionOneCount 2. With no ticks the string stays empty, which passes.
        if (chkQuestionOneAnswerOne.isChecked()) {
            answerOne += "The right to the satisfaction of basic needs,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerTwo.isChecked()) {
            answerOne +="The right to safety,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerThree.isChecked()) {
            answerOne +="The right to be informed,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerFour.isChecked()) {
            answerOne +="The right to choose,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerFive.isChecked()) {
            answerOne +="The right to be heard,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerSix.isChecked()) {
            answerOne +="The right to redress,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerSeven.isChecked()) {
            answerOne +="The right to Consumer Education,";
            questionOneCount++;
        }
        if (chkQuestionOneAnswerEight.isChecked()) {
            answerOne +="The right to a healthy environment,";
            questionOneCount++;
        }
        // Question two builds answerTwo the same way from its twelve boxes.
        if (chkQuestionTwoAnswerOne.isChecked()) {
            answerTwo +="Food related services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerTwo.isChecked()) {
            answerTwo +="Customer relationship,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerThree.isChecked()) {
            answerTwo +="Public utility services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerFour.isChecked()) {
            answerTwo +="Maintenance/Warranty service,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerFive.isChecked()) {
            answerTwo +="Banks & Financial services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerSix.isChecked()) {
            answerTwo +="Education services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerSeven.isChecked()) {
            answerTwo +="Health services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerEight.isChecked()) {
            answerTwo +="Transportation services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerNine.isChecked()) {
            answerTwo +="Communication (Phone/Internet) services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerTen.isChecked()) {
            answerTwo +="Travels & Tour services,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerEleven.isChecked()) {
            answerTwo +="Services from government offices,";
            questionTwoCount++;
        }
        if (chkQuestionTwoAnswerTwelve.isChecked()) {
            answerTwo +="Services from companies,";
            questionTwoCount++;
        }
        // The tick limit is checked here as well as in onCheckedChanged. While any of these fail,
        // the question four and five check is skipped, so those errors only appear on a later
        // press once these pass.
        if (age.isEmpty()||sex.isEmpty()||location.isEmpty()
                ||questionOneCount>3||questionTwoCount>3) {
            isValidate = false;
            if (age.isEmpty()) {tvAgeError.setVisibility(View.VISIBLE);}
            if (sex.isEmpty()) {tvGenderError.setVisibility(View.VISIBLE);}
            if (location.isEmpty()) {tvLocationError.setVisibility(View.VISIBLE);}
            if (questionOneCount>3) {tvQuestionOneError.setVisibility(View.VISIBLE);}
            if (questionTwoCount>3) {tvQuestionTwoError.setVisibility(View.VISIBLE);}
        } else if (!etQuestionThree.getText().toString().isEmpty()) {
            // Once question three is answered, questions four and five are required too
            if (etQuestionFour.getText().toString().isEmpty() || etQuestionFive.getText().toString().isEmpty()) {
                isValidate = false;
                if (etQuestionFour.getText().toString().isEmpty()) {tvQuestionFourError.setVisibility(View.VISIBLE);}
                if (etQuestionFive.getText().toString().isEmpty()) {tvQuestionFiveError.setVisibility(View.VISIBLE);}
            }
        }
        return isValidate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // A send still running when the screen goes is cancelled, so its callbacks do not touch a
        // detached fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the two spinners are registered, so any other id falls through with no effect.
        switch (parent.getId()) {
            case R.id.spAge:
                // Removes the prompt text and any null entry from ageData. removeAll drops every
                // occurrence, and later selections find nothing left to remove. checkValidate
                // still compares the shown text against the prompt.
                ageData.removeAll(Arrays.asList(getResources().getString(R.string.infoage),null));
                break;
            case R.id.spSex:
                // Same removal for the gender prompt in sexData.
                sexData.removeAll(Arrays.asList(getResources().getString(R.string.hint_gender),null));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Keeps at most three boxes ticked per question. Ticking a fourth box unticks it again and
     * shows a toast. setChecked(false) from inside this listener does not run it again, so the
     * counter is taken back down by hand.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Every case follows one pattern for its question's counter: add one on tick, take one off
        // on untick. Example: with three boxes of question one ticked, countOne is 3. Ticking a
        // fourth makes it 4, so that box is unticked, countOne returns to 3 and the toast appears.
        switch (v.getId()) {
            case R.id.chkQuestionOneAnswerOne:
                // The pre-increment already changes countOne; the assignment then stores that same
                // value again.
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerOne.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerTwo:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerTwo.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerThree:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerThree.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerFour:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerFour.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerFive:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerFive.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerSix:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerSix.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerSeven:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerSeven.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            case R.id.chkQuestionOneAnswerEight:
                countOne = isChecked?++countOne:--countOne;
                if(countOne>3) {
                    chkQuestionOneAnswerEight.setChecked(false);
                    countOne--;
                    showCheckOneMsg();
                }
                break;
            // Question two keeps its own counter, countTwo, with the same cap of three, so ticks
            // on one question never count against the other.
            case R.id.chkQuestionTwoAnswerOne:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerOne.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerTwo:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerTwo.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerThree:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerThree.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerFour:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerFour.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerFive:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerFive.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerSix:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerSix.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerSeven:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerSeven.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerEight:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerEight.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerNine:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerNine.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerTen:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerTen.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerEleven:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerEleven.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
            case R.id.chkQuestionTwoAnswerTwelve:
                countTwo = isChecked?++countTwo:--countTwo;
                if(countTwo>3) {
                    chkQuestionTwoAnswerTwelve.setChecked(false);
                    countTwo--;
                    showCheckTwoMsg();
                }
                break;
        }
    }

    /**
     * Shown by onCheckedChanged whenever a fourth tick on question one is refused.
     */
    private void showCheckOneMsg(){
        Toast.makeText(getContext(), "Please select maximum (3) consumer rights.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown by onCheckedChanged whenever a fourth tick on question two is refused.
     */
    private void showCheckTwoMsg(){
        Toast.makeText(getContext(), "Please select maximum (3) services.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a full-screen dialog over the form with no title bar, a transparent background and no
     * dimming, anchored top-left with zero offset. Because it is cancelable, back closes it
     * without the navigation that the button performs.
     */
    private void showCustomDialog(String msg) {
        dialog = new Dialog(getContext(), R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_overlay);
        // Stretches the window to the full screen width and height after the content is set.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Both views belong to dialog_overlay, so they can only be found after setContentView.
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvmessage);
        Button btnOk = (Button) dialog.findViewById(R.id.btndone);
        tvMsg.setText(msg);

        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the inherited isShowingMessage flag before leaving the screen.
                isShowingMessage = false;
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task rather than adding another MainActivity on top.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
