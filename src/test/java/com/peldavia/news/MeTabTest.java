package com.peldavia.news;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 22-30: the Me tab, its rewards and money. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    /** A new user's first start up to the main screen, then the Me tab. */
    static AppDriver meTab() {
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
        TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
        tabs.getTabAt(3).getCustomView().performClick();
        app.run(2000);
        return app;
    }

    @Test
    public void explore() {
        AppDriver app = meTab();
        Activity main = app.top();
        android.view.View me = main.findViewById(R.id.giv_user_photo).getRootView();
        for (int id : new int[]{R.id.tv_user_name, R.id.tv_user_id, R.id.btv_money_balance, R.id.tv_yesterday_income,
                R.id.tv_total_income, R.id.tv_bind_phone_result, R.id.tv_real_name_result}) {
            android.widget.TextView t = main.findViewById(id);
            System.out.println("== " + main.getResources().getResourceEntryName(id) + " = " + t.getText() + " vis=" + t.getVisibility());
        }
        for (int id : new int[]{R.id.tv_msg_notice_red_dot_tip, R.id.tv_invite_red_dot_tip, R.id.tv_convert_red_dot_tip,
                R.id.banner_activity, R.id.rlay_shop, R.id.rlay_menemukan, R.id.iv_lucky_box, R.id.tv_lucky_box_open_time}) {
            System.out.println("== " + main.getResources().getResourceEntryName(id) + " vis=" + main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.iv_msg_notice_icon).performClick();
        app.run(1500);
        System.out.println("== TOP: " + AppDriver.describe(app.top()));
    }
}
