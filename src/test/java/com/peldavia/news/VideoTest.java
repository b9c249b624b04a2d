package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 10: watch a video and get the watch reward. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private String base;

    @Before
    public void backend() throws Exception {
        base = TestBackend.start();
        for (String name : new String[]{"guitar", "choir", "dog", "rice"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "media/video/" + name + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(2000, 300));
        }
    }

    @Test
    public void explore() {
        AppDriver app = new AppDriver(true);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome pages");
        app.top().findViewById(R.id.iv_jump).performClick();
        app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "category picker");
        app.top().findViewById(R.id.choosetype_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "main screen");
        Activity main = app.top();
        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        tabs.getTabAt(3).select();
        app.run(2000);
        System.out.println("ME: " + AppDriver.describe(main));
        tabs.getTabAt(1).select();
        app.run(3000);
        System.out.println("VIDEO: " + AppDriver.describe(main));
        click(main, "Penampilan gitar akustik");
        app.runUntil(() -> app.isOnTop(VideoDetailActivity.class), 10000, "video screen");
        Activity video = app.top();
        app.run(1000);
        System.out.println("DETAIL: " + AppDriver.describe(video));
        watch(4000);
        System.out.println("DETAIL2: " + AppDriver.describe(video));
    }

    /** Runs the app in step with the wall clock, as a viewer watching the screen. */
    private static void watch(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Clicks the list row (or view) showing text. */
    private static void click(Activity activity, String text) {
        android.view.View v = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        while (v.getParent() instanceof android.view.View && !(v.getParent() instanceof RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
