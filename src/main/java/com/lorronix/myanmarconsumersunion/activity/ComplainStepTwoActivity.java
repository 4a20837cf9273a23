/*
 * Second complaint screen: it collects the company name, business type, township, city, two phone
 * numbers, email and website, saves them to the application's string preferences, then starts
 * ComplainStepThreeActivity. onCreate binds the views and loads a hint plus ten business types
 * into the spinner. onItemSelected drops the hint from the list, and shows the free-text
 * business-type field only while "other" is chosen. onClick uses that field instead of the spinner
 * while it is visible, and stops with an error marker if it is empty. No other field on this
 * screen is required.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ComplainStepTwoActivity extends BasedActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.etInfoCompanyName)
    EditText etInfoCompanyName;
    @BindView(R.id.spBusinessType)
    NiceSpinner spBusinessType;
    @BindView(R.id.etInfoCompanyEmailAdd)
    EditText etCompanyEmailAdd;
    @BindView(R.id.etInfoCompanyWebsite)
    EditText etCompanyWebsite;
    @BindView(R.id.etInfoPhNo1)
    EditText etPhNo1;
    @BindView(R.id.etInfoPhNo2)
    EditText etPhNo2;
    @BindView(R.id.btnInfoNext)
    Button btnNext;
    @BindView(R.id.actionbar_back)
    ImageView actionbar_back;
    @BindView(R.id.actionbar_titleview)
    TextView actionbar_titleView;
    @BindView(R.id.etTownshipName)
    EditText etTownshipName;
    @BindView(R.id.etCityName)
    EditText etCityName;
    @BindView(R.id.et_other_businessType)
    EditText other_businessType;
    @BindView(R.id.tvbType)
    TextView tvbType;
    @BindView(R.id.errorBusinessType)
    TextView errorBusinessType;
    /**
     * The hint at index 0 plus ten types make eleven entries until onItemSelected removes the
     * hint; onItemSelected uses that size to tell whether positions are shifted.
     */
    List<String> businessTypeData = new LinkedList<>();
    private MCUApplication application;

    private String c_name, c_emailAddress, c_Website, businessType, phoneNo1, phoneNo2, c_cityName, c_townshipName,otherBusinessType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_steptwo);

        ButterKnife.bind(this);
        application = (MCUApplication) getApplication();


        getSupportActionBar().hide();
        // When the LANGUAGE preference is "my", the title uses the Zawgyi font from assets.
        if (application.getStringSharedPreferences("LANGUAGE").equals("my")) {
            actionbar_titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One-20060620.ttf"));
        }
        actionbar_titleView.setText(R.string.nav_complain);
        btnNext.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);

        // Keep this order and count: onItemSelected's size test expects exactly one hint followed
        // by ten types.
        businessTypeData.add(getResources().getString(R.string.hint_businesstype));
        businessTypeData.add(getResources().getString(R.string.company));
        businessTypeData.add(getResources().getString(R.string.shopping_mall));
        businessTypeData.add(getResources().getString(R.string.supermarket));
        businessTypeData.add(getResources().getString(R.string.shop));
        businessTypeData.add(getResources().getString(R.string.restaurant));
        businessTypeData.add(getResources().getString(R.string.bank));
        businessTypeData.add(getResources().getString(R.string.hospital_clinic));
        businessTypeData.add(getResources().getString(R.string.school));
        businessTypeData.add(getResources().getString(R.string.government_department));
        businessTypeData.add(getResources().getString(R.string.other));


        spBusinessType.attachDataSource(businessTypeData);
        spBusinessType.setOnItemSelectedListener(this);

        etInfoCompanyName.requestFocus();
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
                c_name = etInfoCompanyName.getText().toString();
                c_name = c_name.isEmpty() ? "" : c_name;
                // Spinner text equal to the hint becomes empty before it goes through
                // getEngBusinessType.
                businessType = spBusinessType.getText().toString();
                businessType = businessType.equals(getResources().getString(R.string.hint_businesstype)) ? "" : businessType;
                businessType = getEngBusinessType(businessType);
                // While the "other" field is visible, its text replaces the spinner value; if it
                // is empty, the error is shown and break leaves the switch, so nothing is saved
                // and no screen starts.
                if(other_businessType.getVisibility()==View.VISIBLE){
                    if(other_businessType.getText().toString().isEmpty()){
                        other_businessType.setBackgroundResource(R.drawable.custom_erroredittext);
                        errorBusinessType.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        other_businessType.setBackgroundResource(R.drawable.custom_edittext);
                        errorBusinessType.setVisibility(View.GONE);
                        businessType=other_businessType.getText().toString();
                    }
                }
                // Only reached with a usable business type, so any earlier error message is
                // hidden.
                errorBusinessType.setVisibility(View.GONE);
                c_townshipName = etTownshipName.getText().toString();
                // Text equal to the township or city string resource is saved as empty.
                c_townshipName = c_townshipName.equals(getResources().getString(R.string.township)) ? "" : c_townshipName;
                c_cityName = etCityName.getText().toString();
                c_cityName = c_cityName.equals(getResources().getString(R.string.city)) ? "" : c_cityName;
                phoneNo1 = etPhNo1.getText().toString();
                phoneNo1 = phoneNo1.isEmpty() ? "" : phoneNo1;
                phoneNo2 = etPhNo2.getText().toString();
                phoneNo2 = phoneNo2.isEmpty() ? "" : phoneNo2;
                c_emailAddress = etCompanyEmailAdd.getText().toString();
                c_emailAddress = c_emailAddress.isEmpty() ? "" : c_emailAddress;
                c_Website = etCompanyWebsite.getText().toString();
                c_Website = c_Website.isEmpty() ? "" : c_Website;

                // Each value goes under its own c_ key in the application's string preferences
                // before ComplainStepThreeActivity starts.
                application.saveStringSharedPreferences("c_name", c_name);
                application.saveStringSharedPreferences("c_business_type", businessType);
                application.saveStringSharedPreferences("c_township", c_townshipName);
                application.saveStringSharedPreferences("c_city", c_cityName);
                application.saveStringSharedPreferences("c_phoneno1", phoneNo1);
                application.saveStringSharedPreferences("c_phoneno2", phoneNo2);
                application.saveStringSharedPreferences("c_emailaddress", c_emailAddress);
                application.saveStringSharedPreferences("c_website", c_Website);
                Intent intent = new Intent(this, ComplainStepThreeActivity.class);
                startActivity(intent);
                break;
            case R.id.actionbar_back:
                // Sets the reverse slide animation, then closes this screen.
                ComplainStepTwoActivity.this.overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
                finish();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.spBusinessType:
                int pos;

                // while the hint entry is still in the list, positions are shifted by one
                if (businessTypeData.size() > 10) {
                    // For example, with all eleven entries, position 3 gives pos 2, which after
                    // the hint is removed points at the entry that was at index 3.
                    pos = position - 1;
                } else {
                    pos = position;
                }
                // Removes the hint and any null entries; from then on the list has ten entries,
                // and later positions index it directly.
                businessTypeData.removeAll(Arrays.asList(getResources().getString(R.string.hint_businesstype), null));
                Log.d("Type", "is" + businessTypeData.get(pos));
                // Only the "other" entry reveals the label and free-text field and moves focus
                // there; any other choice hides them, so onClick ignores their text.
                if (businessTypeData.get(pos).equals(getResources().getString(R.string.other))) {
                    tvbType.setVisibility(View.VISIBLE);
                    other_businessType.setVisibility(View.VISIBLE);
                    other_businessType.requestFocus();
                } else {
                    tvbType.setVisibility(View.GONE);
                    other_businessType.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
