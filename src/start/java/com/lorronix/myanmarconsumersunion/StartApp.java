/*
 * Runs MainActivity as a launcher intent would, with its services pointed at a local portal server
 * built from stubs/server and the app's basic-auth credentials. It then prints the toolbar title,
 * the drawer entries and the news titles, and saves a screenshot. The system property must be set
 * before the activity is built, because ServiceFactory reads it whenever a service is created.
 */
package com.lorronix.myanmarconsumersunion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.activity.MainActivity;
import com.lorronix.myanmarconsumersunion.common.Constant;
import com.lorronix.myanmarconsumersunion.model.DrawerDataModel;
import com.lorronix.myanmarconsumersunion.model.News;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * Starts the app the way its launcher does, under Robolectric, against the stand-in portal server
 * on 127.0.0.1: waits for the news, prints what the screen shows and writes target/start.png.
 * Run it with `mvn -q test -Pstart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer portal = new PortalServer(new File("stubs/server"), Constant.httpUserName, Constant.httpPassword).start(0);
        System.setProperty("mcu.base_url", portal.baseUrl());
        System.out.println("[start] stand-in portal server on " + portal.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ListView news = activity.findViewById(R.id.lstNews);
        // Waits up to 20 seconds for the news adapter to fill, idling the main looper so posted
        // results run and sleeping so work on other threads can progress.
        long deadline = System.currentTimeMillis() + 20000;
        while (news.getAdapter().getCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // let Picasso bring the posts' images: its dispatcher delivers after a delay on the clock
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 100 ms move the looper's clock on by 4 seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        System.out.println("[start] toolbar title: " + ((TextView) activity.findViewById(R.id.tvToolBarTitle)).getText());
        ListAdapter drawer = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        // Starts at 1, skipping the drawer adapter's first item.
        for (int i = 1; i < drawer.getCount(); i++) {
            System.out.println("[start] drawer entry: " + ((DrawerDataModel) drawer.getItem(i)).getName());
        }
        for (int i = 0; i < news.getAdapter().getCount(); i++) {
            System.out.println("[start] news: " + ((News) news.getAdapter().getItem(i)).getPostTitle());
        }

        View decor = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its width and height size the bitmap; native
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
        portal.stop();
    }
}
