/*
 * Drives the complaint flow both end to end and one step at a time, checking validation, spinner
 * entries, date picking, the photo grid and the final send. Step one is a fragment inside
 * MainActivity, reached through drawer row 2. Steps two to five are activities, and follow starts
 * each one from the intent the step before it asked for. Tests check what a step kept by reading
 * the application's shared preferences, or seed those preferences to start a later step directly.
 * The full-flow test sends to the portal server started in AppTest. The last test points the base
 * URL property at a MockWebServer that answers 500.
 */
package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.activity.ComplainStepFiveActivity;
import com.lorronix.myanmarconsumersunion.activity.ComplainStepFourActivity;
import com.lorronix.myanmarconsumersunion.activity.ComplainStepThreeActivity;
import com.lorronix.myanmarconsumersunion.activity.ComplainStepTwoActivity;
import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.model.UploadImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

public class ComplainTest extends AppTest {

    /**
     * Casts the running application to MCUApplication so tests can read and seed the shared
     * preferences that the steps store their entries in.
     */
    private static MCUApplication application() {
        return (MCUApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the text directly, with no key events; the cast throws ClassCastException if the id is
     * not an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read false; an id missing from the
     * tree gives a NullPointerException rather than false.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The decor view is the top of the window, so findViewById on it reaches every view the
     * activity has set.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Writes a file named name, holding the text "picture " plus the name, under the app's files
     * directory, overwriting any earlier file of that name. The file's Uri is then handed back as
     * a picked result.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** Taps a photo cell and picks the chooser's entry. */
    private static void choose(GridView grid, int position, String item) {
        // Clicking the cell must open an AlertDialog with a list; the latest dialog is cast, so a
        // dialog of another kind fails the cast.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Entries are compared by toString, so the adapter's items need not be String objects.
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Reached only when no entry of the chooser matches the asked text.
        throw new AssertionError(item + " not offered");
    }

    /**
     * Picks an entry that starts an activity, then answers that request as a gallery would, with
     * RESULT_OK and an Intent whose data is the file's Uri. receiveResult matches the answer to
     * the request code of the started intent, so this must follow choose with no other activity
     * started in between.
     */
    private static void selectPicture(ComplainStepFourActivity step, GridView grid, int position, String item, File picture) {
        choose(grid, position, item);
        Intent chooser = shadowOf(step).getNextStartedActivity();
        shadowOf(step).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /**
     * Keeps list order, so assertions check the order of the photos, including a trailing entry
     * whose name is empty.
     */
    private static List<String> names(List<UploadImage> images) {
        List<String> names = new ArrayList<>();
        for (UploadImage image : images) {
            names.add(image.getName());
        }
        return names;
    }

    /**
     * Sends a lone ACTION_UP at (1, 1) with no down before it; the date fields in steps three and
     * five answer it by opening a DatePickerDialog, which the tests then read as the latest
     * dialog.
     */
    private static void touchUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void fiveStepsFromTheDrawerSendTheComplaintWithItsPhoto() throws Exception {
        MainActivity main = launch();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Row 2 of the drawer is Complain, since named entries start at row 1.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        idle();

        // Step one lives in MainActivity's flContent, so its views come from the fragment's view,
        // and step two is followed from main.
        View one = main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        type(one, R.id.etInfoName, "Aung Aung");
        pick(one.findViewById(R.id.spSex), "Male");
        type(one, R.id.etInfoAddress, "12 Main Road");
        type(one, R.id.etCityName, "Yangon");
        type(one, R.id.etInfoPhNo1, "09111111");
        type(one, R.id.etInfoNrcNo, "12/ABC(N)123456");
        type(one, R.id.etInfoEmailAdd, "aung@example.com");
        one.findViewById(R.id.btnInfoNext).performClick();

        ComplainStepTwoActivity two = follow(main, ComplainStepTwoActivity.class);
        type(root(two), R.id.etInfoCompanyName, "Golden Rice Co");
        pick(two.findViewById(R.id.spBusinessType), "Company");
        type(root(two), R.id.etTownshipName, "Insein");
        type(root(two), R.id.etCityName, "Yangon");
        type(root(two), R.id.etInfoPhNo1, "09222222");
        two.findViewById(R.id.btnInfoNext).performClick();

        ComplainStepThreeActivity three = follow(two, ComplainStepThreeActivity.class);
        pick(three.findViewById(R.id.spProblemType), "Goods");
        type(root(three), R.id.etInfoDesc, "The cooker broke within a week");
        three.findViewById(R.id.btnInfoNext).performClick();

        ComplainStepFourActivity four = follow(three, ComplainStepFourActivity.class);
        // This check box is what makes problem_solve_plan arrive as "Replacement" below.
        four.findViewById(R.id.chkproblemopt2).performClick();
        // Fills photo cell 0 with receipt.png through Select Photo.
        selectPicture(four, (GridView) four.findViewById(R.id.gridFileUpload), 0, "Select Photo", picture("receipt.png"));
        four.findViewById(R.id.btnInfoNext).performClick();

        ComplainStepFiveActivity five = follow(four, ComplainStepFiveActivity.class);
        five.findViewById(R.id.btnSend).performClick();
        // The send finishes later, so the test polls until the portal has recorded exactly one
        // complaint.
        waitFor(() -> portal.complaints.size() == 1);
        PortalServer.Complaint complaint = portal.complaints.get(0);
        Map<String, String> fields = complaint.fields;
        assertEquals("Aung Aung", fields.get("personal_full_name"));
        assertEquals("12 Main Road", fields.get("p_address"));
        assertEquals("09111111", fields.get("p_ph_no1"));
        assertEquals("12/ABC(N)123456", fields.get("p_nrc_no"));
        assertEquals("aung@example.com", fields.get("p_email"));
        assertEquals("Golden Rice Co", fields.get("c_name"));
        assertEquals("09222222", fields.get("c_ph_no1"));
        // Township and city from step two arrive joined with a comma and space in c_address.
        assertEquals("Insein, Yangon", fields.get("c_address"));
        assertEquals("The cooker broke within a week", fields.get("c_problem"));
        assertEquals("Replacement", fields.get("problem_solve_plan"));
        // Only the shape yyyy-MM-ddTHH:mm:ss is checked, since the value depends on the clock.
        assertTrue(fields.get("submitted_date").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
        // One photo was picked, so exactly one photo part, keyed "1", arrived, carrying the picked
        // file's name.
        assertEquals(Arrays.asList("1"), new ArrayList<>(complaint.photos.keySet()));
        assertEquals("receipt.png", complaint.photoNames.get("1"));
        // The uploaded bytes equal those kept for the first entry of the mcu_photo list, so the
        // upload is taken from that stored list.
        assertArrayEquals(application().getUploadListSharedPreference("mcu_photo").get(0).getImgByteArray(), complaint.photos.get("1"));

        // The confirmation dialog shows only after the response, so the latest dialog is polled
        // until it holds tvmessage.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvmessage) != null);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertEquals(five.getString(R.string.complain_alertBox_text), ((TextView) overlay.findViewById(R.id.tvmessage)).getText().toString());
        // Done starts MainActivity with the extra "news" set to "news", and that activity opens on
        // the News screen.
        overlay.findViewById(R.id.btndone).performClick();
        MainActivity back = follow(five, MainActivity.class);
        assertEquals("news", back.getIntent().getStringExtra("news"));
        assertEquals("News", ((TextView) back.findViewById(R.id.tvToolBarTitle)).getText().toString());
    }

    @Test
    public void stepOneMarksEachMissingFieldAndABadEmail() {
        MainActivity main = launch();
        ListView drawer = main.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        idle();
        View one = main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        // With every field empty, Next marks name, gender, city and phone, and starts no activity.
        one.findViewById(R.id.btnInfoNext).performClick();
        for (int error : new int[]{R.id.errorName, R.id.errorGender, R.id.errorCity, R.id.errorPhNo}) {
            assertTrue(shown(one, error));
        }
        assertNull(shadowOf(main).getNextStartedActivity());

        type(one, R.id.etInfoName, "Aung Aung");
        pick(one.findViewById(R.id.spSex), "Female");
        type(one, R.id.etCityName, "Yangon");
        // Only the second phone is filled, yet the phone error clears below, so either phone
        // number meets the rule.
        type(one, R.id.etInfoPhNo2, "09333333");
        // "aung@" fails the email check while the other fields now pass, so only errorEmail is
        // asserted here.
        type(one, R.id.etInfoEmailAdd, "aung@");
        one.findViewById(R.id.btnInfoNext).performClick();
        assertTrue(shown(one, R.id.errorEmail));
        assertNull(shadowOf(main).getNextStartedActivity());

        // An empty email passes, so email is optional but checked when given.
        type(one, R.id.etInfoEmailAdd, "");
        one.findViewById(R.id.btnInfoNext).performClick();
        assertTrue(!shown(one, R.id.errorName) && !shown(one, R.id.errorPhNo) && !shown(one, R.id.errorEmail));
        follow(main, ComplainStepTwoActivity.class);
        // The picked sex and second phone are stored under p_sex and p_phoneno2 once step one
        // passes.
        assertEquals("Female", application().getStringSharedPreferences("p_sex"));
        assertEquals("09333333", application().getStringSharedPreferences("p_phoneno2"));
    }

    @Test
    public void spinnersOfferNeitherTheShownEntryNorTheHintOnceAPickIsMade() {
        launch();
        ComplainStepTwoActivity two = Robolectric.buildActivity(ComplainStepTwoActivity.class).setup().get();
        View type = two.findViewById(R.id.spBusinessType);
        type.performClick();
        ListView offered = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Before any pick, the drop-down offers 10 entries with Company first.
        assertEquals(10, offered.getAdapter().getCount());
        assertEquals("Company", offered.getAdapter().getItem(0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Picking Other shows a label and a free-text field, and leaving that field empty stops
        // Next with errorBusinessType.
        pick(type, "Other");
        assertTrue(shown(root(two), R.id.tvbType) && shown(root(two), R.id.et_other_businessType));
        two.findViewById(R.id.btnInfoNext).performClick();
        assertTrue(shown(root(two), R.id.errorBusinessType));
        assertNull(shadowOf(two).getNextStartedActivity());

        type.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // After a pick the drop-down offers one entry fewer than at first, 9 instead of 10.
        assertEquals("the hint and the shown entry are not offered", 9, ((ListView) popup.getContentView()).getAdapter().getCount());
        popup.dismiss();
        pick(type, "Banks");
        // Moving from Other to Banks hides the free-text field again.
        assertTrue(!shown(root(two), R.id.et_other_businessType));
        pick(type, "Other");
        type(root(two), R.id.et_other_businessType, "Bus line");
        two.findViewById(R.id.btnInfoNext).performClick();
        follow(two, ComplainStepThreeActivity.class);
        // With Other chosen, the typed text, not "Other", is stored as c_business_type.
        assertEquals("Bus line", application().getStringSharedPreferences("c_business_type"));
    }

    @Test
    public void stepThreeNeedsTypeAndDescriptionAndTakesAPickedDate() {
        launch();
        ComplainStepThreeActivity three = Robolectric.buildActivity(ComplainStepThreeActivity.class).setup().get();
        three.findViewById(R.id.btnInfoNext).performClick();
        // Both the description and the problem type are required before Next starts step four.
        assertTrue(shown(root(three), R.id.errorInfoDesc) && shown(root(three), R.id.errorProblemType));
        assertNull(shadowOf(three).getNextStartedActivity());

        TextView date = three.findViewById(R.id.spPurDate);
        touchUp(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passed to DatePickerDialog counts from zero, so 2 is March and the field reads
        // 2026/3/5 after OK.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2026/3/5", date.getText().toString());

        pick(three.findViewById(R.id.spProblemType), "Services");
        type(root(three), R.id.etInfoDesc, "Late delivery");
        // The second purchase option is stored as "Online Payment" under c_puropt, beside the type
        // and the date.
        three.findViewById(R.id.rbPurOpt2).performClick();
        three.findViewById(R.id.btnInfoNext).performClick();
        follow(three, ComplainStepFourActivity.class);
        assertEquals("Services", application().getStringSharedPreferences("c_ProblemType"));
        assertEquals("2026/3/5", application().getStringSharedPreferences("c_purdate"));
        assertEquals("Online Payment", application().getStringSharedPreferences("c_puropt"));
    }

    @Test
    public void stepFourHoldsAtMostFourPhotosWithThePlaceholderLastWhileFewer() throws Exception {
        launch();
        ActivityController<ComplainStepFourActivity> controller = Robolectric.buildActivity(ComplainStepFourActivity.class).setup();
        ComplainStepFourActivity four = controller.get();
        GridView grid = four.findViewById(R.id.gridFileUpload);

        // Take Photo starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT file under the DCIM folder
        // of external storage. No camera runs, so the test writes that file itself.
        choose(grid, 0, "Take Photo");
        Intent camera = shadowOf(four).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File output = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(output.getPath().startsWith(Environment.getExternalStorageDirectory() + "/DCIM/"));
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write("camera".getBytes("UTF-8"));
        }
        // the screen is made again while the camera is in front; 12 is its request
        four = controller.recreate().get();
        // After recreate the grid must be fetched from the new activity; the old reference belongs
        // to the destroyed one.
        grid = four.findViewById(R.id.gridFileUpload);
        // The result carries no data, so the photo can only be found through the output path
        // chosen before the activity was made again.
        shadowOf(four).callOnActivityResult(12, Activity.RESULT_OK, null);
        idle();
        // One photo plus the placeholder cell gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());

        for (String name : new String[]{"b.png", "c.png", "d.png"}) {
            // Each new photo goes into the last cell, the placeholder. After three more there are
            // four photos and the count stays 4, with no placeholder.
            selectPicture(four, grid, grid.getAdapter().getCount() - 1, "Select Photo", picture(name));
        }
        assertEquals(4, grid.getAdapter().getCount());
        // Cell 3 now holds the fourth photo and offers Update Photo. The picker it starts is taken
        // off the queue by the next assertion and never answered.
        choose(grid, 3, "Update Photo");
        assertTrue("a full grid offers no new photo", shadowOf(four).getNextStartedActivity() != null);
        // Replaces the camera photo in cell 0 with e.png.
        selectPicture(four, grid, 0, "Update Photo", picture("e.png"));
        // Removes b.png from cell 1, leaving three photos, so the placeholder returns.
        choose(grid, 1, "Remove Photo");

        four.findViewById(R.id.btnInfoNext).performClick();
        follow(four, ComplainStepFiveActivity.class);
        // The stored list keeps e, c and d in grid order, then an entry with an empty name for the
        // placeholder.
        assertEquals(Arrays.asList("e.png", "c.png", "d.png", ""), names(application().getUploadListSharedPreference("mcu_photo")));
    }

    @Test
    public void stepFiveNeedsADateOnYesAndAlertsAFailedSend() throws Exception {
        launch();
        // Seeds an empty photo list and sets each text key to its own name, so step five can send
        // without the earlier steps.
        application().saveUploadListSharedPreference("mcu_photo", new ArrayList<UploadImage>());
        for (String key : new String[]{"p_name", "p_address", "p_phoneno1", "p_nrcno", "p_email", "c_name", "c_phoneno1",
                "c_township", "c_city", "c_problemmsg", "problem_solveplans"}) {
            application().saveStringSharedPreferences(key, key);
        }
        ComplainStepFiveActivity five = Robolectric.buildActivity(ComplainStepFiveActivity.class).setup().get();
        // Choosing Yes makes the complained date required; sending without it shows errortxt1.
        five.findViewById(R.id.optchooseYes).performClick();
        five.findViewById(R.id.btnSend).performClick();
        assertTrue(shown(root(five), R.id.errortxt1));

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            // The send now goes to the mock server; AppTest's @After clears the property
            // afterwards.
            System.setProperty("mcu.base_url", server.url("/wp-json/").toString());
            // Opens the date picker and confirms its preset date, which fills the complained date.
            touchUp(five.findViewById(R.id.spComplainedDate));
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            five.findViewById(R.id.btnSend).performClick();
            // Waits until the latest alert is the framework android.app.AlertDialog, the kind the
            // failed send shows.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == android.app.AlertDialog.class);
            // The message is the response's status code and reason, here HTTP 500 Server Error.
            assertEquals("HTTP 500 Server Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The request path is the base URL's /wp-json/ followed by zebra/v2/complaint/create.
            assertEquals("/wp-json/zebra/v2/complaint/create", server.takeRequest().getPath());
        }
    }
}
