/*
 * Native graphics mode makes the drawn screenshot hold real pixels. The launch path is the one the
 * tests use: reset statics, start from the launcher intent, wait, then read the activity's state.
 */
package com.beldenix.newsfeed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beldenix.newsfeed.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app as the launcher does, then prints the screen it
 * reached with its tab titles and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppDriver.newProcess();
        MainActivity main = AppDriver.start(AppDriver.launcherIntent()).get();
        // start waits only for the tabs, and the action bar title can be set later, so this waits
        // for a non-empty title before printing it.
        AppDriver.waitFor(() -> main.getSupportActionBar().getTitle().length() > 0);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", " + Global.cSCREEN
                + ", title " + main.getSupportActionBar().getTitle());
        System.out.println("Tabs: " + AppDriver.tabTitles(main, R.id.ViewPagerTabs));
        View root = main.getWindow().getDecorView();
        // The decor view's size after layout sets the bitmap size; a zero size would make
        // createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect here.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
