package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8, 9, 11, 14, 15: reading, comments, galleries, sharing, collections. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void explore2() {
        AppDriver app = startMain();
        row(app, "Guru: Kenapa").performClick();
        app.runUntil(() -> app.top().getClass().getSimpleName().equals("EpisodeActivity"), 10000, "episode");
        app.run(2000);
        System.out.println("== " + AppDriver.describe(app.top()));
        app.top().finish();
        app.run(500);
        row(app, "Tiga foto lucu").performClick();
        app.runUntil(() -> app.top().getClass().getSimpleName().equals("AltasActivity"), 10000, "altas");
        app.run(2000);
        System.out.println("== " + AppDriver.describe(app.top()));
        app.top().finish();
        app.run(500);
        row(app, "Pemandangan gunung").performClick();
        app.runUntil(() -> app.top().getClass().getSimpleName().equals("AtlasDetailActivity"), 10000, "atlasdetail");
        app.run(2000);
        System.out.println("== " + AppDriver.describe(app.top()));
        dump(app.top().getWindow().getDecorView(), "");
    }

    public void explore() {
        AppDriver app = startMain();
        View row = row(app, "Kota menambah");
        row.performClick();
        app.runUntil(() -> app.isOnTop(NewsDetailActivity.class), 10000, "detail");
        app.run(1500);
        RecyclerView rv = app.top().findViewById(R.id.newsdetail_recyclerview);
        rv.smoothScrollBy(0, 1500);
        app.run(3000);
        System.out.println("== " + AppDriver.describe(app.top()));
        dump(app.top().getWindow().getDecorView(), "");
        System.out.println("== toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            System.out.println("== fragment " + f);
            if (f.getView() != null) dump(f.getView(), "  ");
        }
    }

    private static AppDriver startMain() {
        AppDriver app = new AppDriver(false);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class) || app.isOnTop(MainActivity.class), 30000, "first screen");
        if (app.isOnTop(WelcomeActivity.class)) {
            app.top().findViewById(R.id.iv_jump).performClick();
            app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "category picker");
            RecyclerView types = app.top().findViewById(R.id.choosetype_recyclerview);
            app.runUntil(() -> types.getChildCount() > 0, 10000, "categories");
            app.top().findViewById(R.id.choosetype_btn).performClick();
        }
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "main screen");
        return app;
    }

    /** The row of a shown list (a RecyclerView child) holding a text that starts with prefix. */
    private static View row(AppDriver app, String prefix) {
        View[] found = new View[1];
        app.runUntil(() -> {
            View root = app.top().getWindow().getDecorView();
            if ((found[0] = find(root, prefix)) == null) {
                RecyclerView list = shownList(root);
                if (list != null) {
                    list.scrollBy(0, 200);
                }
            }
            return found[0] != null;
        }, 15000, "row " + prefix);
        View v = found[0];
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The list the user sees (a shown RecyclerView of some height). */
    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && v.getHeight() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = shownList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View find(View v, String prefix) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), prefix);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
