package com.peldavia.news;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    static AppDriver toMain() {
        AppDriver app = new AppDriver(true);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome");
        app.top().findViewById(R.id.iv_jump).performClick();
        app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "picker");
        app.top().findViewById(R.id.choosetype_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "main");
        return app;
    }

    static void meTab(AppDriver app) {
        TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
        tabs.getTabAt(3).getCustomView().performClick();
        app.run(1500);
    }

    static final StringBuilder console = new StringBuilder();

    static {
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.append((char) b);
                }
            }
        }, true));
    }

    static String smsCode(String phone) {
        synchronized (console) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS code for " + phone + " \\(type \\d\\): (\\d+)").matcher(console);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }
    }

    static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void explore() {
        AppDriver app = toMain();
        meTab(app);
        app.top().findViewById(R.id.rlay_user_info).performClick();
        app.run(500);
        app.top().findViewById(R.id.login_daftar).performClick();
        app.run(500);
        Activity reg = app.top();
        String phone = "0812" + (System.nanoTime() % 100000000L);
        type(reg, R.id.register_phone, phone);
        reg.findViewById(R.id.register_send).performClick();
        app.runUntil(() -> smsCode(phone) != null, 5000, "sms");
        type(reg, R.id.register_sms_code, smsCode(phone));
        type(reg, R.id.register_pass, "secret1");
        reg.findViewById(R.id.register_btn).performClick();
        app.run(3000);
        System.out.println("TOP: " + AppDriver.describe(app.top()));
        System.out.println("TOAST: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
