/*
 * Lets a user fill in a complaint form, attach up to four photos from the camera or gallery, and
 * send everything as one multipart request through ComplainService. The photos live in
 * uploadImageArrayList, which the grid adapter shows directly. Its last entry is an empty-named
 * "add photo" placeholder while there is room, and changeIndex restores that after every add or
 * remove. Grid taps open a chooser whose choices start camera or gallery activities, and
 * onActivityResult decodes the returned image and inserts or replaces it by request code. The send
 * button validates the fields, writes each photo to the cache directory, posts the request on an
 * IO thread and shows a full-screen overlay on success. imagePath links takePhoto to the later
 * TAKE_PHOTO result and is kept across recreation through the saved state.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.adapter.GridAdapter;
import com.lorronix.myanmarconsumersunion.common.Constant;
import com.lorronix.myanmarconsumersunion.common.ServiceFactory;
import com.lorronix.myanmarconsumersunion.model.SaveComplainResult;
import com.lorronix.myanmarconsumersunion.model.UploadImage;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.service.ComplainService;
import com.lorronix.myanmarconsumersunion.util.PermissionUtil;
import com.lorronix.myanmarconsumersunion.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own listener for the solution radio group, so onCheckedChanged keeps
 * solvelist in step with the checked option.
 */
public class ComplainFragment extends BasedFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * ButterKnife fills these view fields in onCreateView. They are only valid between that call
     * and onDestroyView.
     */
    @BindView(R.id.etInfoName)
    EditText etInfoName;
    @BindView(R.id.tvErrorName)
    TextView tvErrorName;
    @BindView(R.id.etInfoNrcNo)
    EditText etInfoNrcNo;
    @BindView(R.id.tvErrorNrc)
    TextView tvErrorNrc;
    @BindView(R.id.etInfoPhNo)
    EditText etInfoPhNo;
    @BindView(R.id.tvErrorPhNo)
    TextView tvErrorPhNo;
    @BindView(R.id.etInfoDesc)
    EditText etInfoDesc;
    @BindView(R.id.tvErrorInfoDesc)
    TextView tvErrorInfoDesc;
    @BindView(R.id.etInfoEmail)
    EditText etInfoEmail;
    @BindView(R.id.tvErrorEmail)
    TextView tvErrorEmail;
    @BindView(R.id.etInfoAddress)
    EditText etInfoAddress;
    @BindView(R.id.etInfoCompanyName)
    EditText etInfoCompanyName;
    @BindView(R.id.etInfoCompanyAddress)
    EditText etInfoCompanyAddress;
    @BindView(R.id.etInfoCompanyPhNo)
    EditText etInfoCompanyPhNo;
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
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.gridFileUpload)
    GridView gridFileUpload;

    /**
     * Both hold PackageManager.checkPermission results captured in onResume. They are compared
     * against PERMISSION_DENIED when a chooser item is picked.
     */
    int hasPermissionWriteExternalStorage, hasPermissionCamera;

    /**
     * Made from uploadImageArrayList itself, so each change to the list must be followed by
     * notifyDataSetChanged to show in the grid.
     */
    GridAdapter imageAdapter;

    /**
     * Request codes 0 to 3 are taken by updatePicture, which passes the grid position as the code.
     * This value and SELECT_PICTURE therefore lie outside that range.
     */
    private static final int TAKE_PHOTO = 12;

    private static final int SELECT_PICTURE = 10;

    ComplainService cService;
    MCUApplication application;

    /**
     * Labels of the chooser currently shown. showChooserDialog matches the picked label against
     * these exact strings.
     */
    private CharSequence[] imageItems;

    private Dialog dialog;
    /**
     * The pending send request, kept so onDestroyView can unsubscribe it.
     */
    private Subscription subscription;
    /**
     * Absolute path of the image being added or replaced. For a photo it is the file handed to the
     * camera, set before the camera starts.
     */
    private String imagePath = null;
    /**
     * File name part of imagePath. It becomes the UploadImage name, the cache file name and the
     * multipart file name.
     */
    private String path = null;
    /**
     * Photo entries first, then at most one placeholder with name "". changeIndex keeps the total
     * at four or fewer entries.
     */
    ArrayList<UploadImage> uploadImageArrayList = new ArrayList<>();

    /**
     * Copies of the form fields taken when Send is pressed. They are then passed to
     * saveComplainData as text parts.
     */
    String submitted_date, nrc, name, address, phoneNo, email, companyName, companyAddress,
            companyPhoneNo, descProblem;

    /**
     * Chosen remedy label. Empty until a radio option is checked, and the send handler turns empty
     * into "Refund".
     */
    private String solvelist = "";

    /**
     * Returns a fresh fragment with no arguments set on it.
     */
    public static ComplainFragment newInstance() {

        Bundle args = new Bundle();
        ComplainFragment fragment = new ComplainFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, so the caller's container adds the view
        // itself.
        View complaintView = inflater.inflate(R.layout.fragment_complain, container, false);
        ButterKnife.bind(this, complaintView);

        application = (MCUApplication) getActivity().getApplication();

        // The list starts with a single placeholder entry named "" that holds the cross-sign
        // image. It works as the "add photo" cell. A view made again keeps the list as it is.
        if (uploadImageArrayList.isEmpty()) {
            uploadImageArrayList.add(new UploadImage("", getByteArray(getBitmap(R.drawable.crosssign))));
        }
        imageAdapter = new GridAdapter(getActivity(), uploadImageArrayList);
        imageAdapter.notifyDataSetChanged();
        gridFileUpload.setAdapter(imageAdapter);
        rgProblem.setOnCheckedChangeListener(this);

        gridFileUpload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // When the placeholder is last, only the last cell is the "add" cell, so it offers
                // Take and Select. Every other cell, or any cell once four photos fill the list,
                // offers Update and Remove.
                if (uploadImageArrayList.get(uploadImageArrayList.size() - 1).getName() == "") {
                    if (position == gridFileUpload.getCount() - 1) {
                        imageItems = new CharSequence[]{"Take Photo", "Select Photo"};
                        showChooserDialog(imageItems, position);
                    } else {
                        imageItems = new CharSequence[]{"Update Photo", "Remove Photo"};
                        showChooserDialog(imageItems, position);
                    }
                } else {
                    imageItems = new CharSequence[]{"Update Photo", "Remove Photo"};
                    showChooserDialog(imageItems, position);
                }

            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every field is read again on each press, so edits made after a failed attempt
                // are picked up.
                name = etInfoName.getText().toString();
                address = etInfoAddress.getText().toString();
                phoneNo = etInfoPhNo.getText().toString();
                nrc = etInfoNrcNo.getText().toString();
                email = etInfoEmail.getText().toString();
                companyName = etInfoCompanyName.getText().toString();
                companyAddress = etInfoCompanyAddress.getText().toString();
                companyPhoneNo = etInfoCompanyPhNo.getText().toString();
                descProblem = etInfoDesc.getText().toString();
                solvelist = solvelist.isEmpty() ? "Refund" : solvelist;

                // Each required field is checked on its own, so all empty ones are marked at once.
                // Because requestFocus runs in order, the last empty field keeps the focus. If
                // only name and description are empty, the description box ends up focused.
                if (name.isEmpty() || nrc.isEmpty() || phoneNo.isEmpty() || descProblem.isEmpty()) {

                    if (name.isEmpty()) {
                        etInfoName.setBackgroundResource(R.drawable.custom_erroredittext);
                        etInfoName.requestFocus();
                        tvErrorName.setVisibility(View.VISIBLE);
                    } else {
                        etInfoName.setBackgroundResource(R.drawable.custom_edittext);
                        tvErrorName.setVisibility(View.INVISIBLE);
                    }

                    if (nrc.isEmpty()) {
                        etInfoNrcNo.setBackgroundResource(R.drawable.custom_erroredittext);
                        etInfoNrcNo.requestFocus();
                        tvErrorNrc.setVisibility(View.VISIBLE);
                    } else {
                        etInfoNrcNo.setBackgroundResource(R.drawable.custom_edittext);
                        tvErrorNrc.setVisibility(View.INVISIBLE);
                    }

                    if (phoneNo.isEmpty()) {
                        etInfoPhNo.setBackgroundResource(R.drawable.custom_erroredittext);
                        etInfoPhNo.requestFocus();
                        tvErrorPhNo.setVisibility(View.VISIBLE);
                    } else {
                        etInfoPhNo.setBackgroundResource(R.drawable.custom_edittext);
                        tvErrorPhNo.setVisibility(View.INVISIBLE);
                    }

                    if (descProblem.isEmpty()) {
                        etInfoDesc.setBackgroundResource(R.drawable.custom_erroredittext);
                        etInfoDesc.requestFocus();
                        tvErrorInfoDesc.setVisibility(View.VISIBLE);
                    } else {
                        etInfoDesc.setBackgroundResource(R.drawable.custom_edittext);
                        tvErrorInfoDesc.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // Email is optional, but if filled in it must pass isEmailValid before
                    // anything is sent.
                    if (email.isEmpty() || isEmailValid(email)) {

                        tvErrorName.setVisibility(View.INVISIBLE);
                        tvErrorNrc.setVisibility(View.INVISIBLE);
                        tvErrorPhNo.setVisibility(View.INVISIBLE);
                        tvErrorInfoDesc.setVisibility(View.INVISIBLE);
                        tvErrorEmail.setVisibility(View.INVISIBLE);
                        etInfoName.setBackgroundResource(R.drawable.custom_edittext);
                        etInfoNrcNo.setBackgroundResource(R.drawable.custom_edittext);
                        etInfoPhNo.setBackgroundResource(R.drawable.custom_edittext);
                        etInfoDesc.setBackgroundResource(R.drawable.custom_edittext);
                        etInfoEmail.setBackgroundResource(R.drawable.custom_edittext);


                        List<MultipartBody.Part> lstMultipartBody = new ArrayList<MultipartBody.Part>();
                        // The placeholder has name "" and is skipped, so only real photos become
                        // parts. Each part is named after its one-based list position; with two
                        // photos plus the placeholder, the parts are "1" and "2".
                        for (int k = 0; k <= uploadImageArrayList.size() - 1; k++) {

                            if (uploadImageArrayList.get(k).getName() != null && !uploadImageArrayList.get(k).getName().equals("")) {

                                ContextWrapper cw = new ContextWrapper(getActivity());
                                FileOutputStream fos = null;

                                // The file is named after the entry, so two entries with the same
                                // name write the same cache file.
                                File mypath = new File(cw.getCacheDir(), uploadImageArrayList.get(k).getName());

                                try {
                                    fos = new FileOutputStream(mypath);
                                    byte[] bitmapdata = uploadImageArrayList.get(k).getImgByteArray();
                                    fos.write(bitmapdata);
                                    fos.flush();
                                    fos.close();

                                    // The bytes come from getByteArray and are therefore PNG,
                                    // matching the declared image/png type.
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), mypath);
                                    lstMultipartBody.add(MultipartBody.Part.createFormData(String.valueOf(k + 1), mypath.getName(), requestFile));
                                } catch (Exception e) {
                                    // The complaint is not sent without one of its images.
                                    e.printStackTrace();
                                    showAlert(e.getMessage());
                                    return;
                                } finally {
                                    try {
                                        // fos is still null if the FileOutputStream constructor
                                        // threw.
                                        if (fos != null) {
                                            fos.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // The submission time is taken just before the request is built, using the
                        // shared Constant.sdf format.
                        submitted_date = Constant.sdf.format(Calendar.getInstance().getTime());

                        showProgressDialog();

                        // The eleven text parts are passed in this order, followed by the image
                        // parts. The order must match the parameters of saveComplainData.
                        cService = ServiceFactory.getService(ComplainService.class);
                        subscription = cService.saveComplainData(
                                RequestBody.create(MediaType.parse("text/plain"), name),
                                RequestBody.create(MediaType.parse("text/plain"), address),
                                RequestBody.create(MediaType.parse("text/plain"), phoneNo),
                                RequestBody.create(MediaType.parse("text/plain"), nrc),
                                RequestBody.create(MediaType.parse("text/plain"), email),
                                RequestBody.create(MediaType.parse("text/plain"), companyName),
                                RequestBody.create(MediaType.parse("text/plain"), companyPhoneNo),
                                RequestBody.create(MediaType.parse("text/plain"), companyAddress),
                                RequestBody.create(MediaType.parse("text/plain"), descProblem),
                                RequestBody.create(MediaType.parse("text/plain"), solvelist),
                                RequestBody.create(MediaType.parse("text/plain"), submitted_date),
                                lstMultipartBody)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<WebServiceResult<SaveComplainResult>>() {
                                    @Override
                                    public void onCompleted() {
                                        // Success is only shown once the stream completes; onNext
                                        // only logs the server message.
                                        dismissProgressDialog();
                                        showCustomDialog(getResources().getString(R.string.complain_alertBox_text));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProgressDialog();
                                        showAlert(e.getMessage());
                                    }

                                    @Override
                                    public void onNext(WebServiceResult<SaveComplainResult> saveComplainResultWebServiceResult) {
                                        Log.d("On Next", saveComplainResultWebServiceResult.getMessage());
                                    }
                                });

                    } else {
                        etInfoEmail.setBackgroundResource(R.drawable.custom_erroredittext);
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        etInfoEmail.requestFocus();
                    }
                }
            }
        });
        return complaintView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permissions are read here on every resume, so a grant made in system settings is seen
        // when the user returns.
        PackageManager pm = getActivity().getPackageManager();
        hasPermissionWriteExternalStorage = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getPackageName());
        hasPermissionCamera = pm.checkPermission(Manifest.permission.CAMERA, getActivity().getPackageName());

        MCUApplication application = (MCUApplication) getActivity().getApplication();
        // The camera permission prompt is shown at most once. After the first request the stored
        // flag stops onResume from asking again, and later requests only come from the chooser.
        boolean cameraPermission = application.getBooleanSharedPreference("camerapermission");

        if (!cameraPermission)
            if (!PermissionUtil.checkCameraPermission(getActivity())) {
                PermissionUtil.requestCameraPermission(getActivity());
                application.saveBooleanSharedPreference("camerapermission", true);
            }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may be in front when this fragment is recreated; its file is then still wanted.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path for the TAKE_PHOTO result if the fragment is recreated.
        outState.putString("imagePath", imagePath);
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


    /**
     * The position is forwarded so Update can use it as the request code and Remove can delete
     * that entry.
     */
    public void showChooserDialog(final CharSequence[] items, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The labels are matched against the exact strings set in onItemClick; changing
                // one of them there needs the same change here.
                if (items[id].equals("Take Photo")) {
                    dialog.dismiss();
                    // These values were captured in onResume, so they can be stale until the next
                    // resume.
                    if (hasPermissionCamera != PackageManager.PERMISSION_DENIED &&
                            hasPermissionWriteExternalStorage != PackageManager.PERMISSION_DENIED) {
                        takePhoto();
                    } else {
                        PermissionUtil.requestCameraPermission(getActivity());
                    }
                } else if (items[id].equals("Select Photo")) {
                    dialog.dismiss();

                    // The gallery needs only storage access, so the camera result is not checked
                    // here.
                    if (hasPermissionWriteExternalStorage != PackageManager.PERMISSION_DENIED) {
                        selectedPicture();
                    } else {
                        PermissionUtil.requestCameraPermission(getActivity());
                    }
                } else if (items[id].equals("Update Photo")) {

                    dialog.dismiss();

                    if (hasPermissionCamera != PackageManager.PERMISSION_DENIED &&
                            hasPermissionWriteExternalStorage != PackageManager.PERMISSION_DENIED) {
                        updatePicture(position);
                    } else {
                        PermissionUtil.requestCameraPermission(getActivity());
                    }

                } else if (items[id].equals("Remove Photo")) {
                    dialog.dismiss();
                    // Remove needs no permission and acts at once on the tapped entry.
                    deletePicture(position);
                }
            }
        });
        builder.setInverseBackgroundForced(true);
        AlertDialog dialog = builder.create();
        // The title bar is removed before show, because window features cannot be requested after
        // the dialog is shown.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();
    }

    /**
     * Starts any app that returns an image. The result arrives as a content URI under
     * SELECT_PICTURE.
     */
    private void selectedPicture() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Choose Photo"), SELECT_PICTURE);
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, nothing starts and nothing is reported.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            Uri photoURI = null;
            try {
                File imageFile = createImageFile();

                // Saved before launch because the camera result carries no path. onActivityResult
                // reads this field instead.
                imagePath = imageFile.getAbsolutePath();

                // The file is shared through a content URI from the app's FileProvider, whose
                // authority string must match the provider set up for the app.
                photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getString(R.string.file_provider_authority),
                        imageFile);
            } catch (IOException ex) {
                // Without a file for it, the camera is not started.
                Log.e("TakePicture", ex.getMessage());
                return;
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // On these older versions the write grant for EXTRA_OUTPUT is not passed on by itself,
            // so the URI is put in the clip data with an explicit write flag.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

                takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(takePictureIntent, TAKE_PHOTO);
        }
    }

    /**
     * Uses the grid position as the request code. Positions 0 to 3 come back to the replace branch
     * of onActivityResult, which sets the new image at that index.
     */
    private void updatePicture(int position) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose Photo"), position);
    }

    /**
     * Removing a photo from a full list of four leaves three photos with none named "", so
     * changeIndex adds the placeholder back.
     */
    private void deletePicture(int position) {
        uploadImageArrayList.remove(position);

        changeIndex();

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a time-stamped JPG file under the DCIM folder of external storage and stores its
     * resolved path in imagePath as a side effect.
     */
    private Uri defineImageUri() {
        Uri imageUri;

        File photo = new File(Environment.getExternalStorageDirectory() + "/DCIM/",
                "MCU" + new Date().getTime() + ".jpg");
        imageUri = Uri.fromFile(photo);
        imagePath = Util.getPath(getActivity(), imageUri);
        return imageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {

            // TAKE_PHOTO reads imagePath, which takePhoto set before launching the camera; it is
            // kept in the saved state if the fragment is recreated while the camera is open.
            if (requestCode == TAKE_PHOTO) {

                // Keeps only the part after the last slash, so "/a/b/photo.jpg" gives "photo.jpg".
                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Decodes at one eighth of the width and height to save memory. A 4000 by 3000
                // photo becomes 500 by 375.
                bmOptions.inSampleSize = 8;

                Bitmap img = BitmapFactory.decodeFile(imagePath, bmOptions);
                // No file was saved, or it is no image: nothing to add.
                if (img == null) {
                    return;
                }
                // The new photo goes at size minus one, just before the placeholder. With one
                // photo and the placeholder it lands at index 1.
                uploadImageArrayList.add(uploadImageArrayList.size() - 1, new UploadImage(path, getByteArray(img)));

                changeIndex();

                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == SELECT_PICTURE) {
                // Get the url from data
                imagePath = Util.getPath(getActivity(), data.getData());

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = 8;

                Bitmap img = BitmapFactory.decodeFile(imagePath, bmOptions);
                if (img == null) {
                    return;
                }

                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                // Inserted before the placeholder, like the camera branch.
                uploadImageArrayList.add(uploadImageArrayList.size() - 1, new UploadImage(path, getByteArray(img)));
                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                changeIndex();

                imageAdapter.notifyDataSetChanged();

            } else if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 3) {

                // These codes are grid positions from updatePicture. The picked image replaces
                // that entry in place, so the list size stays the same and changeIndex is not
                // needed.
                imagePath = Util.getPath(getActivity(), data.getData());

                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inSampleSize = 8;

                Bitmap img = BitmapFactory.decodeFile(imagePath, bmOptions);
                if (img == null) {
                    return;
                }
                // Indexes 0 to 3 always exist here, because Update is only offered on existing
                // cells of a list of at most four entries.
                uploadImageArrayList.set(requestCode, new UploadImage(path, getByteArray(img)));

                path = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called after each insert or removal to keep the list at four entries or fewer. Three photos
     * plus the placeholder make four. Adding a photo gives five, so the last entry, the
     * placeholder, is dropped. With fewer than four entries and a real photo last, a new
     * placeholder is appended.
     */
    private void changeIndex() {

        if (uploadImageArrayList.size() > 4) {

            uploadImageArrayList.remove(uploadImageArrayList.size() - 1);

        } else if (uploadImageArrayList.size() < 4 &&
                uploadImageArrayList.get(uploadImageArrayList.size() - 1).getName() != "") {

            uploadImageArrayList.add(new UploadImage("", getByteArray(getBitmap(R.drawable.crosssign))));
        }

    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. This gives the
     * placeholder image the same bitmap-to-bytes path as photos.
     */
    private Bitmap getBitmap(int drawable) {
        Drawable d = getResources().getDrawable(drawable);
        Canvas cv = new Canvas();
        Bitmap bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        cv.setBitmap(bm);
        // Without bounds a drawable draws nothing, so it is sized to fill the whole bitmap.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(cv);

        return bm;
    }

    public byte[] getByteArray(Bitmap bm) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 is ignored. The output is the full PNG
        // encoding of the bitmap.
        bm.compress(Bitmap.CompressFormat.PNG, 0, bos);
        return bos.toByteArray();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each option maps to a fixed label that is sent as the remedy. An unknown id falls back
        // to "Refund", the same default as an unchecked group.
        switch (checkedId) {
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
                solvelist = "Services";
                break;
            case R.id.chkproblemopt7:
                solvelist = "Others";
                break;
            default:
                solvelist = "Refund";
                break;
        }

    }

    private void showCustomDialog(String msg) {

        // Builds a full-screen, undimmed, transparent-background overlay pinned to the top left
        // corner to show the success message.
        dialog = new Dialog(getActivity(), R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_overlay);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.tvmessage);

        txtTitle.setText(msg);

        Button btnOk = (Button) dialog.findViewById(R.id.btndone);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the isShowingMessage flag before leaving this screen.
                isShowingMessage = false;
                Intent mainAct = new Intent(getActivity(), MainActivity.class);

                mainAct.putExtra("news", "news");

                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops
                // the current activity stack, so Back cannot return to the sent form.
                mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(mainAct);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public File createImageFile() throws IOException {
        // The timestamp only forms the prefix. createTempFile adds its own unique part, so two
        // photos taken in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        // Photos go into a "pics" folder in the shared Pictures directory, which is created first
        // if it is missing.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "pics");
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }
}
