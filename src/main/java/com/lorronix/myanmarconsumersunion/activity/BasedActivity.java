/*
 * Base screen for the app's activities: it wraps each one's context with the saved locale and the
 * ViewPump inflater, prepares a shared progress dialog in onCreate and closes it in onStop. Web
 * service results go through handleError, which picks a message with getMessage and shows it with
 * showAlert; the isShowingMessage flag keeps a second alert from opening over the first. Helper
 * methods check connectivity, decode image bytes, show a full-screen exit prompt, and turn
 * localized form labels back into fixed English values by comparing them with string resources.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.adapter.ListDialogAdapter;
import com.lorronix.myanmarconsumersunion.model.UploadImage;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.model.enums.BLCode;
import com.lorronix.myanmarconsumersunion.util.StringUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * Abstract, so only subclasses are started; each subclass inherits the dialogs, the alert guard
 * and the label converters.
 */
public abstract class BasedActivity extends AppCompatActivity {

    /**
     * True while an alert from showAlert is open. OK or a failed show clears it, and subclasses
     * also reset it from their own dialogs.
     */
    protected boolean isShowingMessage;
    protected boolean hasMotion;
    /**
     * Built in onCreate, so a subclass calling showProgressDialog before super.onCreate would find
     * it null and show nothing.
     */
    protected ProgressDialog progressDialog;
    private Dialog dialog;
    private Dialog listdialog;
    private TypedArray imgs;
    public String[] names;
    private List<UploadImage> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call this first, because it creates progressDialog, which the show and
        // dismiss helpers rely on.
        super.onCreate(savedInstanceState);

        // disable application icon
        if (getActionBar() != null) {
            getActionBar().setDisplayShowHomeEnabled(false);
        }

