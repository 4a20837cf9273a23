/*
 * Switches the app to Myanmar on the Setting screen and back to English. It checks that each
 * choice is stored, that the restarted MainActivity reopens Setting, and that titles and font
 * change. It also checks that news is asked for with lang=my and that survey answers picked in
 * Myanmar reach the portal in English. choose clicks drawer row 4, then a language button, and
 * launches the restart intent the activity started.
 */
package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.fragment.SettingFragment;
import com.lorronix.myanmarconsumersunion.model.News;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LanguageTest extends AppTest {

    /** Chooses a language on the Setting screen and follows the restart it asks for. */
    private MainActivity choose(MainActivity main, int language) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Row 4 of the drawer is Setting.
        drawer.performItemClick(drawer.getChildAt(4), 4, 4);
        idle();
        main.findViewById(language).performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        // The restart intent is launched as a new MainActivity, which must reopen Setting and not
        // the default News.
        MainActivity restarted = launch(restart);
        assertTrue(restarted.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SettingFragment);
        ListView rows = restarted.findViewById(R.id.left_drawer);
        // Row 4's view is built fresh from the adapter, so its vBlue mark comes from the adapter's
        // own state, not an old view.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(4, null, rows).findViewById(R.id.vBlue).getVisibility());
        return restarted;
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvToolBarTitle)).getText().toString();
    }

    @Test
    public void myanmarAndBackToEnglish() throws Exception {
        MainActivity myanmar = choose(launch(), R.id.rbMyanmar);
        MCUApplication application = (MCUApplication) RuntimeEnvironment.getApplication();
        // The choice is stored under LANGUAGE and also passed to the restarted activity in the
        // locale extra.
        assertEquals("my", application.getStringSharedPreferences("LANGUAGE"));
        assertEquals("my", myanmar.getIntent().getStringExtra("locale"));
        assertEquals("ဆက်တင်", title(myanmar));
        assertEquals("fonts/Zawgyi-One-20060620.ttf",
                shadowOf(((TextView) myanmar.findViewById(R.id.tvToolBarTitle)).getTypeface()).getFontDescription().getFamilyName());

        ListView drawer = myanmar.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        idle();
        assertEquals("သတင်း", title(myanmar));
        final ListView news = myanmar.findViewById(R.id.lstNews);
        waitFor(() -> news.getAdapter().getCount() == 3);
        // The latest request the portal saw must end with lang=my, so news follows the stored
        // language.
        assertTrue(portal.requests.get(portal.requests.size() - 1).endsWith("lang=my"));
        assertEquals("ချို့ယွင်းသော ထမင်းအိုးများအတွက် ငွေပြန်အမ်း", ((News) news.getAdapter().getItem(0)).getPostTitle());

        View survey = SurveyTest.openSurvey(myanmar);
        // The survey shows its choices in Myanmar, yet the portal receives 50 - 65 and Female.
        pick(survey.findViewById(R.id.spAge), "၅၀ - ၆၅");
        pick(survey.findViewById(R.id.spSex), "မ");
        SurveyTest.type(survey, R.id.etLocation, "ပုသိမ်");
        survey.findViewById(R.id.btnSend).performClick();
        waitFor(() -> portal.surveys.size() == 1);
        assertEquals("50 - 65", portal.surveys.get(0).get("age"));
        assertEquals("Female", portal.surveys.get(0).get("sex"));

        MainActivity english = choose(myanmar, R.id.rbEnglish);
        assertEquals("en", application.getStringSharedPreferences("LANGUAGE"));
        assertEquals("Setting", title(english));
    }
}
