/*
 * Robolectric tests of reading articles, jokes and albums, the read reward, comments, likes,
 * shares and collections. Each test starts the app through startMain, which keeps the AppDriver in
 * a field so that muteScreens can unregister its screens from EventBus after the test. Rows are
 * found by row and find: they walk the shown view tree for a TextView whose text starts with a
 * prefix, and scroll the visible RecyclerView between polls. tab, balance and open go through the
 * main screen, and they wait out the feed's one-second tap guard before tapping. Toasts and
 * dialogs are read from Robolectric shadows and from the support fragment manager.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.comment.CollectionMainActivity;
import com.peldavia.news.model.episode.AltasActivity;
import com.peldavia.news.model.episode.EpisodeActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.newsdetail.DetailTextSizeDialog;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.video.AllCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Reading and the read reward, comments, galleries, sharing, collections. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Set by startMain. It stays null when a test never starts the app, and muteScreens skips that
     * case.
     */
    private AppDriver app;

    /** This test's screens stay alive: none of them may still hear the app's events in the next test. */
    @After
    public void muteScreens() {
        // Screens are never destroyed in these tests, so every registered screen on the stack is
        // unregistered. Otherwise it would still receive events posted by the next test.
        if (app != null) {
            for (ActivityController<? extends Activity> screen : app.stack) {
                if (EventBus.getDefault().isRegistered(screen.get())) {
                    EventBus.getDefault().unregister(screen.get());
                }
            }
        }
    }

    // ------------------------------------------------------------------

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void articleShowsContentRecommendationsAndCommentsAndTheFirstScrollPaysTheReadReward() {
        // The screen size is fixed by the qualifiers, so the title and body positions are checked
        // against a known window height.
        AppDriver app = startMain();
        // balance switches to the Me tab, which is why the feed tab is selected again before
        // opening the article.
        long before = balance(app);
        tab(app, 0);
        open(app, "Kota menambah", NewsDetailActivity.class);
        String head = AppDriver.describe(app.top());
        assertTrue(head, head.contains("Kota menambah 20 taman baru tahun ini") && head.contains("Warta Kota")
                && head.contains("Pemerintah kota menambah dua puluh taman baru"));

        // once its pictures have loaded, the title and then the body show in the window
        app.run(1500);
        Rect title = new Rect();
        Rect body = new Rect();
        // getGlobalVisibleRect returns false when a view has no visible part, so both views must
        // be at least partly on screen.
        assertTrue(app.top().findViewById(R.id.news_detail_title).getGlobalVisibleRect(title)
                && app.top().findViewById(R.id.medium_text_view).getGlobalVisibleRect(body));
        assertTrue(title + " " + body, title.bottom <= body.top && body.top < app.top().getWindow().getDecorView().getHeight());

        // the reader scrolls through the article: recommendations, hot and newest comments
        RecyclerView list = app.top().findViewById(R.id.newsdetail_recyclerview);
        StringBuilder seen = new StringBuilder();
        // Makes at most 15 steps of 300 pixels, stopping early at the end of the list. The
        // description of the screen is appended at each step so that rows scrolled past are still
        // recorded.
        for (int i = 0; i < 15 && list.canScrollVertically(1); i++) {
            list.smoothScrollBy(0, 300);
            app.run(200);
            seen.append(AppDriver.describe(app.top()));
        }
        // Uses > 0 rather than >= 0, which is enough because the text never starts with these
        // rows.
        assertTrue(seen.toString(), seen.indexOf("Harga cabai turun menjelang akhir bulan") > 0);
        assertTrue(seen.toString(), seen.indexOf("[Komentar Populer] [5] [Budi] [Bagus, kota jadi lebih hijau.]") > 0);
        assertTrue(seen.toString(), seen.indexOf("[Komentar Terbaru]") > 0 && seen.indexOf("[Semoga terawat.]") > 0);
        // the first scroll reported the seconds read: the first reward shows in the dialog
        app.runUntil(() -> dialog(app.top(), CoinsDescriptionDialog.class) != null, 10000, "the reward dialog");
        // The first read of the article is expected to pay 20.
        assertEquals("+20 股份", text(dialog(app.top(), CoinsDescriptionDialog.class).getView(), R.id.text_coins));

        app.top().onBackPressed();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen");
        long after = balance(app);
        // Leaving the article and reading the Me tab again must show the balance raised by exactly
        // 20.
        assertEquals(before + 20, after);
    }

    @Test
    public void readingTheSameArticleAgainPaysNothingMore() {
        AppDriver app = startMain();
        open(app, "Jalur kereta", NewsDetailActivity.class);
        scrollDown(app);
        app.runUntil(() -> dialog(app.top(), CoinsDescriptionDialog.class) != null, 10000, "the reward dialog");
        app.top().onBackPressed();
        long before = balance(app);
        tab(app, 0);
        open(app, "Jalur kereta", NewsDetailActivity.class);
        // The toast shadow is cleared so that a null latest toast afterwards proves the second
        // read showed no reward toast.
        ShadowToast.reset();
        scrollDown(app);
        app.run(1500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        app.top().onBackPressed();
        // The balance must be the same as it was after the first read.
        assertEquals(before, balance(app));
    }

    @Test
    public void textSizeChosenInTheMoreDialogChangesTheArticleAndIsKept() {
        AppDriver app = startMain();
        open(app, "Kota menambah", NewsDetailActivity.class);
        TextView body = app.top().findViewById(R.id.medium_text_view);
        app.top().findViewById(R.id.module_video_comment_more).performClick();
        app.runUntil(() -> dialog(app.top(), DetailTextSizeDialog.class) != null, 5000, "the text size dialog");
        dialog(app.top(), DetailTextSizeDialog.class).getView().findViewById(R.id.textsize_especiallybig_click).performClick();
        // Picking the largest size must set the body text to 20sp.
        assertEquals(sp(20), body.getTextSize(), 0.01);
        app.top().onBackPressed();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen");

        open(app, "Harga cabai", NewsDetailActivity.class);
        // The size is kept: another article opens with a 20sp body and a 28sp title.
        assertEquals(sp(20), ((TextView) app.top().findViewById(R.id.medium_text_view)).getTextSize(), 0.01);
        assertEquals(sp(28), ((TextView) app.top().findViewById(R.id.news_detail_title)).getTextSize(), 0.01);
    }

    @Test
    public void jokeAndPictureTextRowsOpenTheirDetailScreensWithComments() {
        AppDriver app = startMain();
        // a joke row opens from its comment count
        row(app, "Guru: Kenapa kamu terlambat").findViewById(R.id.tv_commit).performClick();
        // The joke is opened from its comment-count view, not from the row itself.
        app.runUntil(() -> app.isOnTop(EpisodeActivity.class) && AppDriver.describe(app.top()).contains("Guru: Kenapa kamu terlambat?"),
                10000, "the joke");
        // Waits until the joke's comment "Hahaha!" shows.
        row(app, "Hahaha!");
        app.top().onBackPressed();

        open(app, "Tiga foto lucu pilihan", AltasActivity.class);
        row(app, "Komentar Terbaru");
        // a tap on the post's second image opens its album there
        ((RecyclerView) app.top().findViewById(R.id.rcv_altas_image)).getChildAt(1).findViewById(R.id.share_image_iv).performClick();
        app.runUntil(() -> app.isOnTop(AtlasDetailActivity.class) && text(app.top(), R.id.atlas_number).equals("2/3"),
                10000, "the album at the tapped image");
    }

    // ------------------------------------------------------------------

    /** A guest who taps an article's comment box is sent to the login screen, and logs in there. */
    private static void commentBoxSendsGuestToLogin(AppDriver app) {
        // The comment box gets a real touch event pair here instead of performClick.
        open(app, "Tim lokal", NewsDetailActivity.class);
        touch(app.top().findViewById(R.id.module_video_detail_add_comment));
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 10000, "the login screen");
        login(app);
    }

    @Test
    public void guestIsSentToLoginThenCommentsRepliesAndLikesStick() {
        AppDriver app = startMain();
        commentBoxSendsGuestToLogin(app);

        open(app, "Tim lokal", NewsDetailActivity.class);
        // The comment count is read before posting. Posting one comment and one reply should raise
        // it by 2 when the article is reopened.
        int count = Integer.parseInt(text(app.top(), R.id.module_video_comment_icon_redpoint));
        String mine = "Semangat tim " + System.nanoTime();
        send(app, mine);
        assertEquals("Sukses mengumumkan", ShadowToast.getTextOfLatestToast());
        row(app, mine);

        // a reply to another reader's comment
        row(app, "Ayo juara!").performClick();
        EditText box = app.top().findViewById(R.id.module_video_detail_add_comment);
        // Tapping another reader's comment turns it into a reply target, which the box's hint
        // names.
        assertEquals("@Dodi", box.getHint().toString());
        String reply = "Setuju " + System.nanoTime();
        box.setText(reply);
        app.top().findViewById(R.id.module_video_detail_comment_add_comment_send).performClick();
        app.runUntil(() -> "Sukses mengumumkan".equals(ShadowToast.getTextOfLatestToast()), 10000, "the reply posted");

        // a like counts once
        View dodi = row(app, "Ayo juara!");
        int likes = Integer.parseInt(text(dodi, R.id.module_video_detail_comment_item_likeNum));
        dodi.findViewById(R.id.module_video_detail_comment_item_like).performClick();
        app.runUntil(() -> text(row(app, "Ayo juara!"), R.id.module_video_detail_comment_item_likeNum).equals(String.valueOf(likes + 1)),
                10000, "the like counted");
        // A second tap on the like button is sent here. The final check expects likes + 1, so this
        // second tap must not count.
        row(app, "Ayo juara!").findViewById(R.id.module_video_detail_comment_item_like).performClick();
        app.run(500);

        // "expand" shows the root comment with all its replies, the new one too
        row(app, "Buka seleruh").performClick();
        app.runUntil(() -> app.isOnTop(AllCommentActivity.class) && AppDriver.describe(app.top()).contains("Ayo juara!"),
                10000, "the root comment");
        row(app, "Hadi");
        row(app, "Demo Menjawab Dodi " + reply);
        app.top().onBackPressed();
        // Two back presses close the comment screen and then the article.
        app.top().onBackPressed();

        // reopened: the comment, the reply count and the like stay
        open(app, "Tim lokal", NewsDetailActivity.class);
        // The reopened article must show both new comments in its count and the like that was
        // kept.
        assertEquals(String.valueOf(count + 2), text(app.top(), R.id.module_video_comment_icon_redpoint));
        row(app, mine);
        assertEquals(String.valueOf(likes + 1), text(row(app, "Ayo juara!"), R.id.module_video_detail_comment_item_likeNum));
    }

    @Test
    public void emptyCommentIsRefusedAndOwnCommentCannotBeAnswered() {
        AppDriver app = startMain();
        commentBoxSendsGuestToLogin(app);
        open(app, "Tim lokal", NewsDetailActivity.class);
        send(app, "");
        assertEquals("Komentar tak boleh kosong", ShadowToast.getTextOfLatestToast());
        String mine = "Milik saya " + System.nanoTime();
        send(app, mine);
        row(app, mine).performClick();
        assertEquals("Anda tak boleh balas komentar sendiri", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumShowsItsPhotosWithVipMarkCounterLikeAndShare() {
        AppDriver app = startMain();
        View album = row(app, "Pemandangan gunung");
        assertEquals(View.VISIBLE, album.findViewById(R.id.iv_vip).getVisibility());
        // a tap on its picture opens the album
        RecyclerView pictures = album.findViewById(R.id.rcv_beautiful_image);
        pictures.getChildAt(0).findViewById(R.id.share_image_iv).performClick();
        app.runUntil(() -> app.isOnTop(AtlasDetailActivity.class) && text(app.top(), R.id.atlas_number).equals("1/3"),
                10000, "the album");
        Activity atlas = app.top();
        ((ViewPager) atlas.findViewById(R.id.activity_atlas_viewpage)).setCurrentItem(2);
        assertEquals("3/3", text(atlas, R.id.atlas_number));
        int likes = Integer.parseInt(text(atlas, R.id.atlas_like_text));
        int shares = Integer.parseInt(text(atlas, R.id.share_number));
        atlas.findViewById(R.id.atlas_like_linear).performClick();
        app.runUntil(() -> text(atlas, R.id.atlas_like_text).equals(String.valueOf(likes + 1)), 10000, "the like");

        atlas.findViewById(R.id.atlas_share_linear).performClick();
        // The share sheet is a PopupWindow, read from the application's shadow.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_news_share_wechat).performClick();
        app.run(1000);
        atlas.onBackPressed();

        // Tapping the album row itself, not a picture in it, opens the album at its first photo.
        // The like and the share must both have stuck.
        row(app, "Pemandangan gunung").performClick();
        app.runUntil(() -> app.isOnTop(AtlasDetailActivity.class) && text(app.top(), R.id.atlas_number).equals("1/3"),
                10000, "the album again");
        assertEquals(String.valueOf(likes + 1), text(app.top(), R.id.atlas_like_text));
        assertEquals(String.valueOf(shares + 1), text(app.top(), R.id.share_number));
    }

    // ------------------------------------------------------------------

    @Test
    public void shareSheetsOfRowsAndDetailsReachTheTargets() {
        AppDriver app = startMain();
        // a joke row's share: "more" hands the link to the system share sheet
        row(app, "Ayah tidak pernah tersesat").findViewById(R.id.tv_share).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_news_share_more).performClick();
        // The "more" target starts a chooser whose EXTRA_INTENT carries the link of news 1103.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("page/news?newsId=1103"));

        // an article's share bar: copying the link
        open(app, "Harga cabai", NewsDetailActivity.class);
        app.top().findViewById(R.id.module_video_comment_share).performClick();
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_news_share_link).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy target puts the article link, for news 1002, on the system clipboard.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("page/news?newsId=1002"));
    }

    // ------------------------------------------------------------------

    @Test
    public void collectThenMyCommentsAndCollectionsListDeleteAndOpen() {
        AppDriver app = startMain();
        open(app, "Sekolah baru", NewsDetailActivity.class);
        // Collecting as a guest leads to the login screen. After logging in, the article is opened
        // again and collected.
        app.top().findViewById(R.id.module_video_comment_collect).performClick();
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 10000, "the login screen");
        login(app);
        open(app, "Sekolah baru", NewsDetailActivity.class);
        app.top().findViewById(R.id.module_video_comment_collect).performClick();
        app.runUntil(() -> "Berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()), 10000, "collected");
        String mine = "Catatan " + System.nanoTime();
        send(app, mine);
        app.top().onBackPressed();

        // Me -> comments and collections: my comment first
        tab(app, 3);
        app.top().findViewById(R.id.rlay_comment_and_collect).performClick();
        app.runUntil(() -> app.isOnTop(CollectionMainActivity.class), 10000, "my comments and collections");
        Activity mineScreen = app.top();
        row(app, mine);
        // The delete button is tapped before picking the comment row, and the fragment's bottom
        // confirm button deletes it.
        click(app, mineScreen.findViewById(R.id.iv_delete));
        row(app, mine).performClick();
        findFragmentView(mineScreen, R.id.module_user_comment_bottom_confirm).performClick();
        app.runUntil(() -> find(mineScreen.getWindow().getDecorView(), mine) == null, 10000, "my comment deleted");
        click(app, mineScreen.findViewById(R.id.comment_text_delete));

        // collections: the removed item only toasts, the collected one opens
        ((TabLayout) mineScreen.findViewById(R.id.tablayout_collection)).getTabAt(1).select();
        RecyclerView collected = (RecyclerView) findFragmentView(mineScreen, R.id.module_user_collection_recyclerview);
        row(app, "Lomba lari pagi dibatalkan", collected).performClick();
        assertEquals("Konten tsb telah dihapus atau offline", ShadowToast.getTextOfLatestToast());
        // Waits out the one-second tap guard before the next row tap.
        app.run(1100);
        row(app, "Sekolah baru", collected).performClick();
        app.runUntil(() -> app.isOnTop(NewsDetailActivity.class) && AppDriver.describe(app.top()).contains("Sekolah baru"),
                10000, "the collected article");
        app.top().onBackPressed();

        click(app, mineScreen.findViewById(R.id.iv_delete));
        row(app, "Sekolah baru", collected).performClick();
        findFragmentView(mineScreen, R.id.module_user_collection_bottom_confirm).performClick();
        app.runUntil(() -> find(mineScreen.getWindow().getDecorView(), "Sekolah baru") == null, 10000, "uncollected");
        // After the collected article is removed, the offline item must still be listed.
        row(app, "Lomba lari pagi dibatalkan", collected);
    }

    // ------------------------------------------------------------------ helpers

    private AppDriver startMain() {
        // Kept in the field so that muteScreens can reach this test's screens.
        AppDriver app = new AppDriver(false);
        this.app = app;
        return app.toMainScreen();
    }

    private static void tab(AppDriver app, int index) {
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen");
        ((TabLayout) app.top().findViewById(R.id.tablayout_home)).getTabAt(index).getCustomView().performClick();
        app.run(300);
    }

    /** The balance on the Me tab, once it has come from the backend. */
    private static long balance(AppDriver app) {
        // The Me tab is shown once its user ID line starts with "ID:". A further second lets the
        // balance arrive from the backend.
        tab(app, 3);
        app.runUntil(() -> text(app.top(), R.id.tv_user_id).startsWith("ID:"), 10000, "the Me tab");
        app.run(1000);
        // All non-digits are stripped before parsing. For example, "1.250" becomes 1250.
        return Long.parseLong(text(app.top(), R.id.btv_money_balance).replaceAll("\\D", ""));
    }

    /** Taps the row showing text and waits for the screen it opens to show its content. */
    private static void open(AppDriver app, String text, Class<? extends Activity> screen) {
        // Waits 1100 ms before tapping, because the feed ignores a tap that comes within a second
        // of the previous one.
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen");
        app.run(1100); // the feed takes no second tap within a second
        row(app, text).performClick();
        // Waits until the opened screen is on top and also shows the row's text, so its content
        // has loaded.
        app.runUntil(() -> app.isOnTop(screen) && AppDriver.describe(app.top()).contains(text), 10000, screen.getSimpleName());
    }

    /**
     * Expects the login screen to be on top. It logs in with fixed credentials and waits for the
     * main screen.
     */
    private static void login(AppDriver app) {
        Activity login = app.top();
        ((EditText) login.findViewById(R.id.login_account)).setText("081234567890");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "back on the main screen, logged in");
    }

    /** Types into the comment box of a detail screen and sends. */
    private static void send(AppDriver app, String text) {
        Activity detail = app.top();
        EditText box = detail.findViewById(R.id.module_video_detail_add_comment);
        touch(box);
        box.requestFocus();
        box.setText(text);
        // The toast shadow is cleared just before sending, so the wait below only ends on the
        // toast answering this send.
        ShadowToast.reset();
        detail.findViewById(R.id.module_video_detail_comment_add_comment_send).performClick();
        app.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000, "the answer to the comment");
        app.run(500);
    }

    private static void scrollDown(AppDriver app) {
        // Waits for the article's pictures to load before a 600-pixel scroll, which counts as the
        // first scroll.
        app.run(1500);
        RecyclerView list = app.top().findViewById(R.id.newsdetail_recyclerview);
        list.smoothScrollBy(0, 600);
        app.run(300);
    }

    /** A tap on a view bound by ButterKnife, which takes one tap per looper turn. */
    private static void click(AppDriver app, View v) {
        v.performClick();
        app.run(200);
    }

    private static void touch(View v) {
        // Both events share the same down time. The up event comes 50 ms after the down, at a
        // point 5 pixels into the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Returns the first fragment of the given class that already has a view, or null. This lets
     * runUntil poll until a dialog fragment has shown.
     */
    private static Fragment dialog(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Only fragments whose user-visible hint is set are searched, so the view comes from the page
     * currently shown. If no such view is found, it throws an AssertionError.
     */
    private static View findFragmentView(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint() && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no view " + id);
    }

    /**
     * Converts sp to pixels with the app's display metrics, so the result can be compared with
     * TextView.getTextSize.
     */
    private static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a shown list (a RecyclerView child) holding a text that starts with prefix; scrolls the list to it. */
    private static View row(AppDriver app, String prefix) {
        return row(app, prefix, null);
    }

    /**
     * A one-element array holds the found view because the polling lambda cannot assign a local
     * variable. On each poll without a match, the list scrolls down 200 pixels. At the end of the
     * list it jumps back to the top, so later polls search it again until the 15 s run out.
     */
    private static View row(AppDriver app, String prefix, RecyclerView in) {
        View[] found = new View[1];
        app.runUntil(() -> {
            View root = in != null ? in : app.top().getWindow().getDecorView();
            if ((found[0] = find(root, prefix)) == null) {
                RecyclerView list = in != null ? in : shownList(root);
                if (list != null && list.canScrollVertically(1)) {
                    list.scrollBy(0, 200);
                } else if (list != null) {
                    list.scrollToPosition(0);
                }
            }
            return found[0] != null;
        }, 15000, "a row showing " + prefix);
        View v = found[0];
        // Climbs from the matching TextView up to the view that is a direct child of a
        // RecyclerView, which is the row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list the user sees (a shown RecyclerView of some height). */
    private static RecyclerView shownList(View v) {
        // Searches depth-first for the first shown RecyclerView with a height above zero. Hidden
        // subtrees, such as pager pages that are not shown, are skipped.
        if (v instanceof RecyclerView && v.isShown() && v.getHeight() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = shownList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth-first and prunes any subtree that is not shown. It returns the first TextView
     * whose text starts with the prefix, or null.
     */
    private static View find(View v, String prefix) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), prefix);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
