/*
 * Runs one scripted first start of a new install through AppDriver, prints what the category
 * picker and the main screen show, and saves a screenshot of the main screen. Each step clicks a
 * view and then waits, with runUntil and its time limit, for the next screen to be on top. A step
 * that never arrives stops the run with the given label.
 */
package com.peldavia.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (Surefire skips the name): the body of {@link AppLauncher}. A new user's first start:
 * splash, welcome pages (skipped), the category picker (two more picked) and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(true);
        app.launch(AppDriver.launcherIntent());
        // The longest wait, 60 seconds, covers everything from launch through the splash screen.
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 60000, "the welcome pages");
        app.top().findViewById(R.id.iv_jump).performClick();
        app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "the category picker");
        Activity picker = app.top();
        RecyclerView types = picker.findViewById(R.id.choosetype_recyclerview);
        // the two channels not chosen yet are added
        app.runUntil(() -> row(types, "Galeri") != null && row(types, "Teknologi") != null, 20000, "the categories");
        row(types, "Galeri").performClick();
        row(types, "Teknologi").performClick();
        app.run(300);
        System.out.println("== screen: " + AppDriver.describe(picker));
        picker.findViewById(R.id.choosetype_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 20000, "the main screen");
        // Three extra seconds let the main screen fill in before it is described and captured.
        app.run(3000);
        Activity main = app.top();
        System.out.println("== screen: " + AppDriver.describe(main));
        // The path can be overridden with the launch.screenshot system property.
        String png = System.getProperty("launch.screenshot", "target/launch.png");
        AppDriver.screenshot(main, png);
        System.out.println("screenshot: " + png);
    }

    /** The picker's row with this title, if shown. */
    private static View row(RecyclerView types, String title) {
        // Only attached child views are scanned, so a row scrolled out of view counts as absent.
        // Every child must contain the title view.
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView text = types.getChildAt(i).findViewById(R.id.choosetype_item_titile);
            if (title.equals(text.getText().toString())) {
                return types.getChildAt(i);
            }
        }
        return null;
    }
}
