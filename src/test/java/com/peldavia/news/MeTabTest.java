/*
 * Tests of the Me tab and the pages it leads to, each run against TestBackend, which is started
 * before every test. The static helpers act as the user would: meTab makes a first start and opens
 * tab 3, login goes through the user row's login gate with the seed phone, open clicks a view and
 * waits for a given screen, and back finishes the top screen and waits for the one below. Web
 * pages are checked in two ways. The first is the URL the framework web view last loaded, read
 * through Robolectric's shadow. The second is the page text fetched from that same URL, from which
 * call extracts the arguments a page passes to the "newssaku" bridge, so a test can call the
 * bridge object directly with them. Dialogs and popup windows are read as the latest ones
 * Robolectric recorded.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.freshchat.consumer.sdk.Freshchat;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.find.FindActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.shop.ShopWebActivity;
import com.peldavia.news.model.shop.ShopJsApi;
import com.peldavia.news.model.task.CashWebActivity;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.WebJavascriptTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Me tab as a new user meets it: summary, messages, help, activities, shop, invite. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * The seed user's phone. It is used as the login account and expected back in the Me tab's
     * bound-phone field and in the chat SDK's user.
     */
    static final String SEED_PHONE = "081234567890";

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    // ------------------------------------------------------------------ helpers (the user's steps)

    /** A new install's first start up to the main screen, then the Me tab. */
    static AppDriver meTab() {
        AppDriver app = new AppDriver(false).toMainScreen();
        tab(app, 3);
        // The Me tab counts as loaded once the user id text begins with "ID:".
        app.runUntil(() -> text(app.top(), R.id.tv_user_id).startsWith("ID:"), 10000, "the Me tab");
        return app;
    }

    static void tab(AppDriver app, int index) {
        TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
        // The click goes to the tab's custom view, as a tap on it would, and 300 ms then let the
        // switch settle. The main screen must be on top.
        tabs.getTabAt(index).getCustomView().performClick();
        app.run(300);
    }

    /** Me tab: the login gate of the user row, then the seed user's phone and password. */
    static void login(AppDriver app) {
        // For a guest, the user row opens LoginActivity. The wait ends only when the main screen
        // is back on top and shows the seed phone as bound.
        Activity login = open(app, R.id.rlay_user_info, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class) && SEED_PHONE.equals(text(app.top(), R.id.tv_bind_phone_result)),
                10000, "the seed user's Me tab");
    }

    /** Clicks a view of the screen on top and waits for the screen it opens. */
    static <T extends Activity> T open(AppDriver app, int view, Class<T> screen) {
        app.top().findViewById(view).performClick();
        // The screen's simple class name labels the wait, so a timeout names the screen that never
        // came.
        app.runUntil(() -> app.isOnTop(screen), 10000, screen.getSimpleName());
        return screen.cast(app.top());
    }

    static void back(AppDriver app) {
        Activity top = app.top();
        // Finishing the top activity directly, rather than pressing back, bypasses any back
        // handling it has. The extra 500 ms let the screen below resume.
        top.finish();
        app.runUntil(() -> app.top() != top, 5000, "the screen below");
        app.run(500);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** "30.025" as the Me tab shows money. */
    static long money(String shown) {
        // Every non-digit is dropped, so "30.025" becomes 30025 and "0" stays 0. A text with no
        // digits at all throws NumberFormatException.
        return Long.parseLong(shown.replaceAll("[^0-9]", ""));
    }

    /** The framework web view inside the page view (X5's stand-in hands on to it). */
    static WebView web(Activity a) {
        // The view with id webView must be an instance of the SDK web view class.
        return web((View) a.findViewById(R.id.webView));
    }

    static WebView web(View x5) {
        // getView() gives the framework WebView inside the SDK view; the tests read its loaded URL
        // and JavaScript interfaces through shadowOf.
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** The page the stand-in serves at url (what the web view shows). */
    static String fetch(String url) throws Exception {
        // The whole page is read as one token: the delimiter \A matches only at the start of
        // input, so the next token runs to the end. An empty response gives "".
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** The quoted arguments of the page's first call of bridgeMethod, e.g. newssaku.shareInvite('a','b'). */
    static String[] call(String page, String bridgeMethod) {
        // Matches the quoted name followed directly by "(" and takes everything up to the first
        // ")". So "newssaku.openCustomerService" does not match a call of openCustomerService0,
        // and no argument may contain ")". The assertion fails the test when the page has no such
        // call.
        Matcher m = Pattern.compile(Pattern.quote(bridgeMethod) + "\\(([^)]*)\\)").matcher(page);
        assertTrue("the page calls " + bridgeMethod, m.find());
        // Splitting on the quotes around each comma leaves a stray quote on the first and last
        // parts. The loop removes those, along with any other quote, and turns &amp; back into &.
        // Example: 'a','b&amp;c','d' gives a, b&c and d.
        String[] args = m.group(1).split("','");
        for (int i = 0; i < args.length; i++) {
            args[i] = args[i].replace("'", "").replace("&amp;", "&");
        }
        return args;
    }

    /**
     * Returns the visible text of a view tree, with each TextView's text in brackets in
     * depth-first order, e.g. "[Title][OK]".
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is GONE or INVISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Buttons and edit fields extend TextView, so their text is collected too.
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has been shown or the latest one is closed, so tests check for
        // text rather than for null.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static PopupWindow popup() {
        // The popup last shown anywhere in the application. Tests call this right after the step
        // that opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ------------------------------------------------------------------

    @Test
    public void meTabShowsTheAccountFromTheStandInAndItsBannerOpensTheSkipPage() {
        AppDriver app = meTab();
        Activity main = app.top();
        // The user id shown must be the one stored with the login info at first start. The three
        // money fields read "0" for this new user.
        String userId = SharedPreferenceTool.getInstance().getLoginInfo(main).getUserId();
        assertEquals("ID:" + userId, text(main, R.id.tv_user_id));
        assertEquals("0", text(main, R.id.btv_money_balance));
        assertEquals("0", text(main, R.id.tv_yesterday_income));
        assertEquals("0", text(main, R.id.tv_total_income));
        assertEquals("belum", text(main, R.id.tv_bind_phone_result));
        // two stand-in messages are unread, the shop switch is "ON", one banner for the Me tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_notice_red_dot_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlay_shop).getVisibility());
        View banner = main.findViewById(R.id.banner_activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner must hold a single page, found as the ViewPager among the banner's direct
        // children.
        ViewPager pages = findPager((ViewGroup) banner);
        assertEquals(1, pages.getAdapter().getCount());

        // Tapping that single page must open WebActivity on a URL under IHttpUrl.inviteUrl.
        pages.getChildAt(0).performClick();
        app.runUntil(() -> app.isOnTop(WebActivity.class), 10000, "the banner's page");
        String url = shadowOf(web(app.top())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(IHttpUrl.inviteUrl));
    }

    private static ViewPager findPager(ViewGroup g) {
        // Only direct children are searched, so a pager nested deeper fails the test.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) g.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }

    // ------------------------------------------------------------------

    @Test
    public void bellOpensTheMessagesAndItsReadTimeClearsTheRedDot() throws Exception {
        AppDriver app = meTab();
        Activity main = app.top();
        // The red dot has to be visible before the bell is opened, or the later hidden check would
        // prove nothing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_notice_red_dot_tip).getVisibility());

        WebActivity page = open(app, R.id.iv_msg_notice_icon, WebActivity.class);
        String url = shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(IHttpUrl.messageUrl));
        assertTrue(fetch(url).contains("Selamat datang"));
        // Opening the message page must have stored a read time greater than zero.
        assertTrue(SharedPreferenceTool.getInstance().getLastReadTime(main) > 0);

        // back on the Me tab the stand-in counts no message newer than the stored read time
        back(app);
        // Leaving the Me tab and coming back shows it anew, and the 1.5 seconds let the unread
        // count be asked for again.
        tab(app, 0);
        tab(app, 3);
        app.run(1500);
        // Any state other than VISIBLE passes, whether GONE or INVISIBLE.
        assertTrue(main.findViewById(R.id.tv_msg_notice_red_dot_tip).getVisibility() != View.VISIBLE);
    }

    // ------------------------------------------------------------------

    @Test
    public void helpPageReachesTheChatUrlOfTheStandInAndFreshchat() throws Exception {
        AppDriver app = meTab();
        // Logging in first gives the chat SDK a user, which is checked at the end.
        login(app);
        WebActivity help = open(app, R.id.rlay_help, WebActivity.class);
        WebView view = web(help);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(IHttpUrl.serverCenterUrl));
        String page = fetch(url);
        // The page must call the bridge's openCustomerService. The test then calls the same method
        // on the bridge object itself, as the page would.
        call(page, "newssaku.openCustomerService");

        // The bridge is the object registered under the JavaScript name "newssaku".
        WebJavascriptTools bridge = (WebJavascriptTools) shadowOf(view).getJavascriptInterface("newssaku");
        bridge.openCustomerService();
        // The web view's switch to CUSTOMER_SERVICE_URL is waited for, up to ten seconds, rather
        // than checked at once.
        app.runUntil(() -> shadowOf(view).getLastLoadedUrl().startsWith(IHttpUrl.CUSTOMER_SERVICE_URL), 10000,
                "the chat URL from api/aliYun/customerUrl");
        assertTrue(fetch(shadowOf(view).getLastLoadedUrl()).contains("Halo Demo, ada yang bisa kami bantu?"));

        call(page, "newssaku.openCustomerService0");
        bridge.openCustomerService0();
        // the chat SDK gets the logged-in user (its stand-in keeps them; it has no getters)
        String userId = SharedPreferenceTool.getInstance().getLoginInfo(help).getUserId();
        // lastName must carry the user id, and phone the seed phone.
        assertEquals(userId, ReflectionHelpers.getField(Freshchat.getInstance(help).getUser(), "lastName"));
        assertEquals(SEED_PHONE, ReflectionHelpers.getField(Freshchat.getInstance(help).getUser(), "phone"));
    }

    // ------------------------------------------------------------------

    @Test
    public void activitiesListTheStandInsActivitiesAndOpenTheirPage() throws Exception {
        AppDriver app = meTab();
        FindActivity find = open(app, R.id.rlay_menemukan, FindActivity.class);
        android.support.v7.widget.RecyclerView list = find.findViewById(R.id.recycler_fragment_find);
        // The test waits until the list has an adapter with at least three items.
        app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10000, "the activities");
        assertTrue(AppDriver.describe(find), AppDriver.describe(find).contains("Pusat tugas"));
        // Once the list has loaded, the no-network view must stay hidden.
        assertEquals(View.GONE, find.findViewById(R.id.view_id_no_network).getVisibility());

        // Measuring and laying out the list at 720 by 2000 pixels makes the layout manager bind
        // its rows. That way, the view for position 1, the second activity, can be found and
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertNotNull(second);
        second.performClick();
        // open type app_webview: the in-app web page of the activity
        app.runUntil(() -> app.isOnTop(CashWebActivity.class), 10000, "the activity's page");
        String url = shadowOf(web(app.top())).getLastLoadedUrl();
        // The activity's page must be under page/task, and its fetched text must hold the same
        // title the list showed.
        assertTrue(url, url.contains("page/task"));
        assertTrue(fetch(url).contains("Pusat tugas"));
    }

    // ------------------------------------------------------------------

    @Test
    public void shopRowOpensTheShopPageWhosePaymentsStayUnpaid() throws Exception {
        AppDriver app = meTab();
        // Logging in first is what makes isLogin answer true below.
        login(app);
        ShopWebActivity shop = open(app, R.id.rlay_shop, ShopWebActivity.class);
        WebView view = web(shop);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(IHttpUrl.shopUrl));
        String page = fetch(url);
        // The regex takes the object literal assigned to wxPay up to the first ";", so that
        // literal must contain none.
        Matcher wx = Pattern.compile("var wxPay = (\\{[^;]*\\});").matcher(page);
        assertTrue(wx.find());
        // 14 is the length of "var aliPay = '", so the substring starts right after the opening
        // quote and ends before the first "';</script>" in the page.
        String ali = page.substring(page.indexOf("var aliPay = '") + 14, page.indexOf("';</script>"));

        ShopJsApi bridge = (ShopJsApi) shadowOf(view).getJavascriptInterface("shopJsApi");
        assertTrue(bridge.isLogin());
        // Both payment starts get the page's own arguments and are called on the bridge registered
        // as "shopJsApi".
        bridge.startWeiXinPay(wx.group(1));
        bridge.startAliPay(ali);
        // Two seconds let either payment's answer arrive before the checks.
        app.run(2000);
        // neither payment answers paid, so the page is not reloaded and the shop stays open
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(0, shadowOf(view).getReloadInvocations());
        assertTrue(app.isOnTop(ShopWebActivity.class));
    }

    // ------------------------------------------------------------------

    @Test
    public void invitePageSharesTheUsersCodeAndTheWeChatShareIsRewarded() throws Exception {
        AppDriver app = meTab();
        // the Invite tab shows the stand-in's invite page, first for the guest
        tab(app, 2);
        // Tab 2's web view lives in the main screen itself, not in a new activity.
        WebView tabView = web((View) app.top().findViewById(R.id.webView));
        app.runUntil(() -> shadowOf(tabView).getLastLoadedUrl() != null, 10000, "the invite tab's page");
        String guestPage = shadowOf(tabView).getLastLoadedUrl();
        assertTrue(guestPage.startsWith(IHttpUrl.inviteUrl));
        // shouldOverrideUrlLoading returning true means the tab's client handles a link to another
        // host itself instead of loading it in this view.
        assertTrue("a link to another site leaves the tab's page", shadowOf(tabView).getWebViewClient().shouldOverrideUrlLoading(tabView, "https://berita.example/"));
        tab(app, 3);
        login(app);
        // The balance is read after login and before any share, as the base for the reward check.
        long before = money(text(app.top(), R.id.btv_money_balance));
        String code = SharedPreferenceTool.getInstance().getLoginInfo(app.top()).getInviteCode();
        // shown again, the tab calls its page's getInviteCashTaskConfig(): the page for the sid the bridge gives now
        tab(app, 2);
        // Showing the tab again loads "javascript:getInviteCashTaskConfig()" into the view, which
        // the shadow records as the last loaded URL.
        app.runUntil(() -> "javascript:getInviteCashTaskConfig()".equals(shadowOf(tabView).getLastLoadedUrl()), 5000, "the page's call");
        // The regex pulls out of the guest page the base URL that getInviteCashTaskConfig appends
        // the bridge's sid to. Fetching that base plus getSidData() now must give a page that
        // holds the logged-in user's invite code.
        Matcher again = Pattern.compile("getInviteCashTaskConfig\\(\\) \\{ location.replace\\('([^']*)' \\+ newssaku.getSidData\\(\\)\\)")
                .matcher(fetch(guestPage));
        assertTrue(again.find());
        WebJavascriptTools tabBridge = (WebJavascriptTools) shadowOf(tabView).getJavascriptInterface("newssaku");
        assertTrue(fetch(again.group(1) + tabBridge.getSidData()).contains(code));

        tab(app, 3);
        Activity invite = open(app, R.id.rlay_invite, com.peldavia.news.model.invite.InviteWebActivity.class);
        WebView view = web(invite);
        String page = fetch(shadowOf(view).getLastLoadedUrl());
        // The invite screen's own page must show the same code.
        assertTrue(page.contains(code));
        WebJavascriptTools bridge = (WebJavascriptTools) shadowOf(view).getJavascriptInterface("newssaku");

        String[] share = call(page, "newssaku.shareInvite");
        // shareInvite with the page's three arguments must open a popup that shows the invite
        // code.
        bridge.shareInvite(share[0], share[1], share[2]);
        app.run(300);
        assertEquals(code, ((TextView) popup().getContentView().findViewById(R.id.invite_code)).getText().toString());
        popup().dismiss();

        String[] coins = call(page, "newssaku.shareCoins");
        // shareCoins opens a dialog instead, and any visible text in it is enough.
        bridge.shareCoins(coins[0], coins[1], coins[2]);
        app.run(300);
        assertTrue(dialogText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        String[] task = call(page, "newssaku.openShareClick");
        bridge.openShareClick(task[0], task[1], task[2]);
        app.run(300);
        // The link item in the openShareClick popup must make the view run the page's
        // getInviteTask().
        popup().getContentView().findViewById(R.id.tv_news_share_link).performClick();
        app.run(300);
        assertEquals("javascript:getInviteTask();", shadowOf(view).getLastLoadedUrl());

        // the share-with-reward popup: WeChat asks the stand-in for the share reward
        Matcher rewarded = Pattern.compile("newssaku.shareInvite\\('([^']*)','([^']*)','ShareType'\\)").matcher(page);
        // The pattern just above matches only a shareInvite call whose third argument is the
        // literal 'ShareType'; call() would return the page's first shareInvite call instead.
        assertTrue(rewarded.find());
        // Only the second argument is unescaped here, because this capture bypasses call's
        // cleanup.
        bridge.shareInvite(rewarded.group(1), rewarded.group(2).replace("&amp;", "&"), "ShareType");
        app.run(300);
        popup().getContentView().findViewById(R.id.tv_news_share_wechat).performClick();
        // The 1.5 seconds leave time for the reward request. Going back and switching tabs then
        // shows the Me tab's balance anew.
        app.run(1500);
        back(app);
        tab(app, 0);
        tab(app, 3);
        // The balance must end exactly 50 above the value read before the shares: for example, 0
        // before gives 50.
        app.runUntil(() -> money(text(app.top(), R.id.btv_money_balance)) == before + 50, 10000, "the share reward in the balance");
    }
}
