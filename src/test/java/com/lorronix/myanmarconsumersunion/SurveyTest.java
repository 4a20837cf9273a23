/*
 * Tests the survey form shown in the main screen's content frame: what a send posts, the
 * client-side checks, a send that outlives its fragment, and a failed send. openSurvey reaches the
 * form through the drawer and returns the fragment's root view, which the other helpers and every
 * test then query by id. Answers reach the portal as a form body, and portal.surveys holds each
 * one decoded into a map. The assertions therefore read the exact strings the app built.
 */
package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SurveyTest extends AppTest {

    /**
     * Static and package-visible, so other tests in this package can open the form the same way.
     * It taps the drawer's fourth row and returns the view of whatever fragment then sits in
     * flContent.
     */
    static View openSurvey(MainActivity main) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(3), 3, 3);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(View survey, int id, String text) {
        ((EditText) survey.findViewById(id)).setText(text);
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private static boolean shown(View survey, int id) {
        return survey.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sendPostsTheAnswersAndTheOverlayReturnsToMain() throws Exception {
        MainActivity main = launch();
        View survey = openSurvey(main);
        pick(survey.findViewById(R.id.spAge), "20 - 35");
        pick(survey.findViewById(R.id.spSex), "Female");
        type(survey, R.id.etLocation, "Yangon");
        type(survey, R.id.etOccupation, " Teacher ");
        survey.findViewById(R.id.chkQuestionOneAnswerTwo).performClick();
        survey.findViewById(R.id.chkQuestionOneAnswerFive).performClick();
        survey.findViewById(R.id.chkQuestionTwoAnswerEight).performClick();
        type(survey, R.id.etQuestionThree, "Yes");
        type(survey, R.id.etQuestionFour, "Prices");
        type(survey, R.id.etQuestionFive, "Labels");
        survey.findViewById(R.id.btnSend).performClick();

        // The send is asynchronous, so the form is read only once the portal holds one.
        waitFor(() -> portal.surveys.size() == 1);
        Map<String, String> form = portal.surveys.get(0);
        assertEquals("20 - 35", form.get("age"));
        assertEquals("Female", form.get("sex"));
        assertEquals("Yangon", form.get("location"));
        assertEquals("Teacher", form.get("occupation"));
        assertEquals("The right to safety,The right to be heard,", form.get("consumer_rights"));
        assertEquals("Transportation services,", form.get("difficulties_services"));
        assertEquals("Yes", form.get("family_experience"));
        assertEquals("Prices", form.get("reason"));
        assertEquals("Labels", form.get("suggestion"));

        // Waits until the latest dialog holds btndone, which marks it as the overlay shown after a
        // successful send.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btndone) != null);
        Dialog overlay = ShadowDialog.getLatestDialog();
        overlay.findViewById(R.id.btndone).performClick();
        // The done button starts MainActivity anew and closes the overlay.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(overlay.isShowing());
    }

    @Test
    public void requiredFieldsAndAtMostThreeTicksAQuestion() {
        MainActivity main = launch();
        View survey = openSurvey(main);
        survey.findViewById(R.id.btnSend).performClick();
        assertTrue(shown(survey, R.id.tvAgeError) && shown(survey, R.id.tvGenderError) && shown(survey, R.id.tvLocationError));

        int[] rights = {R.id.chkQuestionOneAnswerOne, R.id.chkQuestionOneAnswerThree, R.id.chkQuestionOneAnswerSix, R.id.chkQuestionOneAnswerEight};
        for (int id : rights) {
            survey.findViewById(id).performClick();
        }
        // The fourth click on a full group leaves its box unticked and shows a toast.
        assertFalse(((CheckBox) survey.findViewById(R.id.chkQuestionOneAnswerEight)).isChecked());
        assertEquals("Please select maximum (3) consumer rights.", ShadowToast.getTextOfLatestToast());
        // Unticking the first box frees a slot, so the same fourth box can now be ticked.
        survey.findViewById(R.id.chkQuestionOneAnswerOne).performClick();
        survey.findViewById(R.id.chkQuestionOneAnswerEight).performClick();
        assertTrue("an untick makes room again", ((CheckBox) survey.findViewById(R.id.chkQuestionOneAnswerEight)).isChecked());

        int[] services = {R.id.chkQuestionTwoAnswerTwo, R.id.chkQuestionTwoAnswerFour, R.id.chkQuestionTwoAnswerNine, R.id.chkQuestionTwoAnswerTwelve};
        for (int id : services) {
            survey.findViewById(id).performClick();
        }
        // Services have the same limit of three, with their own toast text.
        assertFalse(((CheckBox) survey.findViewById(R.id.chkQuestionTwoAnswerTwelve)).isChecked());
        assertEquals("Please select maximum (3) services.", ShadowToast.getTextOfLatestToast());

        pick(survey.findViewById(R.id.spAge), "Under 20");
        pick(survey.findViewById(R.id.spSex), "Male");
        type(survey, R.id.etLocation, "Bago");
        type(survey, R.id.etQuestionThree, "Yes");
        survey.findViewById(R.id.btnSend).performClick();
        // With question three answered "Yes", questions four and five are flagged. The other tests
        // here send with both left empty. The age error is gone once age is picked.
        assertTrue(shown(survey, R.id.tvQuestionFourError) && shown(survey, R.id.tvQuestionFiveError));
        assertFalse(shown(survey, R.id.tvAgeError));
        // After pending work runs, the portal still holds no survey, so no send was queued for
        // later.
        idle();
        assertTrue(portal.surveys.isEmpty());
    }

    @Test
    public void leavingWhileTheSurveyIsSentLeavesNoCallbackBehind() throws Exception {
        MainActivity main = launch();
        View survey = openSurvey(main);
        pick(survey.findViewById(R.id.spAge), "Under 20");
        pick(survey.findViewById(R.id.spSex), "Male");
        type(survey, R.id.etLocation, "Bago");
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is replaced only for this test and restored in finally, so later tests keep
        // the usual one.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            survey.findViewById(R.id.btnSend).performClick();
            // the answer arrives before the main thread runs again
            for (int i = 0; i < 500 && portal.surveys.isEmpty(); i++) {
                // Polls for up to 500 × 10 ms = 5 s.
                Thread.sleep(10);
            }
            // Seeing the survey recorded does not mean its reply has arrived yet, so this extra
            // wait gives the reply time.
            Thread.sleep(300);
            ListView drawer = main.findViewById(R.id.left_drawer);
            drawer.performItemClick(drawer.getChildAt(1), 1, 1);
            // Applies the fragment swap now, so the survey fragment is gone before its callback
            // runs.
            main.getSupportFragmentManager().executePendingTransactions();
            // Advances the main looper by one second, so a callback posted by the finished send
            // gets its chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Exactly one survey means the send was not repeated.
        assertEquals(1, portal.surveys.size());
        // Comparing with an empty list makes a failure print the caught throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aFailedSendShowsAnAlert() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The first queued body answers the launch's news request with an empty list. The
            // second, a 503, answers the survey post, and the alert shows that status.
            server.enqueue(new MockResponse().setBody("{\"error\":false,\"data\":{\"newsList\":[]}}"));
            server.enqueue(new MockResponse().setResponseCode(503));
            server.start();
            System.setProperty("mcu.base_url", server.url("/wp-json/").toString());
            // Only age, sex and location are filled, which is enough for the send to go out.
            View survey = openSurvey(launch());
            pick(survey.findViewById(R.id.spAge), "65 Above");
            pick(survey.findViewById(R.id.spSex), "Male");
            type(survey, R.id.etLocation, "Mawlamyine");
            survey.findViewById(R.id.btnSend).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
            assertEquals("HTTP 503 Server Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
