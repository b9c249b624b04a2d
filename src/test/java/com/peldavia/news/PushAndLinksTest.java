/*
 * Tests that push messages and external links route into the right screens of an already running
 * app. Each test starts from the main screen, after TasksTest.freshProcess() has run in the setup.
 * A tray push is imitated by launching SplashActivity with the message's extras. An in-app
 * notification click is imitated by reading the Umeng click handler out of PushAgent by reflection
 * and feeding it a UMessage with custom JSON. Links arrive as ACTION_VIEW intents. The assertions
 * read AppDriver's screen history and activity stack to check which screens opened and in what
 * order.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;

import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.login.RegisterActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WakeUpActivity;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Push messages and links opening the app. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    /**
     * Starts the backend and then applies TasksTest.freshProcess() before every test.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
        TasksTest.freshProcess();
    }

    @Test
    public void trayPushOpensTheNewsItAndShowsItsReward() {
        AppDriver app = TasksTest.mainScreen();
        // The size of the history before the launch is recorded. The splash screen then lands at
        // that index, and the next screen at index before + 1.
        int before = app.screens.size();
        // the tray hands the message's data to the launcher as extras, next to the messaging system's own keys
        Intent tray = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("skipType", "news").putExtra("functionId", "1002").putExtra("msgId", "m2")
                .putExtra("google.message_id", "0:123").putExtra("from", "12345");
        app.launch(tray);
        app.runUntil(() -> app.isOnTop(NewsDetailActivity.class), 20000, "news detail from the push");
        // The splash screen must hand over to MainActivity first, which then opens the article.
        assertTrue(app.screens.get(before + 1).startsWith("MainActivity"));
        // The running app must not gain a second MainActivity on its stack.
        assertEquals(1, app.stack.stream().filter(c -> c.get() instanceof MainActivity).count());
        // Message 1002 pays a read reward, shown as a toast containing +20.
        app.runUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("+20"),
                10000, "message reward");
        assertTrue(AppDriver.describe(app.top()).contains("Harga cabai turun menjelang akhir bulan"));
    }

    @Test
    public void umengNotificationClickRoutesToTheNamedPage() throws Exception {
        AppDriver app = TasksTest.mainScreen();
        // The handler is a private field of the PushAgent singleton, so it is read by reflection
        // under the name notificationClickHandler.
        Field f = PushAgent.class.getDeclaredField("notificationClickHandler");
        f.setAccessible(true);
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) f.get(PushAgent.getInstance(app.top()));
        UMessage msg = new UMessage();
        String url = System.getProperty("news.api.url") + "page/rules";
        // The page URL is built from the news.api.url system property so that it points at
        // TestBackend.
        msg.custom = "{\"msgId\":\"m1\",\"skipType\":\"app_webview\",\"url\":\"" + url + "\"}";
        handler.dealWithCustomAction(RuntimeEnvironment.getApplication(), msg);
        app.runUntil(() -> app.isOnTop(WebActivity.class), 20000, "web page from the push");
        // The screen just below the web page in the history must be MainActivity.
        assertTrue(app.screens.get(app.screens.size() - 2).startsWith("MainActivity"));
        // Uses startsWith because the app may append parameters to the URL it loads.
        assertTrue(app.top().getIntent().getStringExtra("web_url").startsWith(url));
    }

    @Test
    public void inviteLinkKeepsTheInviteCodeAndRegistrationSendsIt() {
        AppDriver app = TasksTest.mainScreen();
        Activity running = app.top();
        int before = app.screens.size();
        // The link goes to WakeUpActivity with an invite code in its query.
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://invite?inviteCode=DEMO01"))
                .setClass(RuntimeEnvironment.getApplication(), WakeUpActivity.class));
        // Waits for at least two new entries in the history: the wake-up screen and the screen it
        // returns to.
        app.runUntil(() -> app.screens.size() > before + 1, 10000, "back to the running app");
        // the running main screen takes the link itself: no second one
        assertTrue(app.top() == running && app.screens.get(before + 1).startsWith("MainActivity"));
        // The code from the link must be kept in UserCache.
        assertEquals("DEMO01", UserCache.getOtherInviteCode(null));

        // the register screen offers the kept code, and registering with it binds the inviter
        AccountTest.meTab(app);
        Activity main = app.top();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlay_enter_invite_code).getVisibility());
        app.run(1000); // a tap within a second of the last one counts as a repeat
        // Opens the login screen from the Me tab's user row, then taps its register button.
        AccountTest.click(AccountTest.openFromMe(app, R.id.rlay_user_info, LoginActivity.class).findViewById(R.id.login_daftar));
        app.runUntil(() -> app.isOnTop(RegisterActivity.class), 10000, "the register screen");
        Activity reg = app.top();
        assertEquals("DEMO01", AccountTest.text(reg, R.id.register_otherInviteCode));
        String phone = AccountTest.newPhone();
        AccountTest.type(reg, R.id.register_phone, phone);
        // requestSms taps the send button and returns the SMS code, which is then typed into the
        // code field.
        AccountTest.type(reg, R.id.register_sms_code, AccountTest.requestSms(app, reg.findViewById(R.id.register_send), phone));
        AccountTest.type(reg, R.id.register_pass, AccountTest.PASSWORD);
        AccountTest.click(reg.findViewById(R.id.register_btn));
        AccountTest.awaitMe(app, phone);
        // Once the account is bound to an inviter, the Me tab hides its invite-code row.
        app.runUntil(() -> app.top().findViewById(R.id.rlay_enter_invite_code).getVisibility() != View.VISIBLE, 10000,
                "no invite-code row once invited");
    }

    @Test
    public void pushForLoggedInUsersWaitsForTheLogin() throws Exception {
        AppDriver app = TasksTest.mainScreen();
        Activity main = app.top();
        Field f = PushAgent.class.getDeclaredField("notificationClickHandler");
        f.setAccessible(true);
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) f.get(PushAgent.getInstance(main));
        UMessage msg = new UMessage();
        String url = System.getProperty("news.api.url") + "page/rewardList";
        // The logined field set to "y" marks the message as one for logged-in users only.
        msg.custom = "{\"msgId\":\"m1\",\"skipType\":\"app_webview\",\"logined\":\"y\",\"url\":\"" + url + "\"}";
        handler.dealWithCustomAction(RuntimeEnvironment.getApplication(), msg);
        // a guest is asked to log in first
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 20000, "login for the push");
        // The screen just below the login screen is the one the push opened, and it is kept so the
        // test can return to it.
        Activity pushed = app.stack.get(app.stack.size() - 2).get();
        Activity login = app.top();
        AccountTest.type(login, R.id.login_account, "081234567890");
        AccountTest.type(login, R.id.login_password, "123456");
        AccountTest.click(login.findViewById(R.id.login_btn));
        app.runUntil(login::isFinishing, 10000, "logged in");
        // back on the main screen the kept message opens
        AccountTest.backTo(app, pushed);
        app.runUntil(() -> app.isOnTop(WebActivity.class), 10000, "the pushed page after the login");
        assertTrue(app.top().getIntent().getStringExtra("web_url").startsWith(url));
        // it opens once
        app.top().finish();
        AccountTest.backTo(app, pushed);
        app.run(1000);
        assertTrue(app.isOnTop(MainActivity.class));
    }

    @Test
    public void pictureLinkShowsThePicture() {
        AppDriver app = TasksTest.mainScreen();
        String img = System.getProperty("news.api.url") + "media/img/pic.png?w=300&h=200";
        // The image URL is encoded with Uri.encode so that its own ? and & stay inside the url
        // parameter.
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://open?fun=picture&url=" + Uri.encode(img)))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_image_dialog) != null, 20000, "picture");
        assertTrue(AppDriver.describe(app.top()), app.isOnTop(MainActivity.class));
    }
}
