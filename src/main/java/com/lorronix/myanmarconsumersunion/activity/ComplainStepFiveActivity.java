/*
 * The Send button first checks that a complained-about date was chosen when the user answered Yes
 * to the other-organization question, then reads the earlier steps' answers and photos from the
 * application's shared preferences. Each photo with a name is written to the cache directory and
 * attached as a multipart image part, and the text fields go as plain-text parts to
 * ComplainService.saveComplainData on an IO thread. Results arrive on the main thread: completion
 * opens an overlay that returns to MainActivity with a fresh task, and an error shows an alert.
 * The radio group sets choose_othOrg, and touching the date spinner opens a date picker whose
 * choice becomes the spinner's text.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.lorronix.myanmarconsumersunion.common.Constant;
import com.lorronix.myanmarconsumersunion.common.NiceSpinner;
import com.lorronix.myanmarconsumersunion.common.ServiceFactory;
import com.lorronix.myanmarconsumersunion.model.SaveComplainResult;
import com.lorronix.myanmarconsumersunion.model.UploadImage;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.service.ComplainService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Final complaint step. It collects the "other organization" details, merges them with values
 * stored by earlier steps, builds the image upload parts and sends the complaint.
 */
public class ComplainStepFiveActivity extends BasedActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Holds whatever the preferences store under "mcu_photo". GetDataFromSharedPreferences
     * replaces this list, so the empty starting list is never sent.
     */
    List<UploadImage> uploadImageArrayList = new ArrayList<>();
    private Dialog dialog;
    @BindView(R.id.spComplainedDate)NiceSpinner spComplainedDate;
    @BindView(R.id.optchooseYes)RadioButton optChooseYes;
    @BindView(R.id.optchooseNo)RadioButton optChooseNo;
    @BindView(R.id.btnSend)Button btnSend;
    @BindView(R.id.complainradiogroup)RadioGroup complainRadioGroup;
    @BindView(R.id.etinfoorgname)EditText etInfoOrgName;
    @BindView(R.id.etinfoorgaddress)EditText etInfoOrgAddress;
    @BindView(R.id.errortxt1)TextView errorTxt1;
    @BindView(R.id.ettownshipname)EditText etTownshipName;
    @BindView(R.id.etcityname)EditText etCityName;
    @BindView(R.id.actionbar_titleview)TextView actionbar_titleView;
    @BindView(R.id.actionbar_back)ImageView actionbar_back;
    MCUApplication application;
    private String submitted_date,p_name,p_sex,p_age,p_address,p_township,p_city,p_phoneNo1,p_phoneNo2,
            p_nrcNo,p_email,p_otherName,p_otherPhNo,c_name, c_business_type,c_phoneNo1,c_phoneNo2,c_email_address,
            c_website,c_township,c_city,othOrgName,othOrgAdd,othOrgTownship,othOrgCity;
    private String c_problemMsg, c_purDate,c_purPrice,c_loanAmt,c_purOpt,c_morsName,c_ProblemType,problem_solvePlans
            ,complainedDate;
    /**
     * Follows the radio group: "Yes" or "No", and "No" until the user picks. It decides whether
     * the date is required and whether the organization fields are read.
     */
    private String choose_othOrg="No";
    ComplainService cService;
    /**
     * Kept so onDestroy can cancel a send still in flight.
     */
    Subscription subscription;

    /**
     * Taken when the activity object is created, so submitted_date records when this screen
     * opened, not when Send was pressed.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * A zero year or day means no date has been picked yet; onTouch replaces it with today before
     * opening the picker. Month zero is January.
     */
    int sYear=0;
    int sMonth=0;
    int sDay=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the base class builds the progress dialog there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_stepfive);
        // Binds the @BindView fields; every listener call below needs them bound first.
        ButterKnife.bind(this);
        application = (MCUApplication)getApplication();
        // The system action bar is hidden and the layout's own title view and back arrow stand in
        // for it.
        getSupportActionBar().hide();
        actionbar_titleView.setText(R.string.nav_complain);
        complainRadioGroup.setOnCheckedChangeListener(this);
        btnSend.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);
        // A touch listener is used instead of a click listener so onTouch can open the date picker
        // on the finger lift.
        spComplainedDate.setOnTouchListener(this);
        etInfoOrgName.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A send still running when the screen goes is cancelled, so its callbacks do not touch a
        // destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actionbar_back:
                // Sets the reverse slide animation before finishing, so going back animates the
                // other way from going forward.
                overridePendingTransition(R.anim.slide_in_reverse,R.anim.slide_out_reverse);
                finish();
                break;
            case R.id.btnSend:
                // The date is required only when the answer is Yes. With Yes and no date, the
                // error text and red border show and nothing is sent.
                if(choose_othOrg.equals("Yes") && spComplainedDate.getText().toString().equals("")) {
                    errorTxt1.setVisibility(View.VISIBLE);
                    spComplainedDate.setBackgroundResource(R.drawable.custom_erroredittext);
                } else {
                    // Passing the check clears any error styling left from an earlier failed
                    // attempt.
                    errorTxt1.setVisibility(View.INVISIBLE);
                    spComplainedDate.setBackgroundResource(R.drawable.custom_edittext);
                    // With "No", date, name and address are set to empty even if the user typed
                    // into those fields.
                    complainedDate =choose_othOrg.equals("Yes") ? spComplainedDate.getText().toString() : "";
                    othOrgName =choose_othOrg.equals("Yes") ? etInfoOrgName.getText().toString() : "";
                    othOrgName = othOrgName.isEmpty() ? "" : othOrgName;
                    othOrgAdd = choose_othOrg.equals("Yes") ? etInfoOrgAddress.getText().toString() : "";
                    othOrgAdd = othOrgAdd.isEmpty() ? "" : othOrgAdd;
                    // Township and city are read whatever the answer. Text equal to the township
                    // or city label resource counts as not filled and is stored as empty.
                    othOrgTownship =etTownshipName.getText().toString();
                    othOrgTownship = othOrgTownship.equals(this.getResources().getString(R.string.township)) ? "" : othOrgTownship;
                    othOrgCity = etCityName.getText().toString();
                    othOrgCity = othOrgCity.equals(this.getResources().getString(R.string.city)) ? "" : othOrgCity;
                    submitted_date=Constant.sdf.format(date);
                    // This must run before the image loop, because it loads the photo list from
                    // preferences; without it the loop would see the empty starting list.
                    GetDataFromSharedPreferences();
                    List<MultipartBody.Part> lstMultipartBody=new ArrayList<>();
                    for(int k=0;k<=uploadImageArrayList.size()-1;k++) {
                        // Photos with a null or empty name are skipped, since the name is used as
                        // the cache file name.
                        if(uploadImageArrayList.get(k).getName() != null && !uploadImageArrayList.get(k).getName().equals("")) {
                            ContextWrapper cw = new ContextWrapper(getApplicationContext());
                            FileOutputStream fos = null;
                            // Each photo is written under its own name in the cache directory, so
                            // two photos with the same name would end up in one file.
                            File f = new File(cw.getCacheDir(), uploadImageArrayList.get(k).getName());
                            try {
                                fos = new FileOutputStream(f);
                                byte[] bitmapdata = uploadImageArrayList.get(k).getImgByteArray();
                                fos.write(bitmapdata);
                                fos.flush();
                                fos.close();

                                // The part is created only after the bytes are written. If writing
                                // throws, that photo is left out and the rest of the send goes on.
                                final RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), f);
                                // The form field name is the photo's position plus one. Skipped
                                // photos leave gaps: if the first photo has no name, the second is
                                // sent as field "2".
                                lstMultipartBody.add(MultipartBody.Part.createFormData(String.valueOf(k + 1), f.getName(), requestFile));
                            } catch (Exception e){
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The progress dialog is shown before the request starts and is closed in both
                    // onCompleted and onError.
                    showProgressDialog();
                    cService = ServiceFactory.getService(ComplainService.class);
                    // Keeping the Subscription lets onDestroy cancel this request.
                    subscription = cService.saveComplainData(
                            RequestBody.create(MediaType.parse("text/plain"), p_name),
                            RequestBody.create(MediaType.parse("text/plain"), p_address),
                            RequestBody.create(MediaType.parse("text/plain"), p_phoneNo1),
                            RequestBody.create(MediaType.parse("text/plain"), p_nrcNo),
                            RequestBody.create(MediaType.parse("text/plain"), p_email),
                            RequestBody.create(MediaType.parse("text/plain"), c_name),
                            RequestBody.create(MediaType.parse("text/plain"), c_phoneNo1),
                            RequestBody.create(MediaType.parse("text/plain"), c_township + ", " + c_city),
                            RequestBody.create(MediaType.parse("text/plain"), c_problemMsg),
                            RequestBody.create(MediaType.parse("text/plain"), problem_solvePlans),
                            RequestBody.create(MediaType.parse("text/plain"), submitted_date),
                            lstMultipartBody)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<WebServiceResult<SaveComplainResult>>() {
                                @Override
                                public void onCompleted() {
                                    // Success is handled here at completion, not in onNext, so the
                                    // overlay opens once the stream ends.
                                    dismissProgressDialog();
                                    showCustomDialog(getResources().getString(R.string.complain_alertBox_text));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                    // The throwable's own message is shown; showAlert drops it if
                                    // another alert is already open.
                                    showAlert(e.getMessage());
                                }

                                @Override
                                public void onNext(WebServiceResult<SaveComplainResult> saveComplainResultWebServiceResult) {
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves choose_othOrg unchanged.
        if(checkedId == R.id.optchooseNo) {
            choose_othOrg = "No";
        }
        else if(checkedId == R.id.optchooseYes) {
            choose_othOrg = "Yes";
        }
    }

    /**
     * Each field is read under a fixed key, so these keys must match the ones earlier steps use
     * when they store their answers.
     */
    private void GetDataFromSharedPreferences() {
        p_name = application.getStringSharedPreferences("p_name");
        p_sex = application.getStringSharedPreferences("p_sex");
        p_address = application.getStringSharedPreferences("p_address");
        p_township = application.getStringSharedPreferences("p_township");
        p_city = application.getStringSharedPreferences("p_city");
        p_phoneNo1 = application.getStringSharedPreferences("p_phoneno1");
        p_phoneNo2 = application.getStringSharedPreferences("p_phoneno2");
        p_nrcNo = application.getStringSharedPreferences("p_nrcno");
        p_email = application.getStringSharedPreferences("p_email");
        p_age = application.getStringSharedPreferences("p_age");
        p_otherName = application.getStringSharedPreferences("p_othername");
        p_otherPhNo = application.getStringSharedPreferences("p_otherphno");

        c_name = application.getStringSharedPreferences("c_name");
        c_business_type = application.getStringSharedPreferences("c_business_type");
        c_phoneNo1 = application.getStringSharedPreferences("c_phoneno1");
        c_phoneNo2 = application.getStringSharedPreferences("c_phoneno2");
        c_email_address = application.getStringSharedPreferences("c_emailaddress");
        c_website = application.getStringSharedPreferences("c_website");
        c_township = application.getStringSharedPreferences("c_township");
        c_city = application.getStringSharedPreferences("c_city");
        c_morsName = application.getStringSharedPreferences("c_morsname");
        c_problemMsg = application.getStringSharedPreferences("c_problemmsg");
        c_ProblemType = application.getStringSharedPreferences("c_ProblemType");
        c_purDate = application.getStringSharedPreferences("c_purdate");
        c_purPrice = application.getStringSharedPreferences("c_purprice");
        c_loanAmt = application.getStringSharedPreferences("c_loanamt");
        c_purOpt = application.getStringSharedPreferences("c_puropt");
        problem_solvePlans = application.getStringSharedPreferences("problem_solveplans");

        // Replaces the whole photo list with the stored one under "mcu_photo".
        uploadImageArrayList=application.getUploadListSharedPreference("mcu_photo");
    }

    /**
     * Full-screen, transparent, undimmed overlay that shows the success text; it is the only way
     * shown to leave this screen after a successful send.
     */
    private void showCustomDialog(String msg){
        dialog=new Dialog(ComplainStepFiveActivity.this,R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.x=0;
        params.y=0;
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_overlay);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        TextView txtTitle=(TextView) dialog.findViewById(R.id.tvmessage);
        txtTitle.setText(msg);

        Button btnOk=(Button) dialog.findViewById(R.id.btndone);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared alert guard so alerts can show again after this overlay.
                isShowingMessage=false;
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                // MainActivity receives the "news" extra along with this relaunch.
                intent.putExtra("news","news");
                // NEW_TASK together with CLEAR_TASK removes the complaint steps from the back
                // stack, so Back from MainActivity does not return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
                // The overlay is dismissed before the activity finishes, so the dialog is not left
                // attached to a closing window.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift opens the picker, so one tap gives one dialog and not one per touch
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // A zero day or year counts as no date chosen, so the picker starts at today.
            boolean isDefaultValue = (sDay == 0) | (sYear == 0);

            if(isDefaultValue) {
                final Calendar c = Calendar.getInstance();
                sYear = c.get(Calendar.YEAR);
                sMonth = c.get(Calendar.MONTH);
                sDay = c.get(Calendar.DAY_OF_MONTH);
            }

            // Months run from zero here, the same as Calendar.MONTH, so the stored sMonth can be
            // passed straight back.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, sYear, sMonth, sDay);
            datePickerDialog.show();
        }
        // Returning true consumes every touch, so the spinner's own touch handling never runs and
        // only the date picker opens.
        return true;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
            // Storing the picked values makes the next picker open on that date instead of today.
            sYear = year;
            sMonth = monthOfYear;
            sDay = dayOfMonth;
            // Adds one to the zero-based month for display. For example, year Y, month index 2 and
            // day 7 give "Y/3/7".
            String date =String.valueOf(new StringBuffer().append(year).append("/").append(monthOfYear+1)
                    .append("/").append(dayOfMonth));
            List<String> dateArr =new LinkedList<>(Arrays.asList(date));
            // The formatted date becomes the spinner's only entry; the Send check reads the
            // spinner's text to see whether a date was picked.
            spComplainedDate.attachDataSource(dateArr);
        }
    };
}
