/*
 * Checks MainActivity's frame: it opens on News with the first page of three posts, and it offers
 * seven drawer rows, each opening its own fragment, title and marked row. It also checks that the
 * shown screen survives recreation, and that Back closes an open drawer before it asks to exit.
 * Named drawer entries sit at rows 1 to 6. slide draws frames so the drawer's animation can run
 * between steps.
 */
package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.fragment.AboutUsFragment;
import com.lorronix.myanmarconsumersunion.fragment.ComplainStepOneFragment;
import com.lorronix.myanmarconsumersunion.fragment.ContactUsFragment;
import com.lorronix.myanmarconsumersunion.fragment.NewsFragment;
import com.lorronix.myanmarconsumersunion.fragment.SettingFragment;
import com.lorronix.myanmarconsumersunion.fragment.SurveyFragment;
import com.lorronix.myanmarconsumersunion.model.DrawerDataModel;
import com.lorronix.myanmarconsumersunion.model.News;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvToolBarTitle)).getText().toString();
    }

    @Test
    public void startShowsNewsWithTheDrawerAndTheFirstPage() throws Exception {
        MainActivity activity = launch();
        assertEquals("News", title(activity));
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Seven rows, but the six named entries are read from positions 1 to 6.
        assertEquals(7, drawer.getAdapter().getCount());
        String[] entries = new String[6];
        for (int i = 0; i < 6; i++) {
            entries[i] = ((DrawerDataModel) drawer.getAdapter().getItem(i + 1)).getName();
        }
        assertEquals(Arrays.asList("News", "Complain", "Survey", "Setting", "About Us", "Contact Us"), Arrays.asList(entries));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NewsFragment);
        assertEquals("en", ((MCUApplication) RuntimeEnvironment.getApplication()).getStringSharedPreferences("LANGUAGE"));

        final ListView news = activity.findViewById(R.id.lstNews);
        waitFor(() -> news.getAdapter().getCount() == 3);
        // The first request asks for page 1 with three posts per page in English, the three items
        // waited for above.
        assertEquals("/wp-json/zebra/v2/post-items/posts?post_per_page=3&page_no=1&lang=en", portal.requests.get(0));
        assertEquals("Consumers win refund for faulty rice cookers", ((News) news.getAdapter().getItem(0)).getPostTitle());
        View card = news.getChildAt(0);
        assertEquals("MCU Editor", ((TextView) card.findViewById(R.id.tvNewsAuthor)).getText().toString());
        // The card shows the post's author and its date as yyyy-MM-dd.
        assertEquals("2026-11-28", ((TextView) card.findViewById(R.id.tvNewsDate)).getText().toString());
    }

    @Test
    public void eachDrawerEntryShowsItsScreenTitleAndMarkedRow() {
        MainActivity activity = launch();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        List<Class<? extends Fragment>> screens = Arrays.asList(ComplainStepOneFragment.class, SurveyFragment.class,
                SettingFragment.class, AboutUsFragment.class, ContactUsFragment.class, NewsFragment.class);
        List<String> titles = Arrays.asList("Complain", "Survey", "Setting", "About Us", "Contact Us", "News");
        for (int i = 0; i < screens.size(); i++) {
            // The first five screens use rows 2 to 6, and News comes last at row 1, so News is
            // checked after leaving it; for example i = 3 clicks row 5, About Us.
            int position = i < 5 ? i + 2 : 1;
            drawer.performItemClick(drawer.getChildAt(position), position, position);
            idle();
            assertTrue(screens.get(i).isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.flContent)));
            assertEquals(titles.get(i), title(activity));
            if (i == 3) {
                assertEquals(activity.getString(R.string.about_benefits), ((TextView) activity.findViewById(R.id.tvBenefits)).getText().toString());
            } else if (i == 4) {
                // Contact Us's fragment view is itself a TextView holding the contact text.
                TextView contact = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
                assertEquals(activity.getString(R.string.contact_text), contact.getText().toString());
            }
            // Each row is built fresh; only the clicked row shows vBlue with blue text, and every
            // other row is GONE with black text.
            for (int row = 1; row < 7; row++) {
                View view = drawer.getAdapter().getView(row, null, drawer);
                assertEquals(row == position ? View.VISIBLE : View.GONE, view.findViewById(R.id.vBlue).getVisibility());
                assertEquals(activity.getResources().getColor(row == position ? R.color.blue : R.color.black),
                        ((TextView) view.findViewById(R.id.tvItemName)).getCurrentTextColor());
            }
        }
    }

    @Test
    public void aRecreatedMainKeepsTheScreenItShowed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView drawer = controller.get().findViewById(R.id.left_drawer);
        // Row 4 opens Setting, which the recreated activity must restore with its title.
        drawer.performItemClick(drawer.getChildAt(4), 4, 4);
        idle();
        MainActivity recreated = controller.recreate().get();
        idle();
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SettingFragment);
        assertEquals("Setting", title(recreated));
    }

    /** A second of frames drawn, in which the drawer slides open or shut. */
    private static void slide(DrawerLayout drawerLayout) {
        // Sixty frames of 16 ms, each followed by a draw, give the drawer animation about a second
        // to finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.getRootView().draw(canvas);
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        MainActivity activity = launch();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first Back only closes the drawer, so the latest dialog holds no exit message.
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tvExitMessage));

        // With the drawer shut, Back shows the exit dialog; No dismisses it and keeps the
        // activity, and Yes finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_message), ((TextView) exit.findViewById(R.id.tvExitMessage)).getText().toString());
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
