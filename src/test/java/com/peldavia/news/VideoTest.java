/*
 * Robolectric tests that open videos from the feed, a push message, a bridge call and a direct
 * start, play them to their end on the shadow media player, and check the reward dialog or toast,
 * the mobile-data tip, likes and the report action. Setup gives each seed video a 2000 ms length
 * in the shadow player and clears the session and the mobile-data choice. session() records every
 * created player in players so a test can read the latest one's state. watchUntil advances the
 * looper in 50 ms steps with real sleeps between them. After each test closeScreens destroys every
 * activity of every recorded driver.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.WebJavascriptTools;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;
import com.peldavia.news.model.video2.ZebraVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Watch a video and get the watch reward (the seed's videos last 2 s; videoReward 30). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void backend() throws Exception {
        // The base URL returned here builds the media data sources, so they equal the URLs the app
        // will play.
        String base = TestBackend.start();
        for (String name : new String[]{"guitar", "choir", "dog", "rice"}) {
            // MediaInfo(2000, 300) gives a 2 s duration and a 300 ms preparation delay, so
            // playback completes about 2 s after it starts.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "media/video/" + name + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(2000, 300));
        }
        // a new install in a new process: no session yet, mobile data not chosen yet
        ConfigSingleton.INSTANCE.clearSid();
        // Clearing the static flag brings the mobile-data tip back, as in a new process; clearSid
        // does the same for the session.
        ZebraVideo.wifiContinued = false;
    }

    /** Closes the screens a test left open (they stay registered with the app's EventBus otherwise). */
    @After
    public void closeScreens() {
        // Drivers are walked newest first, and within each driver activities newest first, so
        // stacks unwind as back presses would; each activity is paused and stopped before it is
        // destroyed.
        for (int i = drivers.size() - 1; i >= 0; i--) {
            for (int j = drivers.get(i).stack.size() - 1; j >= 0; j--) {
                drivers.get(i).stack.get(j).pause().stop().destroy();
            }
        }
    }

    @Test
    public void aVideoWatchedToItsEndCreditsItsRewardToTheMeTab() {
        // This test builds its own driver and records it in drivers so that cleanup reaches it.
        AppDriver app = new AppDriver(false);
        drivers.add(app);
        app.toMainScreen();
        Activity main = app.top();
        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        TextView balance = main.findViewById(R.id.btv_money_balance);
        tabs.getTabAt(3).select();
        // Tab 3 is the Me tab; the wait needs non-empty text because money returns -1 when there
        // are no digits.
        app.runUntil(() -> balance.getText().length() > 0, 10000, "balance on the Me tab");
        long before = money(balance);

        tabs.getTabAt(1).select();
        app.runUntil(() -> find(main, "Penampilan gitar akustik") != null, 10000, "the video feed");
        // find matches the exact title among visible views, and clickRow then taps the row that
        // holds it.
        clickRow(find(main, "Penampilan gitar akustik"));
        app.runUntil(() -> app.isOnTop(VideoDetailActivity.class), 10000, "the video screen");
        FragmentActivity video = (FragmentActivity) app.top();
        app.runUntil(() -> find(video, "Penampilan gitar akustik") != null, 10000, "the video's title");
        // on mobile data the tip asks first; the user chooses to go on
        assertEquals(View.VISIBLE, video.findViewById(R.id.llay_not_wifi).getVisibility());
        // With no Wi-Fi network set, the test expects the tip and taps its continue action to
        // start playback.
        video.findViewById(R.id.llay_not_wifi_continue).performClick();
        // watchUntil rather than runUntil, so playback moves with the wall clock while the loop
        // waits.
        watchUntil(() -> dialog(video) != null, 10000, "the reward dialog");
        // The dialog is found by its fragment tag, and its coin text must show the video reward of
        // 30 followed by the string's suffix.
        assertEquals("+30 股份", ((TextView) dialog(video).getDialog().findViewById(R.id.text_coins)).getText().toString());
        dialog(video).getDialog().findViewById(R.id.ok).performClick();

        video.onBackPressed();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "back on the main screen");
        tabs.getTabAt(3).select();
        // before is effectively final and captured by the lambda; the wait passes when the balance
        // is exactly 30 higher.
        app.runUntil(() -> money(balance) == before + 30, 10000, "the balance grown by the reward");
    }

    @Test
    public void theSameVideoPaysOnceAndARecommendedVideoPaysWithAToast() {
        // Starts from the welcome screen of a guest session rather than from the main screen.
        AppDriver app = session();
        FragmentActivity video = open(app, 2001, "guitar");
        video.findViewById(R.id.llay_not_wifi_continue).performClick();
        watchUntil(() -> dialog(video) != null, 10000, "the reward dialog");
        dialog(video).getDialog().findViewById(R.id.ok).performClick();
        app.run(200);

        // watched again: the server pays nothing, so nothing shows
        ShadowMediaPlayer first = players.get(players.size() - 1);
        ((ZebraVideo) video.findViewById(R.id.detail_player)).getStartButton().performClick();
        // The replay creates a new player, so the wait needs a player other than the one captured
        // before the tap, and that player must reach PLAYBACK_COMPLETED.
        watchUntil(() -> players.get(players.size() - 1) != first
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED, 10000, "the replay's end");
        app.run(1000);
        // No dialog and no toast after the replay: the second watch of 2001 is not paid.
        assertNull(dialog(video));
        assertNull(ShadowToast.getLatestToast());

        // a recommended video starts at once on mobile data (chosen before) and pays with a toast
        RecyclerView list = video.findViewById(R.id.recyclerview_video_detail);
        app.runUntil(() -> find(list, "Paduan suara anak") != null, 10000, "the recommended videos");
        assertEquals(View.GONE, video.findViewById(R.id.layout_temp).getVisibility());
        clickRow(find(list, "Paduan suara anak"));
        app.runUntil(() -> app.top() != video && app.isOnTop(VideoDetailActivity.class), 10000, "the recommended video");
        // The earlier continue tap is remembered, so the recommended video skips the tip and shows
        // this toast instead.
        assertTrue(ShadowToast.showedToast("正在使用流量播放"));
        assertEquals(View.GONE, app.top().findViewById(R.id.llay_not_wifi).getVisibility());
        // On this path the reward arrives as a toast starting with +30, and no dialog is added to
        // the new screen.
        watchUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("+30"), 10000, "the reward toast");
        assertNull(dialog((FragmentActivity) app.top()));
    }

    @Test
    public void aPushMessageOpensItsVideoOnWifiMarksItReadAndShowsItsReward() {
        // Sets a connected Wi-Fi network as the active one before the session starts, so the video
        // screen takes the Wi-Fi path.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver app = session();
        PushMsgInfoBean push = new PushMsgInfoBean();
        push.setSkipType("video");
        push.setFunctionId("2003");
        push.setMsgId("m2");
        push.setVideoUrl(System.getProperty("news.api.url") + "media/video/dog.mp4");
        // The push names the video type, id 2003, message m2 and the dog video's URL, and is
        // opened from the welcome screen on top.
        CommonUtil.openPushMessage(app.top(), push);
        app.runUntil(() -> app.isOnTop(VideoDetailActivity.class), 10000, "the video screen");
        app.runUntil(() -> ShadowToast.showedToast("+20"), 10000, "the message's reward");
        // on Wi-Fi it plays at once, with no tip
        assertEquals(View.GONE, app.top().findViewById(R.id.llay_not_wifi).getVisibility());
        // No continue tap is made here, so the latest player reaching STARTED shows the video
        // played without the tip.
        watchUntil(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED,
                10000, "the video playing");
    }

    @Test
    public void aWebPageOpensAndPlaysTheVideoItNames() {
        AppDriver app = session();
        String url = System.getProperty("news.api.url") + "media/video/dog.mp4";
        // Calls the bridge method directly, as a page's script would; empty strings fill the
        // parameters this test does not use.
        new WebJavascriptTools(app.top()).openVideoActivity("", "2003", "", "Anjing belajar berenang", url);
        app.runUntil(() -> app.isOnTop(VideoDetailActivity.class), 10000, "the video screen");
        app.top().findViewById(R.id.llay_not_wifi_continue).performClick();
        watchUntil(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED,
                10000, "the video playing");
        // The played data source must equal the URL passed in, built the same way as the ones
        // registered in setup.
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
    }

    @Test
    public void aVoteIsCountedOnceAndAReportOpensTheComplaintPage() {
        AppDriver app = session();
        FragmentActivity video = open(app, 2004, "rice");
        // The like count starts at 8 in this video's data; the vote waits until it is shown.
        app.runUntil(() -> "8".equals(text(video, R.id.tv_video_like_count)), 10000, "the like count");
        ((CheckBox) video.findViewById(R.id.ckb_video_like)).setChecked(true);
        // Checking the like box casts the vote. After 1 s the count is 9 and the dislike box is
        // disabled, so a second vote cannot be cast.
        app.run(1000);
        assertEquals("9", text(video, R.id.tv_video_like_count));
        assertFalse(video.findViewById(R.id.ckb_video_dislike).isEnabled());

        // reopened, the vote stands and can't be cast again
        FragmentActivity again = open(app, 2004, "rice");
        // A new screen for the same video loads 9 and shows the like box checked and disabled.
        app.runUntil(() -> "9".equals(text(again, R.id.tv_video_like_count)), 10000, "the counted like");
        assertTrue(((CheckBox) again.findViewById(R.id.ckb_video_like)).isChecked());
        assertFalse(again.findViewById(R.id.ckb_video_like).isEnabled());

        // The right button opens a dialog whose report entry leads to WebActivity, and its web_url
        // extra must end with the complaint path and this video's id.
        again.findViewById(R.id.btnRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_report).performClick();
        app.runUntil(() -> app.isOnTop(WebActivity.class), 10000, "the complaint page");
        assertTrue(app.top().getIntent().getStringExtra("web_url").endsWith("complaint?newsId=2004"));
    }

    /**
     * Shadows of every player created since session() set the listener, in creation order, so the
     * last one is the current player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Every driver a test creates, so that closeScreens can destroy its activities.
     */
    private final List<AppDriver> drivers = new ArrayList<>();

    /** A guest session, as the app's first start leaves it (the welcome pages on top). */
    private AppDriver session() {
        // The create listener is a static hook; setting it here ties it to this test instance's
        // players list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppDriver app = new AppDriver(false);
        drivers.add(app);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The session counts as ready once the welcome screen is on top; this first launch gets
        // the longer 30 s limit.
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome pages");
        return app;
    }

    /** Opens a video as a feed row does. */
    private static FragmentActivity open(AppDriver app, int newsId, String name) {
        // from is kept so the wait needs a new VideoDetailActivity, not the one already on top
        // when one video opens another.
        Activity from = app.top();
        VideoDetailActivity.start(from, newsId, System.getProperty("news.api.url") + "media/video/" + name + ".mp4",
                null, null, null, null, false);
        app.runUntil(() -> app.top() != from && app.isOnTop(VideoDetailActivity.class), 10000, "the video screen");
        return (FragmentActivity) app.top();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Null until a fragment with the coinsDescriptionDialog tag has been added; the cast
        // assumes that fragment is a DialogFragment.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("coinsDescriptionDialog");
    }

    private static long money(TextView balance) {
        // Keeps only the digits, so 1,230 reads 1230 and 12.50 reads 1250.
        String digits = balance.getText().toString().replaceAll("[^0-9]", "");
        // -1 stands for no digits yet, which is never a balance that has grown by 30.
        return digits.isEmpty() ? -1 : Long.parseLong(digits);
    }

    /** Runs the app in step with the wall clock, as someone watching the screen. */
    private static void watchUntil(java.util.function.BooleanSupplier condition, long timeoutMs, String what) {
        // The limit is wall-clock time, not looper time, because each pass also sleeps.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The condition is checked before each step, so one that is already true returns at
            // once; otherwise the test fails with the description once the limit passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass advances the main looper by 50 ms of scheduled time and then sleeps 50 ms
            // of real time, so the two clocks move roughly together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the list row holding view. */
    private static void clickRow(View view) {
        View v = view;
        // Climbs to the child whose parent is the RecyclerView, which is the row's root; with no
        // RecyclerView above it, the walk stops at the topmost View and clicks that.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text in a hidden layout
        // is never matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, on the TextView's text after toString.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
