/*
 * Third complaint screen: it collects the staff name, purchase date, price, loan amount, payment
 * option, problem type and a description, saves them to the application's string preferences, then
 * starts ComplainStepFourActivity. onCreate binds the views, fills the problem-type spinner and
 * registers this activity as listener for the button, the back arrow, the date spinner and the
 * radio group. Touching the date spinner opens a DatePickerDialog, and the picked date becomes the
 * spinner's only entry. The radio group and the picker write fields that onClick reads later. Only
 * the description and the problem type are required; a missing one gets an error message and error
 * background instead of navigation.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class ComplainStepThreeActivity extends BasedActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * Context handed to the DatePickerDialog built in onTouch.
     */
    Context context = this;
    @BindView(R.id.etInfoStaffName)
    EditText etStaffName;
    @BindView(R.id.spPurDate)
    NiceSpinner spPurDate;
    @BindView(R.id.etInfoPurPrice)
    EditText etInfoPurPrice;
    @BindView(R.id.etInfoLoanAmt)
    EditText etInfoLoanAmt;
    @BindView(R.id.btnInfoNext)
    Button btnNext;
    @BindView(R.id.spProblemType)
    NiceSpinner spProblemType;
    @BindView(R.id.actionbar_back)
    ImageView actionbar_back;
    @BindView(R.id.errorInfoDesc)
    TextView errorInfoDesc;
    @BindView(R.id.errorProblemType)
    TextView errorProblemType;
    @BindView(R.id.etInfoDesc)
    EditText etInfoDesc;
    @BindView(R.id.actionbar_titleview)
    TextView actionbar_titleView;
    /**
     * Entries for the problem-type spinner: the hint string at index 0, then three types;
     * onItemSelected removes the hint.
     */
    List<String> problemTypeData = new ArrayList<>();

    private String morsname, pPrice, lAmt, desProblem, problemType, purDate;
    @BindView(R.id.rbPurOpt1)
    RadioButton rbPurOpt1;
    @BindView(R.id.rbPurOpt2)
    RadioButton rbPurOpt2;
    /**
     * Payment option set by onCheckedChanged; it stays empty until the radio selection changes,
     * and onClick then falls back to "By Cash".
     */
    private String purOpt = "";
    @BindView(R.id.radioCheckGroup)
    RadioGroup radioCheckGroup;
    private MCUApplication application;

    /**
     * Date last chosen in the picker, with a zero-based month; all three stay zero until the first
     * pick, and onTouch reads all-zero as unset.
     */
    int startYear, startMonth, startDay;
    Calendar c;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_stepthree);
        ButterKnife.bind(this);
        application = (MCUApplication) getApplication();
        getSupportActionBar().hide();
        // When the LANGUAGE preference is "my", the title uses the Zawgyi font bundled in assets.
        if (application.getStringSharedPreferences("LANGUAGE").equals("my")) {
            actionbar_titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One-20060620.ttf"));
        }
        actionbar_titleView.setText(R.string.nav_complain);
        problemTypeData.add(getResources().getString(R.string.hint_problemtype));
        problemTypeData.add(getResources().getString(R.string.medicine_food));
        problemTypeData.add(getResources().getString(R.string.commodity));
        problemTypeData.add(getResources().getString(R.string.service));


        spProblemType.attachDataSource(problemTypeData);
        spProblemType.setOnItemSelectedListener(this);
        btnNext.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);
        spPurDate.setOnTouchListener(this);
        radioCheckGroup.setOnCheckedChangeListener(this);

        etStaffName.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnInfoNext:
                // The two required values are read first; problemType goes through
                // getEngProblemType before the emptiness test.
                desProblem = etInfoDesc.getText().toString();
                problemType = spProblemType.getText().toString();
                problemType = getEngProblemType(problemType);
                // Saving and moving on needs a non-empty description and problem type; every other
                // field may be blank.
                if (!desProblem.isEmpty()&&!problemType.isEmpty()) {
                    morsname = etStaffName.getText().toString();
                    morsname = morsname.isEmpty() ? "" : morsname;
                    // A problem type still equal to the hint string is saved as empty.
                    problemType = problemType.equals(getResources().getString(R.string.hint_problemtype)) ? "" : problemType;
                    purDate = spPurDate.getText().toString();
                    // A blank date, or the literal text "null", is saved as empty.
                    purDate = purDate.isEmpty() | purDate.equals("null") ? "" : purDate;
                    pPrice = etInfoPurPrice.getText().toString();
                    lAmt = etInfoLoanAmt.getText().toString();
                    // If the radio selection never changed since the screen opened, the default
                    // "By Cash" is saved.
                    purOpt = purOpt.isEmpty() ? "By Cash" : purOpt;

                    // Each value goes under its own c_ key in the application's string preferences
                    // before the next screen starts.
                    application.saveStringSharedPreferences("c_morsname", morsname);
                    application.saveStringSharedPreferences("c_problemmsg", desProblem);
                    application.saveStringSharedPreferences("c_ProblemType", problemType);
                    application.saveStringSharedPreferences("c_purdate", purDate);
                    application.saveStringSharedPreferences("c_purprice", pPrice);
                    application.saveStringSharedPreferences("c_loanamt", lAmt);
                    application.saveStringSharedPreferences("c_puropt", purOpt);


                    // Error markers are cleared before leaving, so they are gone if the user comes
                    // back to this screen.
                    errorInfoDesc.setVisibility(View.INVISIBLE);
                    etInfoDesc.setBackgroundResource(R.drawable.custom_edittext);
                    errorProblemType.setVisibility(View.INVISIBLE);
                    spProblemType.setBackgroundResource(R.drawable.spinner_bg);
                    Intent intent = new Intent(this, ComplainStepFourActivity.class);
                    startActivity(intent);

                } else {
                    // Each required field gets its error message and background separately, so
                    // both can show at once, and a filled field has its marker cleared.
                    if (desProblem.isEmpty()) {
                        errorInfoDesc.setVisibility(View.VISIBLE);
                        etInfoDesc.setBackgroundResource(R.drawable.custom_erroredittext);
                    } else {
                        errorInfoDesc.setVisibility(View.INVISIBLE);
                        etInfoDesc.setBackgroundResource(R.drawable.custom_edittext);
                    }
                    if (problemType.isEmpty()) {
                        errorProblemType.setVisibility(View.VISIBLE);
                        spProblemType.setBackgroundResource(R.drawable.error_spinner_bg);
                    } else {
                        errorProblemType.setVisibility(View.INVISIBLE);
                        spProblemType.setBackgroundResource(R.drawable.spinner_bg);
                    }
                }


                break;
            case R.id.actionbar_back:
                // Sets the reverse slide animation, then closes this screen to go back a step.
                ComplainStepThreeActivity.this.overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
                finish();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spProblemType:
                // Removes every copy of the hint string from problemTypeData, whichever item was
                // chosen.
                problemTypeData.removeAll(Arrays.asList(getResources().getString(R.string.hint_problemtype)));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to the text that is saved; any id other than the two buttons
        // gives "Others".
        if (checkedId == R.id.rbPurOpt1) {
            purOpt = "By Cash";
        } else if (checkedId == R.id.rbPurOpt2) {
            purOpt = "Online Payment";
        } else {
            purOpt = "Others";
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Keeps the picked date so the picker reopens on it, and formats it as year/month/day with
        // the month made one-based, e.g. monthOfYear 11 and dayOfMonth 5 end in "/12/5". A
        // one-element LinkedList holding that string becomes the spinner's data, and onClick saves
        // the spinner's text as c_purdate.
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            startYear = year;
            startMonth = monthOfYear;
            startDay = dayOfMonth;
            StringBuffer str = new StringBuffer().append(year).append("/").append(monthOfYear + 1).append("/").append(dayOfMonth);
            List<String> dateArr = new LinkedList<>(Arrays.asList(str.toString()));
            spPurDate.attachDataSource(dateArr);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The picker opens on ACTION_UP, so once per tap and not on the down event as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // If all three fields are zero, no date has been picked yet, so the dialog opens on
            // the current date from Calendar.
            if (startYear == 0 && startMonth == 0 && startDay == 0) {
                c = Calendar.getInstance();
                startYear = c.get(Calendar.YEAR);
                startMonth = c.get(Calendar.MONTH);
                startDay = c.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                    dateSetListener, startYear, startMonth, startDay);
            datePickerDialog.show();
        }
        // Returning true consumes every touch event, so the spinner's own touch handling never
        // runs and only the date picker appears.
        return true;
    }

}