        // initialize progress dialog
        progressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        progressDialog.setMessage(this.getString(R.string.progress_dialog_loading));
        progressDialog.getWindow().setLayout(10, 10);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        // Back and outside taps cannot close it, so only dismissProgressDialog or onStop removes
        // it.
        progressDialog.setCancelable(false);

    }

    /**
     * Returns true only when there is an active network that is both available and connected; with
     * no active network netInfo is null and the result is false.
     */
    public boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns true when the result has no error, so callers go on. Otherwise it alerts the user
     * and returns false, so the caller can stop.
     */
    public boolean handleError(WebServiceResult<?> result) {
        boolean flag = true;
        if (result.hasError()) {
            String message = this.getMessage(result);
            this.showAlert(message);
            flag = false;
        }
        return flag;
    }

    /**
     * The no-internet code wins over any server text. Otherwise the server message is used, and
     * the generic application-error text is used when StringUtil reports that message empty.
     */
    public String getMessage(WebServiceResult<?> result) {
        String message;
        if (result.getBLCode() == BLCode.NO_INTERNET_CONNECTION_AVAILABLE) {
            message = getString(R.string.alert_no_internet_connection);
        } else {
            if (StringUtil.isEmpty(result.getMessage())) {
                message = getString(R.string.alert_application_error);
            } else {
                message = result.getMessage();
            }

        }
        return message;
    }

    //show alert dialog
    public synchronized void showAlert(String msg) {
        // A second alert that arrives while one is open is dropped, not queued.
        if (isShowingMessage) { return; }

        isShowingMessage = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing the flag on OK is the only normal way to let the next alert
                        // show.
                        isShowingMessage = false;
                    }
                });
        // show can throw if the activity window is no longer valid. It is caught so a failed alert
        // does not crash the activity, and the flag is cleared so later alerts still show.
        try {
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            isShowingMessage = false;
            System.out.println("display dialog error");
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the raw context before ViewPump wraps it, so every subclass
        // inflates its views with the chosen language.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(MCUApplication.localeManager.setLocale(newBase)));

    }

    @Override
    public void onStop() {

        // Leaving the screen always closes the progress dialog, even if a request is still
        // running.
        dismissProgressDialog();
        super.onStop();
    }

    public void showProgressDialog() {
        // The isShowing checks let these two helpers be called repeatedly without error; an extra
        // show or dismiss does nothing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Full-screen, transparent, undimmed dialog anchored top-left. Yes closes it and finishes this
     * activity; No only closes the dialog.
     */
    public void showCustomExitDialog(){
        dialog=new Dialog(BasedActivity.this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.x=0;
        params.y=0;
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        TextView txtTitle=(TextView) dialog.findViewById(R.id.tvExitMessage);
        txtTitle.setText(R.string.exit_message);

        Button btnYes=(Button) dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only this activity finishes; any activities beneath it on the back stack stay.
                finish();
            }
        });
        Button btnNo=(Button) dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showSelectedDialog() {
        listdialog=new Dialog(BasedActivity.this, R.style.AppTheme);
        listdialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        listdialog.setTitle("Select Action");
        listdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = listdialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.x=0;
        params.y=0;

        listdialog.setContentView(R.layout.dialog_layout);
        listdialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        final ListDialogAdapter adapter = new ListDialogAdapter(this,list);
    }

    public Bitmap getBitmap(byte[] bitmap)
    {
        // BitmapFactory decodes the whole array and returns null when the bytes are not an image;
        // a null array fails on its length.
        return  BitmapFactory.decodeByteArray(bitmap,0,bitmap.length);
    }

    /**
     * Matches the localized age label against each age-range string resource and returns its fixed
     * English form. For example, text equal to R.string.between_35_50 gives "35 - 50". The
     * comparison is exact, a label that matches no resource gives an empty string, and a null val
     * throws.
     */
    public String getEngAge(String val){
        String engData="";
        if(val.equals(getResources().getString(R.string.under_20)))
            engData = "Under 20";
        else if(val.equals(getResources().getString(R.string.between_20_35)))
            engData = "20 - 35";
        else if(val.equals(getResources().getString(R.string.between_35_50)))
            engData = "35 - 50";
        else if(val.equals(getResources().getString(R.string.between_50_65)))
            engData = "50 - 65";
        else if(val.equals(getResources().getString(R.string.above_65)))
            engData = "65 Above";
        return  engData;
    }

    /**
     * Same exact matching for the two sex labels; anything else returns an empty string.
     */
    public String getEngSex(String val){
        String engData = "";

        if(val.equals(getResources().getString(R.string.male)))
            engData = "Male";
        else if(val.equals(getResources().getString(R.string.female)))
            engData = "Female";

        return engData;
    }

    /**
     * Maps each of the ten business-type labels to English, for example the supermarket label
     * gives "Super Market"; an unknown label gives an empty string.
     */
    public String getEngBusinessType(String val) {
        String engData = "";

        if(val.equals(getResources().getString(R.string.company)))
            engData = "Company";
        else if(val.equals(getResources().getString(R.string.shopping_mall)))
            engData = "Shopping Mall/Department Store";
        else if(val.equals(getResources().getString(R.string.supermarket)))
            engData = "Super Market";
        else if(val.equals(getResources().getString(R.string.shop)))
            engData = "Shops";
        else if(val.equals(getResources().getString(R.string.restaurant)))
            engData = "Restaurants";
        else if(val.equals(getResources().getString(R.string.bank)))
            engData = "Banks";
        else if(val.equals(getResources().getString(R.string.hospital_clinic)))
            engData = "Hospitals/Clinics";
        else if(val.equals(getResources().getString(R.string.school)))
            engData = "Schools";
        else if(val.equals(getResources().getString(R.string.government_department)))
            engData = "Government Departments";
        else if(val.equals(getResources().getString(R.string.other)))
            engData = "Other";

        return engData;
    }

    /**
     * Maps the three problem-type labels to English; the medicine_food label becomes "Food/Drugs",
     * and no match gives an empty string.
     */
    public String getEngProblemType(String val) {
        String engData = "";

        if(val.equals(getResources().getString(R.string.medicine_food)))
            engData = "Food/Drugs";
        else if(val.equals(getResources().getString(R.string.commodity)))
            engData = "Goods";
        else if(val.equals(getResources().getString(R.string.service)))
            engData = "Services";


        return engData;
    }

}
