package com.peldavia.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: doing a task for points. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    static AppDriver mainScreen() {
        AppDriver app = new AppDriver(true);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome pages");
        app.top().findViewById(R.id.iv_jump).performClick();
        app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "category picker");
        RecyclerView types = app.top().findViewById(R.id.choosetype_recyclerview);
        app.runUntil(() -> types.getChildCount() > 0, 10000, "categories");
        app.top().findViewById(R.id.choosetype_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "main screen");
        return app;
    }

    static RecyclerView feed(Activity main) {
        return findList(main.getWindow().getDecorView());
    }

    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.getId() == R.id.recycler_fragment_news_list && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void explore() {
        AppDriver app = mainScreen();
        app.runUntil(() -> feed(app.top()) != null && feed(app.top()).getChildCount() > 0, 20000, "feed");
        app.run(3000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed(app.top()).getAdapter();
        for (Object o : adapter.getData()) {
            NewsListBean b = (NewsListBean) o;
            System.out.println("ROW " + b.getLayoutType() + " " + b.getOpenType() + " " + b.getAdType() + " " + b.getTaskId() + " " + b.getTitle());
        }
    }
}
