/*
 * Base fragment that gives screens shared UI helpers. It builds a non-cancelable loading dialog in
 * onCreate and dismisses it on stop. It shows alerts one at a time and turns WebServiceResult
 * errors into shown messages. It also checks email format and maps localized form choices back to
 * fixed English labels. onAttach wraps the context with the app's locale and ViewPump, and network
 * checks are delegated to the host activity.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.BasedActivity;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.model.enums.BLCode;
import com.lorronix.myanmarconsumersunion.util.StringUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BasedFragment extends Fragment {

    protected ProgressDialog progressDialog;
    /**
     * True while an alert is on screen; showAlert drops new messages until the OK button clears
     * it.
     */
    protected boolean isShowingMessage;
    private boolean isEmail = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog exists only after onCreate; the null checks in show and dismiss make earlier
        // calls do nothing.
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage(getString(R.string.progress_dialog_loading));
        progressDialog.setCancelable(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(ViewPumpContextWrapper.wrap(MCUApplication.localeManager.setLocale(context)));
    }

    public boolean isNetWorkAvailable() {
        // The cast requires the host activity to be a BasedActivity, otherwise a
        // ClassCastException is thrown.
        return ((BasedActivity) getActivity()).isNetWorkAvailable();
    }

    /**
     * Returns true when the result has no error; otherwise it shows the derived message and
     * returns false, so callers can stop processing.
     */
    public boolean handleError(WebServiceResult<?> result) {
        boolean isValid = true;
        if (result.hasError()) {
            String message = getMessage(result);
            showAlert(message);
            isValid = false;
        }
        return isValid;
    }

    public String getMessage(WebServiceResult<?> result) {
        String message;
        // A missing connection takes priority over any server text, then an empty message falls
        // back to a generic application error, else the server's own message is shown.
        if (result.getBLCode() == BLCode.NO_INTERNET_CONNECTION_AVAILABLE) {
            message = getString(R.string.alert_no_internet_connection);
        } else if (StringUtil.isEmpty(result.getMessage())) {
            message = getString(R.string.alert_application_error);
        } else {
            message = result.getMessage();
        }
        return message;
    }

    @Override
    public void onStop() {
        // Dismissing before super.onStop keeps the dialog from staying on screen once the fragment
        // is no longer visible.
        dismissProgressDialog();
        super.onStop();
    }

    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isEmailValid(String email) {

        String expression_email = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(expression_email, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isEmail = true;
        } else {
            isEmail = false;
        }
        return isEmail;

    }


    /**
     * The flag is set before the dialog is built, so a second call while one alert is visible is
     * dropped rather than queued.
     */
    public synchronized void showAlert(String msg) {
        if (!isShowingMessage) {
            isShowingMessage = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    isShowingMessage = false;
                }
            });
            // If showing fails the flag is cleared, so later alerts still show.
            try {
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ex) {
                isShowingMessage = false;
                System.out.println("display dialog error");
            }
        }
    }

    /**
     * Compares against the localized resource strings so the saved value is English whatever the
     * display language. A value with no match yields an empty string.
     */
    public String getEngAge(String val){
        String engData="";
        if(val.equals(getResources().getString(R.string.under_20))){
            engData="Under 20";
        }
        else if(val.equals(getResources().getString(R.string.between_20_35))){
            engData="20 - 35";
        }
        else if(val.equals(getResources().getString(R.string.between_35_50))){
            engData="35 - 50";
        }
        else if(val.equals(getResources().getString(R.string.between_50_65))){
            engData="50 - 65";
        }
        else if(val.equals(getResources().getString(R.string.above_65))){
            engData="65 Above";
        }
        return engData;
    }

    /**
     * Same mapping for the sex choices; an unmatched value returns an empty string.
     */
    public String getEngSex(String val){
        String engData="";
        if(val.equals(getResources().getString(R.string.male))){
            engData="Male";
        }
        else if(val.equals(getResources().getString(R.string.female))){
            engData="Female";
        }
        return engData;
    }

    /**
     * Maps each of the ten localized business types to its English label, returning an empty
     * string when none matches.
     */
    public String getEngBusinessType(String val){
        String engData="";

        if(val.equals(getResources().getString(R.string.company))){
            engData="Company";
        }
        else if(val.equals(getResources().getString(R.string.shopping_mall))){
            engData="Shopping Mall/Department Store";
        }
        else if(val.equals(getResources().getString(R.string.supermarket))){
            engData="Super Market";
        }
        else if(val.equals(getResources().getString(R.string.shop))){
            engData="Shops";
        }
        else if(val.equals(getResources().getString(R.string.restaurant))){
            engData="Restaurants";
        }
        else if(val.equals(getResources().getString(R.string.bank))){
            engData="Banks";
        }
        else if(val.equals(getResources().getString(R.string.hospital_clinic))){
            engData="Hospitals/Clinics";
        }
        else if(val.equals(getResources().getString(R.string.school))){
            engData="Schools";
        }
        else if(val.equals(getResources().getString(R.string.government_department))){
            engData="Government Departments";
        }
        else if(val.equals(getResources().getString(R.string.other))){
            engData="Other";
        }

        return engData;
    }

    /**
     * Maps the three localized problem categories to English, with an empty string for anything
     * else.
     */
    public String getEngProblemType(String val){
        String engData="";
        if(val.equals(getResources().getString(R.string.medicine_food))){
            engData="Food/Drugs";
        }
        else if(val.equals(getResources().getString(R.string.commodity))){
            engData="Goods";
        }
        else if(val.equals(getResources().getString(R.string.service))){
            engData="Services";
        }
        return engData;
    }


}
