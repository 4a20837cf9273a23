/*
 * Drives the news list and the post screen through Robolectric and checks what the app shows
 * against what the portal recorded. Each test starts from launch(), and loadedNews waits for the
 * first page of three posts before any gesture, because the list fills asynchronously. Paging is
 * checked through portal.requests. The position of a request in that list gives the order of
 * fetches, and its query gives the page and language asked for. Tests that need an error reply
 * point the system property mcu.base_url at a MockWebServer, which serves its queued responses in
 * order, one per request.
 */
package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.activity.NewsDetailsActivity;
import com.lorronix.myanmarconsumersunion.model.News;
import com.lorronix.myanmarconsumersunion.util.BounceScroller;
import com.lorronix.myanmarconsumersunion.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    /**
     * Reads the adapter rather than the visible rows, so posts scrolled off screen are included.
     * Every item is cast to News, so an adapter holding any other type would throw
     * ClassCastException.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((News) list.getAdapter().getItem(i)).getPostTitle());
        }
        return titles;
    }

    /**
     * Three is the page size, matching post_per_page=3 in the requests checked below, so this
     * returns once the first page is in the adapter.
     */
    private ListView loadedNews(MainActivity activity) throws Exception {
        final ListView list = activity.findViewById(R.id.lstNews);
        waitFor(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Walks one paging cycle. At the bottom, a full pull up appends page 2 (3 to 6 items). At the
     * top, a pull down replaces everything with page 1. The next pull up asks for page 2 again,
     * which shows the refresh also reset the page counter.
     */
    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirstPage() throws Exception {
        MainActivity activity = launch();
        final ListView list = loadedNews(activity);
        BounceScroller scroller = activity.findViewById(R.id.bsNews);
        List<String> firstPage = titles(list);

        // Drags from y 400 to 100 until the list can scroll down no further. The cap of ten keeps
        // the loop finite if the end is never reached. Afterwards only the launch's request may
        // exist.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            drag(scroller, 400, 100);
        }
        assertEquals("scrolling the list loads nothing", 1, portal.requests.size());
        // This drag covers 20 pixels, from 400 to 380, against the 300 pixels of the drags that do
        // load.
        drag(scroller, 400, 380);
        assertEquals("a pull shorter than the footer loads nothing", 1, portal.requests.size());

        drag(scroller, 400, 100);
        waitFor(() -> list.getAdapter().getCount() == 6);
        // Index 1 is the second request, the first one after launch.
        assertTrue(portal.requests.get(1).endsWith("post_per_page=3&page_no=2&lang=en"));
        // Index 3 is the first post of page 2, placed right after the three posts of page 1.
        assertEquals("Warning on unlabelled cosmetics", titles(list).get(3));

        // The cap is twenty here because the list now holds six posts. Drags from 100 to 400 move
        // toward the top.
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
            drag(scroller, 100, 400);
        }
        drag(scroller, 100, 400);
        // A reload that appended instead of replacing would leave 6 + 3 = 9 items and never meet
        // this condition.
        waitFor(() -> portal.requests.size() == 3 && list.getAdapter().getCount() == 3);
        assertTrue(portal.requests.get(2).endsWith("page_no=1&lang=en"));
        // The same titles come back in the same order as the first load.
        assertEquals(firstPage, titles(list));

        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            drag(scroller, 400, 100);
        }
        drag(scroller, 400, 100);
        waitFor(() -> list.getAdapter().getCount() == 6);
        // Index 3 follows launch, page 2 and the refresh. A counter kept from before the refresh
        // would ask for page 3 here.
        assertTrue("the page after a refresh is page 2", portal.requests.get(3).endsWith("page_no=2&lang=en"));
    }

    @Test
    public void withoutNetworkTheListSaysSo() {
        // The shadow connectivity service is emptied before launch, so the very first load already
        // finds no network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertEquals("Connection is not available", ShadowToast.getTextOfLatestToast());
        // An empty request list shows the connection check happens before any HTTP call.
        assertTrue(portal.requests.isEmpty());
    }

    @Test
    public void anOfflinePullEmptiesTheListAndTheNextOnlinePullLoadsAgain() throws Exception {
        MainActivity activity = launch();
        final ListView list = loadedNews(activity);
        BounceScroller scroller = activity.findViewById(R.id.bsNews);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the live NetworkInfo so it can be put back after the offline pull.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        drag(scroller, 100, 400);
        idle();
        assertEquals("Connection is not available", ShadowToast.getTextOfLatestToast());
        // The offline pull clears the three loaded posts instead of keeping them.
        assertEquals(0, list.getCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        drag(scroller, 100, 400);
        waitFor(() -> list.getCount() == 3);
        // Two requests: the launch and the online pull. The offline pull sent none.
        assertEquals(2, portal.requests.size());
    }

    @Test
    public void resultWithErrorShowsItsMessageOrTheGenericOne() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Each launch makes one news request, so it takes the next queued body. The first body
            // carries a message and the second carries an empty one.
            server.enqueue(new MockResponse().setBody("{\"error\":true,\"message\":\"Server is busy\"}"));
            server.enqueue(new MockResponse().setBody("{\"error\":true,\"message\":\"\"}"));
            server.start();
            // The /wp-json/ path is kept so the app's endpoint paths resolve under the mock server
            // as they do under the portal.
            System.setProperty("mcu.base_url", server.url("/wp-json/").toString());

            launch();
            // Compares the exact class, so only a plain android.app.AlertDialog ends the wait.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
            assertEquals("Server is busy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // Without this reset, the wait below would match the first launch's dialog at once.
            ShadowAlertDialog.reset();
            MainActivity activity = launch();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
            // An empty server message falls back to the app's alert_application_error string.
            assertEquals(activity.getString(R.string.alert_application_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    /** Taps the card at this position and waits for the post it opens. */
    private NewsDetailsActivity openPost(int position) throws Exception {
        MainActivity activity = launch();
        ListView list = loadedNews(activity);
        // getChildAt counts only laid-out rows, so the position must be on screen. The same number
        // is passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        NewsDetailsActivity details = follow(activity, NewsDetailsActivity.class);
        final TextView title = details.findViewById(R.id.tvTitle);
        // The title is filled only after the post is fetched, so an empty title means the load is
        // still running.
        waitFor(() -> !TextUtils.isEmpty(title.getText()));
        return details;
    }

    @Test
    public void tappingACardShowsThePostAndBackClosesIt() throws Exception {
        // Position 1 is the second card. Its extras carry id 2, the author and the image link,
        // while the screen's fields come from the fetched post.
        NewsDetailsActivity details = openPost(1);
        assertEquals(2, details.getIntent().getIntExtra("id", 0));
        assertEquals("MCU Editor", details.getIntent().getStringExtra("authorName"));
        assertTrue(details.getIntent().getStringExtra("imageLink").endsWith("/media/post2.png"));
        assertEquals("Know your rights: the right to be informed", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        // The expected date goes through the same StringUtil helper, so the test does not pin the
        // date format itself.
        assertEquals(StringUtil.getDayAndTime("DateTime", "2026-11-27T10:30:00"), ((TextView) details.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Published By MCU Editor", ((TextView) details.findViewById(R.id.tvPublish)).getText().toString());
        String html = shadowOf((WebView) details.findViewById(R.id.wvDetails)).getLastLoadDataWithBaseURL().data;
        // The HTML handed to the WebView must include both the font file and the post body.
        assertTrue(html.contains("Lato-Light.ttf") && html.contains("Every seller must tell you the price"));

        details.findViewById(R.id.actionbar_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aRecreatedPostStaysAndShareWaitsForItsLink() throws Exception {
        launch();
        // Builds the details screen straight from an intent carrying only the three extras. After
        // recreate, the title comes back and the latest request is a new singlepost fetch for id
        // 2.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("id", 2).putExtra("authorName", "MCU Editor").putExtra("imageLink", "");
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup();
        waitFor(() -> !TextUtils.isEmpty(((TextView) controller.get().findViewById(R.id.tvTitle)).getText()));
        final NewsDetailsActivity details = controller.recreate().get();
        waitFor(() -> !TextUtils.isEmpty(((TextView) details.findViewById(R.id.tvTitle)).getText()));
        assertEquals("Know your rights: the right to be informed", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(portal.requests.get(portal.requests.size() - 1).endsWith("singlepost?post_id=2"));

        // Clears earlier dialogs so the wait below sees only the one raised by the failed fetch.
        ShadowAlertDialog.reset();
        try (MockWebServer server = new MockWebServer()) {
            // A 500 answers the only request this activity makes, its single-post fetch.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            System.setProperty("mcu.base_url", server.url("/wp-json/").toString());
            NewsDetailsActivity failed = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            failed.findViewById(R.id.ivFacebook).performClick();
            // With no post loaded there is no link to share, so tapping Facebook starts no
            // activity.
            assertNull(shadowOf(failed).getNextStartedActivity());
        }
    }

    @Test
    public void facebookIconOpensTheShareDialogWithThePostsLink() throws Exception {
        // The first card's share intent must open the Facebook activity and carry that post's link
        // among its extras.
        NewsDetailsActivity details = openPost(0);
        details.findViewById(R.id.ivFacebook).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        // The intent's URI is the failure message, so a mismatch shows what was actually sent.
        assertTrue(share.toUri(0) + "", String.valueOf(share.getExtras()).contains("https://portal.example/news/1"));
    }
}
