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
        app.run(3000);
        System.out.println("== MAIN: " + AppDriver.describe(app.top()));
        RecyclerView list = visibleList(app);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (Object o : a.getData()) {
            com.peldavia.news.bean.NewsListBean b = (com.peldavia.news.bean.NewsListBean) o;
            System.out.println("ROW " + b.getLayoutType() + " " + b.getNewsId() + " " + b.getOpenType() + " " + b.getAdType() + " " + b.getTitle());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(list.getChildAt(i), sb);
            System.out.println("CHILD " + i + " " + list.getChildAt(i).getHeight() + sb);
        }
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
    static RecyclerView visibleList(AppDriver app) {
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
