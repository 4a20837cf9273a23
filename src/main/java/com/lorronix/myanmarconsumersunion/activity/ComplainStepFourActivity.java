/*
 * Runs the fourth step of the complaint form, where the user picks how the problem should be
 * resolved and attaches up to four photos shown in a grid. Tapping a grid cell opens a dialog
 * whose choice starts the camera, starts the image picker or removes an entry. onActivityResult
 * then decodes the returned image and inserts or replaces an entry in arrayList. changeindex
 * restores the rule that a placeholder cell follows the photos while there is room. The Next
 * button stores the chosen resolution and the photo list in shared preferences and opens step
 * five.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.adapter.GridAdapter;
import com.lorronix.myanmarconsumersunion.model.UploadImage;
import com.lorronix.myanmarconsumersunion.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ComplainStepFourActivity extends BasedActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Options shown by the current chooser dialog. showChooserDialog matches the tapped item by
     * its exact text, so these labels must stay identical to the ones compared there.
     */
    private CharSequence[] items;
    /**
     * Request codes for startActivityForResult. They lie above 3, so they never clash with the
     * grid positions 0 to 3 that updatePicture uses as request codes.
     */
    private static final int SELECT_PICTURE = 10;
    private static final int UPDATE_PICTURE = 11;
    private static final int TAKE_PHOTO = 12;
    private static final int REMOVE_PICTURE = 13;

    @BindView(R.id.actionbar_back)
    ImageView actionbar_back;
    @BindView(R.id.actionbar_titleview)
    TextView actionbar_titleView;
    @BindView(R.id.btnInfoNext)
    Button btnNext;
    @BindView(R.id.gridFileUpload) GridView gridFileUpload;
    @BindView(R.id.chkproblemopt1)
    RadioButton chkproblemopt1;
    @BindView(R.id.chkproblemopt2)
    RadioButton chkproblemopt2;
    @BindView(R.id.chkproblemopt3)
    RadioButton chkproblemopt3;
    @BindView(R.id.chkproblemopt4)
    RadioButton chkproblemopt4;
    @BindView(R.id.chkproblemopt5)
    RadioButton chkproblemopt5;
    @BindView(R.id.chkproblemopt6)
    RadioButton chkproblemopt6;
    @BindView(R.id.chkproblemopt7)
    RadioButton chkproblemopt7;
    @BindView(R.id.rgProblem)
    RadioGroup rgProblem;

    MCUApplication application;
    GridAdapter adapter;
    /**
     * Backs the grid adapter, so every change to it is followed by adapter.notifyDataSetChanged().
     * It starts with one placeholder entry that has an empty name and the cross image.
     */
    ArrayList<UploadImage> arrayList = new ArrayList<>();
    /**
     * Filesystem path of the last image taken or picked. For the camera it is set before the
     * capture starts, because the TAKE_PHOTO branch reads only this field and not the returned
     * intent.
     */
    private String imagePath = null;
    /**
     * File-name part of imagePath, stored as the UploadImage name.
     */
    private String path = null;
    private String imageUrl = null;
    /**
     * Label of the chosen resolution. It stays empty until the user checks an option.
     */
    private String solvelist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complain_stepfour);

        ButterKnife.bind(this);

        application = (MCUApplication)getApplication();
        // The camera may be in front when this screen is recreated; its file is then still wanted.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        getSupportActionBar().hide();

        // When the saved language is "my", the title uses a font loaded from the app's assets.
        if(application.getStringSharedPreferences("LANGUAGE").equals("my")){
            actionbar_titleView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Zawgyi-One-20060620.ttf"));
        }

        actionbar_titleView.setText(R.string.nav_complain);

        btnNext.setOnClickListener(this);

        actionbar_back.setOnClickListener(this);

        // The grid starts with only the placeholder cell, so the first tap offers Take Photo and
        // Select Photo.
        arrayList.add(new UploadImage("", getByteArray(getBitmap(R.drawable.crosssign)) ));
        adapter = new GridAdapter(this, arrayList);
        adapter.notifyDataSetChanged();
        gridFileUpload.setAdapter(adapter);

        rgProblem.setOnCheckedChangeListener(this);

        // Only the last cell, and only while it is the placeholder, offers adding a photo. Every
        // other cell, and the last cell once four photos fill the grid, offers Update or Remove.
        gridFileUpload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(arrayList.get(arrayList.size()-1).getName() == ""){
                    if(position == gridFileUpload.getCount()-1){
                        items = new CharSequence[]{"Take Photo", "Select Photo"};
                        showChooserDialog(items,position);
                    }else{
                        items = new CharSequence[]{"Update Photo", "Remove Photo"};
                        showChooserDialog(items,position);
                    }
                }else{
                    items = new CharSequence[]{"Update Photo", "Remove Photo"};
                    showChooserDialog(items,position);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.actionbar_back:

                // Leaves with the reverse slide animation, back to the previous step.
                overridePendingTransition(R.anim.slide_in_reverse,R.anim.slide_out_reverse);
                finish();

                break;
            case R.id.btnInfoNext:

                // With no option checked, the plan defaults to Refund, the same value
                // onCheckedChanged uses for an unknown id.
                if(solvelist.isEmpty()){
                    solvelist = "Refund";
                }

                application.saveStringSharedPreferences("problem_solveplans",solvelist);

                // The whole list is saved, including the placeholder entry while fewer than four
                // photos are attached.
                application.saveUploadListSharedPreference("mcu_photo",arrayList);

                Intent intent = new Intent(ComplainStepFourActivity.this, ComplainStepFiveActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a list dialog with no title from items and runs the action whose label was tapped.
     * position is the grid cell that opened the dialog and is used only by Update and Remove.
     */
    public void showChooserDialog(final CharSequence[] items, final int position){
        AlertDialog.Builder b = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);

        b.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id){
                if(items[id].equals("Take Photo")){
                    dialog.dismiss();
                    takePhoto();

                }else if(items[id].equals("Select Photo")){
                    dialog.dismiss();
                    selectedPicture();

                }else if(items[id].equals("Update Photo")){
                    dialog.dismiss();
                    updatePicture(position);

                }else if(items[id].equals("Remove Photo")){
                    dialog.dismiss();
                    deletePicture(position);

                }
            }
        });
        b.setInverseBackgroundForced(true);

        AlertDialog alert = b.create();
        alert.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        alert.show();
    }

    /**
     * Lets the user pick an image through a system chooser. The result arrives as SELECT_PICTURE
     * with a content URI in data.
     */
    private void selectedPicture(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose Photo"), SELECT_PICTURE);
    }

    /**
     * Asks a camera app to write its picture to a new file under DCIM. imagePath points at that
     * file before the capture starts, so onActivityResult can decode it when TAKE_PHOTO returns.
     */
    private void takePhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri u = defineImageUri();
        imagePath =  Util.getPath(this,u);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    // The grid position doubles as the request code for replacing that photo
    private void updatePicture(int position){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose Photo"), position);
    }

    /**
     * Removing a photo from a full grid of four leaves three, so changeindex appends a fresh
     * placeholder. Removing one from a grid that still has the placeholder leaves it last and adds
     * nothing.
     */
    private void deletePicture(int position){
        arrayList.remove(position);
        changeindex();
        adapter.notifyDataSetChanged();
    }

    /**
     * The file name includes the current time in milliseconds, so each capture normally gets its
     * own file.
     */
    private Uri defineImageUri(){
        //Create image file and return file uri
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "MCU" + new Date().getTime() + ".jpg");
        Uri uriFile = Uri.fromFile(file);

        imagePath =  Util.getPath(this,uriFile);
        return uriFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the list stays unchanged.
        if(resultCode == Activity.RESULT_OK){

            if(requestCode == TAKE_PHOTO){

                // Keeps the text after the last slash, e.g. "/storage/x/DCIM/MCU5.jpg" gives
                // "MCU5.jpg".
                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at one eighth of the width and height, e.g. a 4000x3000 photo becomes
                // 500x375, which keeps the stored bytes small.
                options.inSampleSize = 8;
                Bitmap img = BitmapFactory.decodeFile(imagePath, options);
                // No file was saved, or it is no image: nothing to add.
                if (img == null) {
                    return;
                }

                // Inserting before the last entry keeps the placeholder at the end. With three
                // photos plus the placeholder this gives five entries, and changeindex then drops
                // the trailing placeholder.
                arrayList.add(arrayList.size()-1, new UploadImage(path, getByteArray(img)));

                changeindex();

                adapter.notifyDataSetChanged();

            }else if(requestCode == SELECT_PICTURE){

                // The picker returns a URI, so it is first turned into a file path that
                // BitmapFactory can decode.
                imagePath = Util.getPath(this,data.getData());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                Bitmap img = BitmapFactory.decodeFile(imagePath, options);
                if (img == null) {
                    return;
                }

                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                arrayList.add(arrayList.size()-1, new UploadImage(path, getByteArray(img)));

                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                changeindex();

                adapter.notifyDataSetChanged();

            }else if(requestCode == 0||requestCode == 1||requestCode == 2||requestCode == 3){

                imagePath = Util.getPath(this,data.getData());
                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                Bitmap img = BitmapFactory.decodeFile(imagePath, options);
                if (img == null) {
                    return;
                }

                arrayList.set(requestCode, new UploadImage(path, getByteArray(img)));
                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                adapter.notifyDataSetChanged();
            }
        }

    }

    // Keeps at most four entries and appends the placeholder slot while there is room
    private void changeindex(){

        // After an insert before a trailing placeholder, removing the last entry drops that
        // placeholder, e.g. three photos, the new photo and the placeholder give five entries and
        // leave four photos.
        if(arrayList.size() > 4){
            arrayList.remove(arrayList.size()-1);
        }else if(arrayList.size() < 4){
            if(arrayList.get(arrayList.size()-1).getName() != ""){
                arrayList.add(new UploadImage("", getByteArray(getBitmap(R.drawable.crosssign)) ));
            }
        }
    }


    /**
     * Draws the drawable with the given resource id onto a bitmap of its intrinsic size. This
     * gives the image for the placeholder cell.
     */
    private Bitmap getBitmap(int cross_sign) {
        Drawable drawable = getResources().getDrawable(cross_sign);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument 0 has no effect. These bytes are
     * what each UploadImage stores and the grid shows.
     */
    public byte[] getByteArray(Bitmap bitmap){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,0,bos);
        return bos.toByteArray();
    }

    /**
     * Maps the checked option to the label saved on Next. An id outside the seven options falls
     * back to Refund.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId){
            case R.id.chkproblemopt1:
                solvelist = "Refund";
                break;
            case R.id.chkproblemopt2:
                solvelist = "Replacement";
                break;
            case R.id.chkproblemopt3:
                solvelist = "Redress";
                break;
            case R.id.chkproblemopt4:
                solvelist = "Repair";
                break;
            case R.id.chkproblemopt5:
                solvelist = "Product Delivery";
                break;
            case R.id.chkproblemopt6:
                solvelist = "Service";
                break;
            case R.id.chkproblemopt7:
                solvelist = "Others";
                break;
            default:
                solvelist = "Refund";
                break;
        }
    }


}
