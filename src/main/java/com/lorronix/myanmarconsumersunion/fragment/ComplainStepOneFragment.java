/*
 * Collects the complainant's personal details on the first step of a complaint form and moves to
 * step two only when they pass validation. onCreateView binds the views, fills both spinners with
 * a leading hint entry and attaches the Next button handler. On each click the handler reads every
 * field, turns hint texts into empty strings and checks the required fields and then the email. It
 * marks each failing field with an error background and label. Once everything passes, it writes
 * all twelve values to shared preferences through the application object and starts
 * ComplainStepTwoActivity, which reads them from there.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.ComplainStepTwoActivity;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Listens to both spinners itself, so onItemSelected has to tell them apart by view id.
 */
public class ComplainStepOneFragment extends BasedFragment implements AdapterView.OnItemSelectedListener{
    @BindView(R.id.etInfoName)
    EditText etInfoName;
    @BindView(R.id.spSex)
    NiceSpinner spSex;
    @BindView(R.id.etInfoAddress)
    EditText etInfoAddress;
    @BindView(R.id.etTownshipName)
    EditText etTownshipName;
    @BindView(R.id.etCityName)
    EditText etCityName;
    @BindView(R.id.errorCity)
    TextView errorCity;
    @BindView(R.id.etInfoPhNo1)
    EditText etInfoPhNo1;
    @BindView(R.id.etInfoPhNo2)
    EditText etInfoPhNo2;
    @BindView(R.id.etInfoNrcNo)
    EditText etInfoNrcNo;
    @BindView(R.id.etInfoEmailAdd)
    EditText etInfoEmailAdd;
    @BindView(R.id.spinAge)
    NiceSpinner spAge;
    @BindView(R.id.etInfoAddContactName)
    EditText etInfoAddContactName;
    @BindView(R.id.etInfoAddContactPhNo)
    EditText etInfoAddContactPhNo;
    @BindView(R.id.btnInfoNext)
    Button btnNext;
    @BindView(R.id.errorName)
    TextView errorName;
    @BindView(R.id.errorGender)
    TextView errorGender;
    @BindView(R.id.errorPhNo)
    TextView errorPhNo;
    @BindView(R.id.errorEmail)
    TextView errorEmail;
    /**
     * Spinner data sources; position 0 of each holds the hint text until onItemSelected removes
     * it.
     */
    List<String> sexData=new LinkedList<>();
    List<String> ageData =new LinkedList<>();
    /**
     * Latest values read by the Next handler, overwritten on every click; only the successful
     * branch saves them.
     */
    String  name,sex,address,townshipName,cityName,phoneNo1,phoneNo2,nrcNo,emailAddress,age,otherPName,otherPphNo;

