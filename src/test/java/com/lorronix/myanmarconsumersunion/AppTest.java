package com.lorronix.myanmarconsumersunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.common.Constant;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import portal.PortalServer;

/**
 * Runs the app against a local portal server, as its launcher starts it, and drives it the way a
 * user does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        // The app takes its server address from the mcu.base_url property, so it is set here,
        // before any activity is launched.
        portal = new PortalServer(new File("stubs/server"), Constant.httpUserName, Constant.httpPassword).start(0);
        System.setProperty("mcu.base_url", portal.baseUrl());
        // granted at install, as the manifest asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void stopPortal() {
        portal.stop();
        // Cleared so that a later test in the same JVM does not reach a server that has already
        // stopped.
        System.clearProperty("mcu.base_url");
    }

    protected MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks for null first, so a missing start fails with this message rather than a
        // NullPointerException.
        assertTrue("no " + expected.getSimpleName() + " started", next != null && next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Lets the main looper and the clock run until the condition holds, at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock, because idleFor moves only looper time and cannot
        // bound real waiting for server threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Fifty milliseconds of looper time run the posted and delayed work, and the short
            // sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the view at fromY, moved to toY and lifted. */
    protected static void drag(View view, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        // Horizontally centred, so the gesture stays inside the view for any width.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, ten milliseconds apart, each a tenth of the way. From 0 to 500 the moves
            // go 50, 100, … 500, and the lift follows at 120 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    /** A tap, down and up, on the view. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are local to the view, so (5, 5) lies near its top-left corner and needs a
        // view at least that large.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Opens the spinner's drop-down and picks the offered entry with this text. */
    protected static void pick(View spinner, String text) {
        spinner.performClick();
        idle();
        // The drop-down shows as a popup, so the latest popup is the one the click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                // A null view is passed, so the item listener must not depend on the row view.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }
}
