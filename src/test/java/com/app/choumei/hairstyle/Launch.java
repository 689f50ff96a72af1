/*
 * Runs the whole app from its launcher activity against a local Backend and saves a picture of
 * every screen it reaches. TestServer.start sets the choumei.server property before the first
 * activity exists. The launcher activity is then created, and a loop alternates TestServer.settle
 * with one simulated second of the main looper. Each round it creates the activities the app asked
 * to start, until five rounds in a row start nothing and leave no request pending. Each opened
 * activity is then drawn to a numbered PNG and logged, and the backend is stopped.
 */
package com.app.choumei.hairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import backend.Backend;

import cn.com.anaf.inject.FPortBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start harness: does the host's part and no more. It starts the backend stand-in, points the
 * app at it, starts the launcher activity as Android would, runs the app until it rests, and
 * prints each activity that opened with a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Backend backend = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        List<Activity> opened = new ArrayList<>();
        // setClassName writes the resolved launcher class into main so that TestServer.create can
        // load it. Index 0 of opened is always the launcher activity, and later entries follow in
        // the order they were asked for.
        opened.add(TestServer.create(main.setClassName(app, launcher.activityInfo.name)));
        // quiet counts idle rounds in a row and is reset to 0 by any busy round. A run that starts
        // one page and then rests therefore takes 1 + 5 = 6 rounds.
        for (int quiet = 0; quiet < 5; ) {
            TestServer.settle();
            // Advancing the clock lets delayed posts fire, such as a timer that moves on from a
            // first screen. settle only runs work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Intent> started = TestServer.started();
            for (Intent intent : started) {
                Activity top = opened.get(opened.size() - 1);
                // top is read again for each intent, so an activity added for an earlier intent
                // counts as the top. An intent naming the class of the current unfinished top is
                // skipped rather than stacked again. Implicit intents have no component, so they
                // are never created.
                boolean singleTop = intent.getComponent() != null && !top.isFinishing()
                        && top.getClass().getName().equals(intent.getComponent().getClassName());
                if (intent.getComponent() != null && !singleTop) opened.add(TestServer.create(intent));
            }
            quiet = started.isEmpty() && FPortBusiness.pendingRequests() == 0 ? quiet + 1 : 0;
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 0; i < opened.size(); i++) {
            Activity activity = opened.get(i);
            // Names are numbered from 1 in open order, for example 1-SplashActivity.png, then
            // 2-MainActivity.png.
            File png = new File(screens, (i + 1) + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity, png);
            System.out.println("opened " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + " -> " + png);
        }
        backend.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Measuring exactly at the display size and laying out at the origin gives the decor view
        // a full-screen size, even where no layout pass has run. Finished activities are drawn
        // too.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
