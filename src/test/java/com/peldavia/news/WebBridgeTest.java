/*
 * Robolectric tests that open a page through the app's deep link into WebActivity, take the
 * JavaScript interface registered under newssaku from the shadow WebView, and call its methods
 * directly as a page's script would. They check the session id and client data it returns, package
 * checks and launches, the native screens and dialogs it opens, the read-reward claim and the task
 * rows it saves locally. They also check that refresh, return and close reach the page. webView
 * finds a window's first WebView, and helpPage repeats the launch-and-fetch steps for the second
 * test. TasksTest supplies the setup and the package and controller helpers.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.setting.PrivacyActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.WebJavascriptTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Web pages calling the app through the newssaku bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Before
    public void backend() throws Exception {
        // The same setup as TasksTest: the backend is started and the snackbar queue is cleared.
        TestBackend.start();
        TasksTest.freshProcess();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when there is
     * none; TasksTest uses it for its task pages.
     */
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
    public void pageHandsSidChecksAppsAndOpensNativeScreens() throws Exception {
        AppDriver app = TasksTest.mainScreen();
        String url = System.getProperty("news.api.url") + "page/help";
        // The page URL is encoded into the url parameter so that its own slashes and query survive
        // inside the deep link.
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://open?fun=app_webview&url=" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WebActivity.class), 20000, "web page");
        WebActivity page = (WebActivity) app.top();
        WebView web = webView(page.getWindow().getDecorView());
        // The object registered under the newssaku name is the bridge; the cast fails if something
        // else was registered under that name.
        WebJavascriptTools bridge = (WebJavascriptTools) shadowOf(web).getJavascriptInterface("newssaku");

        // a link within the site stays in the page; one to another site opens in the browser, away from the bridge
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty("news.api.url") + "page/faq"));
        // true means the WebViewClient handled the URL itself, and the activity it started carries
        // the outside link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://berita.example/artikel"));
        assertEquals("https://berita.example/artikel", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The bridge hands out the same session id the app holds, and its client data JSON carries
        // that id under sid.
        assertEquals(ConfigSingleton.INSTANCE.getSid(), bridge.getSidData());
        assertTrue(bridge.getClientData().contains("\"sid\":\"" + ConfigSingleton.INSTANCE.getSid() + "\""));
        // checkPackage follows the shadow package manager, giving false before install and true
        // after.
        assertFalse(bridge.checkPackage("com.example.kamuskata"));
        TasksTest.install("com.example.kamuskata");
        assertTrue(bridge.checkPackage("com.example.kamuskata"));
        bridge.doOpenApp("com.example.kamuskata");
        app.runUntil(() -> app.isOnTop(TasksTest.OtherApp.class), 5000, "the app the page names");
        app.top().finish();
        bridge.doOpenGooglePlayWithPkg("com.example.kamuskata");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kamuskata",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // the album and the video the page names
        bridge.PhotoSwipe(1301, 0);
        // PhotoSwipe(1301, 0) brings the album screen to the top, which is finished before the
        // video call.
        app.runUntil(() -> app.isOnTop(AtlasDetailActivity.class), 5000, "album");
        app.top().finish();
        String base = System.getProperty("news.api.url");
        bridge.openVideoActivity(base + "page/news?newsId=2003", "2003", "", "Anjing belajar berenang", base + "media/video/dog.mp4");
        app.runUntil(() -> app.isOnTop(VideoDetailActivity.class), 5000, "video");
        // The id, passed in as the string 2003, reaches the video screen as the int extra news_id;
        // the default 0 would mean the extra is missing.
        assertEquals(2003, app.top().getIntent().getIntExtra("news_id", 0));
        app.top().finish();

        // the page's refresh comes on the bridge's thread; the web view reloads on the UI thread
        int reloads = shadowOf(web).getReloadInvocations();
        // refreshPage runs on a separate thread and join waits for it to return. An unchanged
        // reload count then shows the reload was posted rather than done on that thread.
        Thread bridgeThread = new Thread(bridge::refreshPage, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        // Running the main looper for 300 ms executes the posted reload, so the count rises by
        // exactly one.
        app.run(300);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // bind phone, and back on the page it is told to show its tasks again
        bridge.openBindPhone("");
        app.runUntil(() -> app.isOnTop(PhoneActivity.class), 5000, "bind phone screen");
        app.top().finish();
        // Replaying the page's stop and return from the phone screen makes it load the taskShow
        // script URL, which the shadow records as the last loaded URL.
        TasksTest.controller(app, page).pause().stop().restart().start().resume();
        app.run(300);
        assertEquals("javascript:taskShow()", shadowOf(web).getLastLoadedUrl());

        // share: the app's share sheet for the page's text
        bridge.shareCoins("Saya dapat hadiah", "web", "");
        // The share dialog is dismissed after the check so it does not sit over the later steps.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        bridge.closePage();
        app.run(300);
        // The page only counts as finishing after the main looper has run.
        assertTrue(page.isFinishing());
    }

    /**
     * Launches the help page the same way as the first test and returns its bridge, with the new
     * WebActivity on top.
     */
    static WebJavascriptTools helpPage(AppDriver app) {
        String url = System.getProperty("news.api.url") + "page/help";
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://open?fun=app_webview&url=" + Uri.encode(url)))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(WebActivity.class), 20000, "web page");
        return (WebJavascriptTools) shadowOf(webView(app.top().getWindow().getDecorView())).getJavascriptInterface("newssaku");
    }

    @Test
    public void pageClaimsTheReadRewardKeepsTaskRowsAndLocksTheUserOut() {
        AppDriver app = TasksTest.mainScreen();
        WebJavascriptTools bridge = helpPage(app);
        WebActivity page = (WebActivity) app.top();

        // the page opens an article; back on the page after reading, it claims the article's read reward
        bridge.openNewDetail("news", "", "1003", "", "", "");
        // Waits for both the article screen and its headline; run(1200) then keeps the article on
        // screen before it is closed.
        app.runUntil(() -> app.isOnTop(NewsDetailActivity.class)
                && AppDriver.describe(app.top()).contains("Festival musik kembali digelar di pantai"), 20000, "the article");
        app.run(1200);
        app.top().finish();
        bridge.uploadTimeGetReward();
        // The reward dialog lands in the web page's fragment manager under coinsDescriptionDialog,
        // the same tag the video screen uses.
        app.runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("coinsDescriptionDialog") != null, 10000, "read reward");
        DialogFragment coins = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("coinsDescriptionDialog");
        assertEquals("+20 股份", ((TextView) coins.getDialog().findViewById(R.id.text_coins)).getText().toString());
        coins.dismiss();

        // task rows the page saves are counted from the local database
        assertEquals(0, bridge.getTaskListBeanCount("{\"taskId\":9101}"));
        // Counts come from the local database by the taskId in the JSON: 0 before the save and 1
        // after, for task 9101.
        bridge.saveTaskListBean("{\"taskId\":9101,\"title\":\"Tugas web\"}");
        assertEquals(1, bridge.getTaskListBeanCount("{\"taskId\":9101}"));

        // a named screen, then a guest asking for the bills is sent to log in
        bridge.openClassActivity(PrivacyActivity.class.getName());
        // The bridge opens a screen from its full class name.
        app.runUntil(() -> app.isOnTop(PrivacyActivity.class), 5000, "the named screen");
        app.top().finish();
        // A class name with no class behind it starts nothing, so the next started activity is
        // null.
        bridge.openClassActivity("com.peldavia.news.model.later.NewScreenActivity"); // one this version lacks
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A guest session has no login, so the bills request leads to LoginActivity.
        bridge.openUserBill();
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 5000, "login");
        app.top().finish();

        // locked out: the dialog's action closes the whole app
        bridge.showLockUser();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // After the lock dialog's action and 300 ms of looper time, the driver has no activity on
        // top.
        lock.findViewById(R.id.tv_action_lock).performClick();
        app.run(300);
        assertEquals(null, app.top());
    }
}
