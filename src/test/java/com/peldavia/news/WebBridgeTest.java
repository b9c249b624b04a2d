package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.WebJavascriptTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: web pages calling the app through the newssaku bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void pageHandsSidChecksAppsAndOpensNativeScreens() {
        AppDriver app = TasksTest.mainScreen();
        String url = System.getProperty("news.api.url") + "page/help";
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://open?fun=app_webview&url=" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WebActivity.class), 20000, "web page");
        WebActivity page = (WebActivity) app.top();
        WebJavascriptTools bridge = (WebJavascriptTools) shadowOf(webView(page.getWindow().getDecorView()))
                .getJavascriptInterface("newssaku");

        assertEquals(ConfigSingleton.INSTANCE.getSid(), bridge.getSidData());
        assertTrue(bridge.getClientData().contains("\"sid\":\"" + ConfigSingleton.INSTANCE.getSid() + "\""));
        assertFalse(bridge.checkPackage("com.example.kamuskata"));
        TasksTest.install("com.example.kamuskata");
        assertTrue(bridge.checkPackage("com.example.kamuskata"));
        bridge.doOpenApp("com.example.kamuskata");
        app.runUntil(() -> app.isOnTop(TasksTest.OtherApp.class), 5000, "the app the page names");
        app.top().finish();

        bridge.openBindPhone("");
        app.runUntil(() -> app.isOnTop(PhoneActivity.class), 5000, "bind phone screen");
        app.top().finish();

        bridge.closePage();
        app.run(300);
        assertTrue(page.isFinishing());
    }
}