    /**
     * Set in onCreateView and used only to save the values to shared preferences.
     */
    MCUApplication application;
    /**
     * Takes no arguments, and the fragment keeps no state that has to survive being recreated.
     */
    public static ComplainStepOneFragment newInstance(){
        Bundle args = new Bundle();
        ComplainStepOneFragment complainFragment = new ComplainStepOneFragment();
        return complainFragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  complaintView = inflater.inflate(R.layout.fragment_complain_stepone,container, false);
        ButterKnife.bind(this,complaintView);
        // Both lists are cleared before refilling, so a rebuilt view never gets duplicate entries
        // or keeps entries that onItemSelected removed.
        sexData.clear();
        ageData.clear();
        // The hint goes first, so an untouched spinner shows it and the click handler can treat
        // that text as "nothing chosen".
        sexData.add(getResources().getString(R.string.hint_gender));
        sexData.add(getResources().getString(R.string.male));
        sexData.add(getResources().getString(R.string.female));
        ageData.add(getResources().getString(R.string.infoage));
        ageData.add(getResources().getString(R.string.under_20));
        ageData.add(getResources().getString(R.string.between_20_35));
        ageData.add(getResources().getString(R.string.between_35_50));
        ageData.add(getResources().getString(R.string.between_50_65));
        ageData.add(getResources().getString(R.string.above_65));
        spSex.attachDataSource(sexData);
        spAge.attachDataSource(ageData);
        // Captured here because the click handler can't reach the activity's application through
        // its own this.
        application=(MCUApplication)getActivity().getApplication();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name=etInfoName.getText().toString();
                sex=spSex.getText().toString();
                // The hint text counts as no choice, so it becomes "" and fails the required
                // gender check; the result of getEngSex is what gets checked and saved.
                sex=sex.equals(getResources().getString(R.string.hint_gender))?"":sex;
                sex=getEngSex(sex);
                address=etInfoAddress.getText().toString();
                townshipName=etTownshipName.getText().toString();
                // Township and city treat their hint strings as empty. Only city is required, so a
                // city still equal to the hint fails validation.
                townshipName=townshipName.equals(getResources().getString(R.string.township))?"":townshipName;
                cityName=etCityName.getText().toString();
                cityName=cityName.equals(getResources().getString(R.string.city))?"":cityName;
                phoneNo1=etInfoPhNo1.getText().toString();
                phoneNo2=etInfoPhNo2.getText().toString();
                nrcNo=etInfoNrcNo.getText().toString();
                emailAddress=etInfoEmailAdd.getText().toString();
                emailAddress=emailAddress.isEmpty()?"":emailAddress;
                age=spAge.getText().toString();
                // An age left at its hint is stored as "". Age is optional and is never checked.
                age=age.equals(getResources().getString(R.string.infoage))?"":age;
                age=getEngAge(age);
                otherPName=etInfoAddContactName.getText().toString();
                otherPName=otherPName.isEmpty()?"":otherPName;
                otherPphNo=etInfoAddContactPhNo.getText().toString();
                otherPphNo=otherPphNo.isEmpty()?"":otherPphNo;
                // Requires name, gender and city, plus at least one of the two phone numbers. For
                // example, phone 1 empty and phone 2 filled passes this test.
                if((name.isEmpty()|sex.isEmpty())| (phoneNo1.isEmpty() && phoneNo2.isEmpty())| cityName.isEmpty()){
                    // Each field below is rechecked on its own, so fields fixed since the last
                    // attempt lose their error marks. requestFocus runs in the order name, gender,
                    // city, phone, and the last call wins: with name and both phones empty, focus
                    // ends on phone 1.
                    if(name.isEmpty()){
                        etInfoName.setBackgroundResource(R.drawable.custom_erroredittext);
                        errorName.setVisibility(View.VISIBLE);
                        etInfoName.requestFocus();
                    }
                    else{
                        etInfoName.setBackgroundResource(R.drawable.custom_edittext);
                        errorName.setVisibility(View.INVISIBLE);
                    }
                   if(sex.isEmpty()){
                       spSex.setBackgroundResource(R.drawable.error_spinner_bg);
                       errorGender.setVisibility(View.VISIBLE);
                       spSex.requestFocus();
                   }
                   else{
                       spSex.setBackgroundResource(R.drawable.spinner_bg);
                       errorGender.setVisibility(View.INVISIBLE);
                   }
                   if(cityName.isEmpty()){
                       etCityName.setBackgroundResource(R.drawable.custom_erroredittext);
                       errorCity.setVisibility(View.VISIBLE);
                       etCityName.requestFocus();
                   }
                   else{
                       etCityName.setBackgroundResource(R.drawable.custom_edittext);
                       errorCity.setVisibility(View.INVISIBLE);
                   }
                   // Phone errors only show the label; neither phone field's background changes.
                   if(phoneNo1.isEmpty() && phoneNo2.isEmpty()){
                       errorPhNo.setVisibility(View.VISIBLE);
                       etInfoPhNo1.requestFocus();
                   }
                   else{
                       errorPhNo.setVisibility(View.INVISIBLE);
                   }
                }
                else if (!emailAddress.isEmpty() && !isEmailValid(emailAddress)) {
                    // The required fields pass here, so markers from an earlier attempt go.
                    errorName.setVisibility(View.INVISIBLE);
                    errorGender.setVisibility(View.INVISIBLE);
                    errorCity.setVisibility(View.INVISIBLE);
                    errorPhNo.setVisibility(View.INVISIBLE);
                    etInfoName.setBackgroundResource(R.drawable.custom_edittext);
                    spSex.setBackgroundResource(R.drawable.spinner_bg);
                    etCityName.setBackgroundResource(R.drawable.custom_edittext);
                    etInfoEmailAdd.setBackgroundResource(R.drawable.custom_erroredittext);
                    errorEmail.setVisibility(View.VISIBLE);
                    etInfoEmailAdd.requestFocus();
                }
                else{
                    // Every error mark is cleared before leaving, including the email one that the
                    // branch above may have set.
                    errorName.setVisibility(View.INVISIBLE);
                    errorGender.setVisibility(View.INVISIBLE);
                    errorCity.setVisibility(View.INVISIBLE);
                    errorPhNo.setVisibility(View.INVISIBLE);
                    errorEmail.setVisibility(View.INVISIBLE);
                    etInfoName.setBackgroundResource(R.drawable.custom_edittext);
                    spSex.setBackgroundResource(R.drawable.spinner_bg);
                    etCityName.setBackgroundResource(R.drawable.custom_edittext);
                    etInfoEmailAdd.setBackgroundResource(R.drawable.custom_edittext);
                    // The next step reads these keys, so renaming one here would break that step.
                    application.saveStringSharedPreferences("p_name",name);
                    application.saveStringSharedPreferences("p_sex",sex);
                    application.saveStringSharedPreferences("p_address",address);
                    application.saveStringSharedPreferences("p_township",townshipName);
                    application.saveStringSharedPreferences("p_city",cityName);
                    application.saveStringSharedPreferences("p_phoneno1",phoneNo1);
                    application.saveStringSharedPreferences("p_phoneno2",phoneNo2);
                    application.saveStringSharedPreferences("p_nrcno",nrcNo);
                    application.saveStringSharedPreferences("p_email",emailAddress);
                    application.saveStringSharedPreferences("p_age",age);
                    application.saveStringSharedPreferences("p_othername",otherPName);
                    application.saveStringSharedPreferences("p_otherphno",otherPphNo);
                    Intent intent=new Intent(getContext(), ComplainStepTwoActivity.class);
                    // CLEAR_TOP finishes any activities above an existing ComplainStepTwoActivity
                    // instance in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                }
            }
        });
        // Registered after the data is attached; both spinners report to the same onItemSelected.
        spSex.setOnItemSelectedListener(this);
        spAge.setOnItemSelectedListener(this);
        return complaintView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the spinner's view id, since this fragment listens to both spinners.
        switch (parent.getId()) {
            case R.id.spSex:
                // Removes every copy of the hint text, and any null, from the backing list once
                // the user makes a choice. onCreateView adds it back when the view is rebuilt.
                sexData.removeAll(Arrays.asList(getResources().getString(R.string.hint_gender),null));
                break;
            case R.id.spinAge:
                ageData.removeAll(Arrays.asList(getResources().getString(R.string.infoage),null));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
