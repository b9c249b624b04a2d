package com.peldavia.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 6, 7 and 13: browsing the feeds by channel, managing channels, row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class FeedsTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void explore() {
        AppDriver app = startMain();
        RecyclerView list = shownList(app);
        app.runUntil(() -> rowTitles(list).contains("Kota menambah 20 taman baru tahun ini"), 15000, "first page");
        System.out.println("TITLES1 " + rowTitles(list));
        TextView tip = (TextView) ((ViewGroup) ((View) list.getParent().getParent().getParent().getParent()).findViewById(R.id.tip_view)).getChildAt(0);
        System.out.println("TIP " + tip.getText());
        pullDown(list);
        System.out.println("REFRESHING " + ((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
        app.run(2000);
        System.out.println("REFRESHING " + ((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
        System.out.println("TIP2 " + tip.getText() + " " + ((View) tip.getParent()).getVisibility());
        System.out.println("TITLES2 " + rowTitles(list));
        for (int k = 0; k < 4; k++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.run(1500);
            System.out.println("COUNT " + list.getAdapter().getItemCount() + " " + AppDriver.describe(app.top()).length());
        }
        dumpData(list);
    }

    static void dumpData(RecyclerView list) {
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            com.peldavia.news.bean.NewsListBean b = (com.peldavia.news.bean.NewsListBean) o;
            System.out.println("ROW " + b.getLayoutType() + " " + b.getNewsId() + " " + b.getOpenType() + " " + b.getAdType() + " " + b.getTitle());
        }
    }

    /** Titles of the rows laid out now. */
    static java.util.List<String> rowTitles(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t instanceof TextView && t.getVisibility() == View.VISIBLE) {
                out.add(((TextView) t).getText().toString());
            }
        }
        return out;
    }

    static void finishAnimations(View v) {
        android.view.animation.Animation a = v.getAnimation();
        if (a != null) {
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            a.getTransformation(now, new android.view.animation.Transformation());
            a.getTransformation(now + 10000, new android.view.animation.Transformation());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A finger pulling the list down from its top, as far as the refresh needs. */
    static void pullDown(RecyclerView list) {
        View refresh = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 100, 650, 0));
        // the spinner's move animation, whose end starts the refresh, runs its frames to the end
        finishAnimations(refresh);
    }

    private static void texts(View v, StringBuilder sb) {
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

    /** The list of the channel page on screen, in the main tab on screen. */
    static RecyclerView shownList(AppDriver app) {
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.peldavia.news.model.news.NewsFragment && tab.getUserVisibleHint()) {
                for (android.support.v4.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint() && page.getView() != null && page.getView().findViewById(R.id.recycler_fragment_news_list) != null) {
                        return page.getView().findViewById(R.id.recycler_fragment_news_list);
                    }
                }
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "" + v.getId();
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
}
