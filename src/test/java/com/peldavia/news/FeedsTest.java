package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.episode.AltasActivity;
import com.peldavia.news.model.episode.EpisodeActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.news.NewsFragment;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.type.ChannelActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Browsing the feeds by channel, managing channels, row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class FeedsTest {

    /**
     * Title of the recommendation channel's first row: its presence marks the first page as
     * loaded, and it must stay at index 0 after a refresh.
     */
    private static final String TOP = "Kota menambah 20 taman baru tahun ini";

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    /** The News tab's strip, the first page under its top news with task slots, pull to refresh, paging to the end. */
    @Test
    public void newsTabShowsChannelsFeedRefreshAndPages() {
        AppDriver app = startMain();
        SlidingTabLayout strip = app.top().findViewById(R.id.tablayout_news);
        // The initial strip holds these six channels in this order; the channel manager test
        // starts from the same list.
        assertEquals(Arrays.asList("Rekomendasi", "Berita", "Hiburan", "Olahraga", "Lucu", "Otomotif"), stripTitles(strip));
        RecyclerView list = shownList(app);
        app.runUntil(() -> rowTitles(list).contains(TOP), 15000, "the first page");
        assertEquals(TOP, rowTitles(list).get(0));
        // The tip reports the size of the page just loaded: 20 items on the first load.
        assertEquals("Beritasaku merekomendasikan 20 berita", tip(list));
        // a task row (getListByCatalog, through TaskService) fills the slot after every advertiseInterval (5) rows
        app.runUntil(() -> "task_detail".equals(data(list).get(5).getOpenType()), 10000, "the task slot");
        // The task row shows its description along with its title.
        assertTrue(texts(rowWith(app, list, "Pasang aplikasi Kalkulator")).contains("Pasang aplikasi Kalkulator dan buka 10 detik"));
        // Five news rows take positions 0 to 4, so the first task slot sits at adapter position 5.
        assertEquals(5, list.getChildAdapterPosition(rowWith(app, list, "Pasang aplikasi Kalkulator")));
        list.scrollToPosition(0);
        app.run(200);
        // The first page's ids are recorded only to tell refreshed items apart below.
        Set<Integer> firstPage = newsIds(list);

        pullDown(list);
        // Index 0 holds TOP both before and after the refresh, so index 1 is the first place a new
        // item can show.
        app.runUntil(() -> !firstPage.contains(data(list).get(1).getNewsId()), 10000, "the refreshed list");
        // The refresh brings 8 items, not another 20.
        assertEquals("Beritasaku merekomendasikan 8 berita", tip(list));
        assertEquals(TOP, rowTitles(list).get(0));

        // Each pass scrolls to the last adapter position to trigger the next page and waits 1.5 s;
        // the loop ends on the first pass that adds no items, i.e. once the channel has no more
        // pages.
        int rows;
        do {
            rows = data(list).size();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.run(1500);
        } while (data(list).size() > rows);
        // Only news items and topList entries are kept; other ad types, such as task slots, carry
        // no news id to check.
        List<Integer> ids = new ArrayList<>();
        for (NewsListBean b : data(list)) {
            if (b.getAdType() == null || b.getAdType().equals("topList")) {
                ids.add(b.getNewsId());
            }
        }
        // A duplicate would mean a page overlapped the refreshed items or an earlier page.
        assertEquals("each item once", new HashSet<>(ids).size(), ids.size());
        assertTrue(ids.contains(1042)); // the channel's oldest item came with the last page
    }

    /** A row tap starts the screen its openType names, with the row's ids. */
    @Test
    public void rowTapsOpenTheScreenOfTheirOpenType() {
        AppDriver app = startMain();
        RecyclerView list = shownList(app);
        app.runUntil(() -> rowTitles(list).contains(TOP), 15000, "the first page");
        // tap consumes the started intent, so the detail screen is checked by its extras but never
        // actually started.
        Intent news = tap(app, rowWith(app, list, "Jalur kereta"));
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(1006, news.getIntExtra("news_id", 0));
        assertEquals("news", news.getStringExtra("open_type"));
        // The joke row is tapped on its tv_commit view, not on the row itself.
        Intent joke = tap(app, rowWith(app, list, "Ayah dan GPS").findViewById(R.id.tv_commit));
        assertEquals(EpisodeActivity.class.getName(), joke.getComponent().getClassName());
        assertEquals(1103, joke.getIntExtra("news_id", 0));
        Intent atlas = tap(app, rowWith(app, list, "Foto-foto lucu"));
        assertEquals(AltasActivity.class.getName(), atlas.getComponent().getClassName());
        assertEquals(1201, atlas.getIntExtra("news_id", 0));
        Intent album = tap(app, rowWith(app, list, "Pemandangan gunung"));
        assertEquals(AtlasDetailActivity.class.getName(), album.getComponent().getClassName());
        // The album's id is matched in the extras' string form, so no extra key is pinned down.
        assertTrue(album.getExtras().toString(), album.getExtras().toString().contains("1301"));
        Intent task = tap(app, rowWith(app, list, "Pasang aplikasi Kalkulator"));
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getExtras().toString(), task.getExtras().toString().contains("501"));
        Intent promo = tap(app, rowWith(app, list, "Baca halaman promo")); // a task without reward opens its page
        assertEquals(WebActivity.class.getName(), promo.getComponent().getClassName());
        assertTrue(promo.getStringExtra("web_url"), promo.getStringExtra("web_url").endsWith("page/shop"));

        // The video feed is reached by switching the main tabs to index 1.
        RecyclerView videos = videoTab(app);
        Intent video = tap(app, rowWith(app, videos, "Paduan suara anak"));
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getExtras().toString(), video.getExtras().toString().contains("2002"));
    }

    /** A channel with nothing in it, and the stand-in down: the error view, then retry once it is back. */
    @Test
    public void emptyChannelThenBackendDownShowsErrorAndRetryWorks() throws Exception {
        BackendServer own = BackendServer.start(0);
        String url = own.baseUrl();
        TestBackend.use(url);
        try {
            AppDriver app = startMain();
            RecyclerView first = shownList(app);
            app.runUntil(() -> rowTitles(first).contains(TOP), 15000, "the first page");
            SlidingTabLayout strip = app.top().findViewById(R.id.tablayout_news);
            ((ViewGroup) strip.getChildAt(0)).getChildAt(5).performClick(); // Otomotif
            // The Otomotif channel has no items, so only the no-update tip appears and no rows are
            // laid out.
            app.runUntil(() -> "没有更新~".equals(tip(shownList(app))), 10000, "the no-news tip");
            assertTrue(rowTitles(shownList(app)).isEmpty());

            // With the backend stopped, switching to the video tab must fail its load and show the
            // error view.
            own.stop();
            TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
            tabs.getTabAt(1).getCustomView().performClick();
            View error = tempLayoutOf(app).findViewById(R.id.layout_error);
            app.runUntil(() -> error.isShown(), 15000, "the error view");
            own = BackendServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
            tempLayoutOf(app).findViewById(R.id.nonetwork_try).performClick(); // the error page's retry
            app.runUntil(() -> shownList(app) != null && rowTitles(shownList(app)).contains("Penampilan gitar akustik"), 15000, "the video feed after retry");
            // The same error view instance goes hidden once the retried load succeeds.
            assertFalse(error.isShown());
        } finally {
            // own was reassigned on restart, so this stops whichever server is current, including
            // the first one when a failure occurs before the restart.
            own.stop();
            TestBackend.start();
        }
    }

    /** "+" opens my channels and the others; moves are stored by the stand-in and the strip follows; a tap returns to the channel. */
    @Test
    public void channelManagerMovesChannelsAndTheStripFollows() {
        AppDriver app = startMain();
        RecyclerView list = shownList(app);
        app.runUntil(() -> rowTitles(list).contains(TOP), 15000, "the first page");
        Activity channels = openChannels(app);
        GridView mine = channels.findViewById(R.id.userGridView);
        GridView others = channels.findViewById(R.id.otherGridView);
        assertEquals(Arrays.asList("Rekomendasi", "Berita", "Hiburan", "Olahraga", "Lucu", "Otomotif"), cells(mine));
        // Channels not in the user's list show in the second grid.
        assertEquals(Arrays.asList("Galeri", "Teknologi"), cells(others));

        // Enters edit mode, where item clicks add or remove channels instead of opening them.
        channels.findViewById(R.id.my_category_tip_edit_iv).performClick();
        others.performItemClick(others.getChildAt(1), 1, 1); // + Teknologi
        mine.performItemClick(mine.getChildAt(2), 2, 2); // Hiburan x
        app.run(1000);
        // the recommendation channel can't be removed: no "×", and a tap on it, still editing, only leaves
        assertEquals(Arrays.asList("Rekomendasi", "Berita ×", "Olahraga ×", "Lucu ×", "Otomotif ×", "Teknologi ×"), cells(mine));
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        app.runUntil(() -> app.isOnTop(MainActivity.class), 5000, "the main screen");
        SlidingTabLayout strip = app.top().findViewById(R.id.tablayout_news);
        // The strip is rebuilt after returning to the main screen, so the test waits until the
        // added channel appears.
        app.runUntil(() -> stripTitles(strip).contains("Teknologi"), 10000, "the strip reloaded");
        assertEquals(Arrays.asList("Rekomendasi", "Berita", "Olahraga", "Lucu", "Otomotif", "Teknologi"), stripTitles(strip));

        // the stand-in kept the move: the channel screen loads it back; a tap (no change) goes to that channel
        Activity again = openChannels(app);
        // A set is compared because the order of the other channels after a move is not pinned
        // down.
        assertEquals(new HashSet<>(Arrays.asList("Galeri", "Hiburan")), new HashSet<>(cells((GridView) again.findViewById(R.id.otherGridView))));
        GridView mineAgain = again.findViewById(R.id.userGridView);
        // After the moves, Teknologi is cell 5 of my channels; outside edit mode a tap opens that
        // channel.
        mineAgain.performItemClick(mineAgain.getChildAt(5), 5, 5);
        app.runUntil(() -> app.isOnTop(MainActivity.class), 5000, "the main screen");
        app.runUntil(() -> shownList(app) != null && rowTitles(shownList(app)).contains("Tips menghemat baterai ponsel"), 10000, "the Teknologi channel");
        // The news pager shows page 5, the same index the channel has in the strip.
        assertEquals(5, ((android.support.v4.view.ViewPager) app.top().findViewById(R.id.viewpager_news)).getCurrentItem());
    }

    /** Like shows the stand-in's count (a second vote is refused); "x" hides with a reason; report opens the complaint page, then toasts its result. */
    @Test
    public void rowActionsLikeHideAndReport() throws Exception {
        AppDriver app = startMain();
        RecyclerView list = shownList(app);
        app.runUntil(() -> rowTitles(list).contains(TOP), 15000, "the first page");
        View joke = rowWith(app, list, "Ayah dan GPS");
        // The count is read before the click so the new count can be checked as one higher.
        int likes = Integer.parseInt(((TextView) joke.findViewById(R.id.tv_like)).getText().toString());
        joke.findViewById(R.id.tv_like).performClick();
        // The row is looked up again on each poll because a rebind may replace the view held
        // earlier.
        app.runUntil(() -> ((TextView) rowWith(app, list, "Ayah dan GPS").findViewById(R.id.tv_like)).getText().toString()
                .equals(String.valueOf(likes + 1)), 10000, "the new like count");
        // A vote against, after a like, is refused with a toast.
        rowWith(app, list, "Ayah dan GPS").findViewById(R.id.tv_unlike).performClick();
        app.runUntil(() -> "Anda sudah memberi penilaian".equals(ShadowToast.getTextOfLatestToast()), 10000, "the refusal");

        rowWith(app, list, "Harga cabai").findViewById(R.id.iv_dislike_news_0_3).performClick();
        app.run(500);
        // The hide dialog is added to the channel page's child fragment manager under this tag,
        // not to the activity's.
        DialogFragment hide = (DialogFragment) shownPage(app).getChildFragmentManager().findFragmentByTag("deleteItemDialog");
        RecyclerView reasons = hide.getDialog().findViewById(R.id.choosetype_recyclerview);
        // More than one laid-out reason row means the reasons list has been filled.
        app.runUntil(() -> reasons.getChildCount() > 1, 5000, "the reasons");
        // all four reasons show in full in the dialog
        app.run(300);
        // A reason counts as fully shown when its visible rect on screen is as tall as the view,
        // so none is clipped by the dialog's bounds.
        for (int i = 0; i < 4; i++) {
            Rect shown = new Rect();
            View reason = reasons.getChildAt(i);
            assertTrue("reason " + i, reason != null && reason.getGlobalVisibleRect(shown) && shown.height() == reason.getHeight());
        }
        // texts puts a space after each TextView's text, so the result is trimmed before
        // comparing.
        assertEquals("Konten berulang", texts(reasons.getChildAt(1)).trim());
        reasons.getChildAt(1).performClick();
        hide.getDialog().findViewById(R.id.deleteitem_ok).performClick();
        // Adapter data is checked rather than laid-out rows, so the item must be gone from the
        // list, not just scrolled off screen.
        app.runUntil(() -> !titles(list).contains("Harga cabai turun menjelang akhir bulan"), 10000, "the row removed");
        // later pages leave it out: the Berita channel's first page
        SlidingTabLayout strip = app.top().findViewById(R.id.tablayout_news);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        // Strip index 1 opens the Berita channel, whose first page would otherwise include the
        // hidden item.
        app.runUntil(() -> shownList(app) != null && titles(shownList(app)).contains("Jalur kereta baru mulai beroperasi"), 10000, "the Berita channel");
        assertFalse(titles(shownList(app)).contains("Harga cabai turun menjelang akhir bulan"));

        RecyclerView videos = videoTab(app);
        // The share button opens a dialog that holds the report entry.
        rowWith(app, videos, "Paduan suara anak").findViewById(R.id.iv_share).performClick();
        app.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_report).performClick();
        app.runUntil(() -> app.isOnTop(WebActivity.class), 10000, "the complaint page");
        // The complaint page URL carries the video's id, 2002.
        assertTrue(app.top().getIntent().getStringExtra("web_url").endsWith("page/report?newsId=2002"));
        // the page's first reason, as the user taps it there
        String page = get(shadowOf(findWeb(app.top().getWindow().getDecorView())).getLastLoadedUrl());
        // The page is fetched over HTTP from the WebView's last loaded URL, and the first link
        // whose href contains reason= stands for the user's choice.
        Matcher reason = Pattern.compile("href='([^']*reason=[^']*)'").matcher(page);
        assertTrue(page, reason.find());
        get(reason.group(1).replace("&amp;", "&"));
        // Closing the complaint page returns to the main screen.
        app.top().finish();
        app.run(500);
        rowWith(app, shownList(app), "Paduan suara anak").findViewById(R.id.iv_share).performClick();
        app.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_report).performClick();
        // Opening report again shows the result of the choice made earlier as a toast, while the
        // main screen stays on top.
        app.runUntil(() -> "Laporan diterima: Hoaks".equals(ShadowToast.getTextOfLatestToast()), 10000, "the earlier result");
        assertTrue(app.isOnTop(MainActivity.class));
    }

    // ------------------------------------------------------------------ helpers

    private static AppDriver startMain() {
        // Waits until a feed list exists on screen; its rows may still be loading.
        AppDriver app = new AppDriver(false).toMainScreen();
        app.runUntil(() -> shownList(app) != null, 15000, "the feed");
        return app;
    }

    private static RecyclerView videoTab(AppDriver app) {
        TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
        tabs.getTabAt(1).getCustomView().performClick();
        // More than one title is required so that rowWith finds loaded video rows and not a
        // partial list.
        app.runUntil(() -> shownList(app) != null && rowTitles(shownList(app)).size() > 1, 15000, "the video feed");
        return shownList(app);
    }

    private static Activity openChannels(AppDriver app) {
        app.top().findViewById(R.id.channel_add).performClick();
        app.runUntil(() -> app.isOnTop(ChannelActivity.class), 5000, "the channel screen");
        Activity channels = app.top();
        GridView mine = channels.findViewById(R.id.userGridView);
        GridView others = channels.findViewById(R.id.otherGridView);
        // Both grids must have cells before the screen is handed back, since the caller reads them
        // right away.
        app.runUntil(() -> mine.getChildCount() > 0 && others.getChildCount() > 0, 10000, "the channels");
        return channels;
    }

    /** Clicks v and returns the screen the app asked for (not started here); waits out the app's double-tap guard. */
    private static Intent tap(AppDriver app, View v) {
        // The intent is pulled from the queue here, before AppDriver.followStarts can see it, so
        // the screen is never started.
        v.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        // Running a second of app time lets the app's repeated-click guard expire before the next
        // tap.
        app.run(1000);
        return next;
    }

    /** The channel page on screen, in the main tab on screen. */
    private static Fragment shownPage(AppDriver app) {
        for (Fragment tab : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            // Only the visible NewsFragment tab is searched, then only its child page that is
            // visible and has a view; with none found, null is returned, as during a tab switch.
            if (tab instanceof NewsFragment && tab.getUserVisibleHint()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint() && page.getView() != null) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    private static RecyclerView shownList(AppDriver app) {
        // Any top screen other than MainActivity yields null, which the wait conditions treat as
        // not yet shown.
        Fragment page = app.top() instanceof MainActivity ? shownPage(app) : null;
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycler_fragment_news_list);
    }

    /** The state view of the main tab on screen (its own, not a channel page's). */
    private static View tempLayoutOf(AppDriver app) {
        for (Fragment tab : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewsFragment && tab.getUserVisibleHint()) {
                // The state view is child 1 of the frame two levels above the news pager, so this
                // depends on the tab's layout nesting.
                ViewGroup frame = (ViewGroup) tab.getView().findViewById(R.id.viewpager_news).getParent().getParent();
                return frame.getChildAt(1);
            }
        }
        throw new AssertionError("no news tab on screen");
    }

    @SuppressWarnings("unchecked")
    private static List<NewsListBean> data(RecyclerView list) {
        // The cast assumes every feed adapter is a BaseQuickAdapter holding NewsListBean items.
        return (List<NewsListBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static Set<Integer> newsIds(RecyclerView list) {
        Set<Integer> ids = new HashSet<>();
        for (NewsListBean b : data(list)) {
            ids.add(b.getNewsId());
        }
        return ids;
    }

    /** Titles of all the list's items. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (NewsListBean b : data(list)) {
            out.add(b.getTitle());
        }
        return out;
    }

    /** Titles shown by the rows laid out now. */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows whose title view is hidden or empty, such as rows without a title, are skipped.
            if (t instanceof TextView && t.isShown() && ((TextView) t).getText().length() > 0) {
                out.add(((TextView) t).getText().toString());
            }
        }
        return out;
    }

    /** The text of the tip that shows over the list for 2 s, last shown. */
    private static String tip(RecyclerView list) {
        // The channel page's root is four parents above the list, so this depends on the page's
        // layout nesting.
        View page = (View) list.getParent().getParent().getParent().getParent();
        ViewGroup tip = page.findViewById(R.id.tip_view);
        // The tip's first child holds its text, which stays readable after the tip hides, so the
        // last tip shown can still be checked.
        return ((TextView) tip.getChildAt(0)).getText().toString();
    }

    private static List<String> stripTitles(SlidingTabLayout strip) {
        List<String> out = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The strip's first child holds one TextView per channel tab, in strip order.
            out.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static List<String> cells(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid cell is a TextView; in edit mode removable cells show a trailing "×".
            out.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The row of the list whose item's title starts with prefix, scrolled to the top, where rows above it that grow can't push it out. */
    private static View rowWith(AppDriver app, RecyclerView list, String prefix) {
        List<NewsListBean> items = data(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle() != null && items.get(i).getTitle().startsWith(prefix)) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                app.run(200);
                for (int c = 0; c < list.getChildCount(); c++) {
                    if (list.getChildAdapterPosition(list.getChildAt(c)) == i) {
                        return list.getChildAt(c);
                    }
                }
            }
        }
        throw new AssertionError("no row " + prefix + " in " + titles(list));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            // Every TextView's text is followed by a space, so texts from nested views stay apart
            // for contains checks.
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static WebView findWeb(View v) {
        // Depth-first, the first WebView found is returned, or null when the tree holds none.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes the whole stream a single token; an empty body gives an empty
            // string.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** A finger pulling the list down from its top, past the refresh distance, and letting go. */
    private static void pullDown(RecyclerView list) {
        // The list's direct parent is expected to be the SwipeRefreshLayout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 50, then 20 moves every 30 px from 60 to 630, then up at 650: a 600 px pull,
        // with event times following the y values.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        // the spinner's move animation, whose end starts the refresh, runs as frames are drawn
        finishAnimations(refresh);
        // Idling runs what the finished spinner animation posted, starting the refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the view animations under v to their end and tells each view, as drawing frames does. */
    private static void finishAnimations(View v) {
        // Each view's own animation is finished, then the tree is walked, so nested spinners are
        // reached as well.
        Animation a = v.getAnimation();
        if (a != null) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The first call starts the animation at now; the second, 10,000 ms later, is taken to
            // be past its end.
            a.getTransformation(now, new Transformation());
            a.getTransformation(now + 10000, new Transformation());
            try {
                // onAnimationEnd is protected, so it is reached through reflection; the call still
                // dispatches to any override, as a frame draw would.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof ViewGroup) {
            // Children are walked after their parent, covering the whole tree below the refresh
            // layout.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
