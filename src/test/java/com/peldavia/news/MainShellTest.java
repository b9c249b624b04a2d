/*
 * Tests of the main screen's tab shell and of the privacy consent, each run against TestBackend,
 * which is started again before every test. The helpers act as the user would: toMain makes a
 * first start through the category picker, and startAgain makes a later start of the same install.
 * Backend calls are checked through TestBackend's CONSOLE log. consoleLength marks a position, and
 * calledSince looks for a "[backend] " entry after it, so only calls made after the mark count.
 * Stored settings are checked through SharedPreferenceTool and SharedPrefUtils, and controller
 * reaches MainActivity's lifecycle for pause and resume.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.utils.SharedPrefUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.main.CustomTab;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.setting.PrivacyActivity;
import com.peldavia.news.model.setting.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main shell (tabs, re-tap refresh, register banner, userActivityTotal, daily sid, double back) and the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * The same StringBuilder as TestBackend.CONSOLE; the helpers below read it only while holding
     * its monitor.
     */
    private static final StringBuilder CONSOLE = TestBackend.CONSOLE;

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    // ------------------------------------------------------------------ helpers (the user's steps)

    /** A new install's first start: splash, welcome pages (skipped), category picker, main screen. */
    private static AppDriver toMain() {
        return new AppDriver(false).toMainScreen();
    }

    /** A later start of the same install. */
    private static AppDriver startAgain() {
        AppDriver app = new AppDriver(false);
        app.launch(AppDriver.launcherIntent());
        // Unlike toMain, nothing is clicked on the way: the start has to reach MainActivity on its
        // own within 30 seconds.
        app.runUntil(() -> app.isOnTop(MainActivity.class), 30000, "the main screen");
        return app;
    }

    private static CustomTab tab(Activity main, int i) {
        // Each tab's custom view must be a CustomTab. getTabAt returns null for an index past the
        // last tab.
        return (CustomTab) ((TabLayout) main.findViewById(R.id.tablayout_home)).getTabAt(i).getCustomView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int consoleLength() {
        // Locks the shared builder, so the length is read consistently with any writer that locks
        // the same object.
        synchronized (CONSOLE) {
            return CONSOLE.length();
        }
    }

    /**
     * Searching from a mark limits the match to entries logged after it. For example, with from at
     * 1200, an entry "[backend] refreshUserSid ..." starting at 1350 counts and one at 900 does
     * not. The call text must match the entry's start after the prefix, including any argument
     * JSON given.
     */
    private static boolean calledSince(int from, String call) {
        synchronized (CONSOLE) {
            return CONSOLE.indexOf("[backend] " + call, from) >= 0;
        }
    }

    private static PrivacyDialog privacyDialog(MainActivity main) {
        // Looks the dialog up by the fragment tag "privacyDialog", and returns null when no such
        // fragment is attached.
        return (PrivacyDialog) main.getSupportFragmentManager().findFragmentByTag("privacyDialog");
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs the tasks that fall due in that
        // span. The tests use it to let the two-second back window lapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<MainActivity> controller(AppDriver app) {
        // Searches the driver's whole stack, not just the top, so it works while another screen is
        // above the main one. The cast is backed by the instanceof check on the activity.
        for (ActivityController<? extends Activity> c : app.stack) {
            if (c.get() instanceof MainActivity) {
                return (ActivityController<MainActivity>) c;
            }
        }
        throw new AssertionError("no main screen");
    }

    // ------------------------------------------------------------------

    @Test
    public void mainShellSwitchesTabsRefreshesOnRetapShowsRegisterBannerAndLeavesOnDoubleBack() {
        AppDriver app = toMain();
        MainActivity main = (MainActivity) app.top();
        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        ViewPager pager = main.findViewById(R.id.viewpager_home);
        // All four tabs must exist; the names are checked for tabs 0, 1 and 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Berita", tab(main, 0).getName());
        assertEquals("Video", tab(main, 1).getName());
        assertEquals("Saya", tab(main, 3).getName());
        assertEquals(0, pager.getCurrentItem());

        // a guest: the stand-in asks for the register banner, with the reward it names
        app.runUntil(() -> main.findViewById(R.id.open_login).getVisibility() == View.VISIBLE, 10000, "the register banner");
        // The reward must be shown exactly as "Rp 2.000".
        assertEquals("Rp 2.000", text(main, R.id.rb_text));

        // the first tap on Video switches to it; a second tap refreshes its list
        tab(main, 1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // A first tap only switches pages, so the tab's spinner stays hidden.
        assertEquals(View.GONE, tab(main, 1).getLoadingVisibility());
        // Waiting for the video channel request (catalogCode 10202), plus 1.5 seconds more, lets
        // the tab finish loading before the mark. That way, the next request seen is the one
        // caused by the re-tap.
        app.runUntil(() -> calledSince(0, "getNewsTypes {\"catalogCode\":10202"), 10000, "the video channels");
        app.run(1500);
        int before = consoleLength();
        tab(main, 1).performClick();
        // The re-tap must show the spinner at once, and the spinner must close again once the list
        // has reloaded.
        assertEquals(View.VISIBLE, tab(main, 1).getLoadingVisibility());
        app.runUntil(() -> tab(main, 1).getLoadingVisibility() == View.GONE, 10000, "the video tab's spinner to close");
        // The reload is recognised by a getNewsList call, logged after the mark, whose catalogId
        // starts with "20".
        assertTrue("the re-tap reloaded the list", calledSince(before, "getNewsList {\"catalogId\":\"20"));

        tab(main, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tab(main, 3).performClick();
        assertEquals(3, pager.getCurrentItem());
        app.runUntil(() -> text(main, R.id.tv_user_id).startsWith("ID:"), 10000, "the Me tab");
        assertEquals("the reward-rules button shows on the Me tab", View.VISIBLE, main.findViewById(R.id.toolbar_right_layout_main).getVisibility());

        // back once warns, back again leaves the app
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The first back only shows this toast and leaves the screen running.
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        idle(2100); // the window closes (its flag is static: the next test starts with it cleared)
    }

    @Test
    public void secondBackOutsideTheTwoSecondWindowOnlyWarnsAgain() {
        AppDriver app = toMain();
        MainActivity main = (MainActivity) app.top();
        main.onBackPressed();
        // 2100 ms is past the two-second window, so the window opened by the first back has
        // lapsed.
        idle(2100);
        // Outside the window, this back opens a new window and warns again instead of finishing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Within the fresh window, the third back finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        idle(2100); // the window closes (its flag is static: the next test starts with it cleared)
    }

    @Test
    public void sidIsRefreshedOnResumeOnlyWhenADayHasPassed() {
        AppDriver app = toMain();
        ActivityController<MainActivity> main = controller(app);
        // The sid and user id from the first start are the baseline for both halves of the test.
        String sid = ConfigSingleton.INSTANCE.getSid();
        String userId = SharedPreferenceTool.getInstance().getLoginInfo(main.get()).getUserId();

        // the same day: coming back to the screen keeps the session
        int before = consoleLength();
        // The 500 ms run gives any request that the resume starts time to be logged before the
        // check.
        main.pause().resume();
        app.run(500);
        assertFalse(calledSince(before, "refreshUserSid"));
        assertEquals(sid, ConfigSingleton.INSTANCE.getSid());

        // the stored refresh time is two days old: the next resume asks for a new sid and keeps it
        SharedPreferenceTool.getInstance().saveValue("resid_setting", "resid_task",
                System.currentTimeMillis() - 2 * 24 * 3600 * 1000L, main.get());
        // The stored time was set 2 * 24 * 3600 * 1000 = 172,800,000 ms back. The 1000L makes the
        // last multiplication long, so the product is a long. This resume must then fetch a new
        // sid.
        main.pause().resume();
        app.runUntil(() -> !sid.equals(ConfigSingleton.INSTANCE.getSid()), 10000, "a new sid");
        LoginNewBean login = SharedPreferenceTool.getInstance().getLoginInfo(main.get());
        // The new sid must be written into the stored login info as well as into ConfigSingleton,
        // with the user id unchanged.
        assertEquals(ConfigSingleton.INSTANCE.getSid(), login.getSid());
        assertEquals(userId, login.getUserId());
        long stored = SharedPreferenceTool.getInstance().getLong("resid_setting", "resid_task", main.get());
        // The refresh time must have been rewritten to about now, within the last minute.
        assertTrue(System.currentTimeMillis() - stored < 60000);

        // the new sid belongs to the same user on the stand-in
        tab(main.get(), 3).performClick();
        app.runUntil(() -> text(main.get(), R.id.tv_user_id).equals("ID:" + userId), 10000, "the Me tab of the same user");
    }

    @Test
    public void loggedInUserGetsTheCampaignButNoRegisterBanner() {
        AppDriver app = toMain();
        MainActivity main = (MainActivity) app.top();
        // The banner shows only for a guest, so the test waits for it before clicking it.
        app.runUntil(() -> main.findViewById(R.id.open_login).getVisibility() == View.VISIBLE, 10000, "the register banner");
        // the banner opens the login screen; the seed user logs in
        main.findViewById(R.id.open_login).performClick();
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 10000, "the login screen");
        Activity login = app.top();
        ((EditText) login.findViewById(R.id.login_account)).setText("081234567890");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen after login");
        LoginNewBean user = SharedPreferenceTool.getInstance().getLoginInfo(main);
        // After the seed user logs in, the stored login info must carry "Y" in isLoginType.
        assertEquals("Y", user.getIsLoginType());

        // the next start: no banner, and the campaign from userActivityTotal is recorded as shown once
        int before = consoleLength();
        // The mark is taken before the new start, so only that start's banner question counts, not
        // the earlier one.
        AppDriver again = startAgain();
        MainActivity main2 = (MainActivity) again.top();
        again.runUntil(() -> calledSince(before, "shouldShowRegisterIcon"), 10000, "the banner question");
        // The campaign file is kept per user and named after the user id, e.g.
        // "app_compagin_file_7" for user 7.
        String file = "app_compagin_file_" + user.getUserId();
        again.runUntil(() -> SharedPreferenceTool.getInstance().getInt(file, "app_compagin_needShowCount", main2) == 1,
                10000, "the campaign record");
        // Once the campaign is recorded, key "2" in that file must hold a string.
        assertNotNull(SharedPreferenceTool.getInstance().getString(file, "2", main2));
        // A further 500 ms lets any late answer to the banner question apply before the banner is
        // checked as hidden.
        again.run(500);
        assertEquals(View.GONE, main2.findViewById(R.id.open_login).getVisibility());
    }

    // ------------------------------------------------------------------

    @Test
    public void privacyDialogOnFirstStartLinksToThePolicyAndIsNotShownOnceAnswered() {
        AppDriver app = toMain();
        MainActivity main = (MainActivity) app.top();
        // The dialog fragment can be attached before its view exists, so the test waits for both.
        app.runUntil(() -> privacyDialog(main) != null && privacyDialog(main).getView() != null, 5000, "the privacy dialog");
        PrivacyDialog dialog = privacyDialog(main);

        // the link in its text opens the privacy screen
        TextView content = dialog.getView().findViewById(R.id.iv_content_2);
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The text must hold exactly one clickable span, covering the heading that the privacy
        // screen's text begins with.
        assertEquals(1, links.length);
        assertEquals("隐私政策", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // The span is clicked directly, with the TextView as its widget, as a tap on the link
        // would do.
        links[0].onClick(content);
        app.runUntil(() -> app.isOnTop(PrivacyActivity.class), 10000, "the privacy screen");
        assertTrue(text(app.top(), R.id.privacy_text).startsWith("隐私政策"));
        app.top().onBackPressed();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 5000, "the main screen");

        // back does not close it: only an answer does, and the answer is kept
        dialog.getDialog().onBackPressed();
        // Back on the dialog leaves it showing, and the first-start flag stays true. True is also
        // the default passed to the read, so a missing value reads as true as well.
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(SharedPrefUtils.getBooleanPref("zebra_user_config", "is_first_start", true));
        // Even disagreeing counts as an answer: the dialog goes away and the flag is stored as
        // false.
        dialog.getView().findViewById(R.id.tv_disagree).performClick();
        app.run(300);
        assertNull(privacyDialog(main));
        assertFalse(SharedPrefUtils.getBooleanPref("zebra_user_config", "is_first_start", true));

        // On a new start of the same install, no dialog is attached even after a second of
        // running.
        AppDriver again = startAgain();
        MainActivity main2 = (MainActivity) again.top();
        again.run(1000);
        assertNull(privacyDialog(main2));
    }
}
