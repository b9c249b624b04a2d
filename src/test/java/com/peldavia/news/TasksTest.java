/*
 * Robolectric tests that drive the app from its feed or from a deep link into a task's detail
 * screen, and check that the action label, the intents it starts and the reward snackbar follow
 * the task's state. Before each test the backend is started and the snackbar queue is cleared.
 * Each test then builds an AppDriver, and the helpers work on its stack of ActivityControllers.
 * feed and findList locate the shown news list, rowOf finds a task's row in it, install registers
 * a package whose launcher resolves to OtherApp, and controller fetches an activity's controller
 * so a test can replay leaving and returning. WebBridgeTest calls several of these static helpers
 * too.
 */
package com.peldavia.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.task.CashWebActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.task.TaskWebActivity;
import com.peldavia.news.model.find.FindActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doing a task for points. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Runs before each test: the backend must be up before the app's first request, and the
     * snackbar queue must be empty before any screen shows one.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
        freshProcess();
    }

    /**
     * The design library's snackbar queue is a static that outlives each test's main looper (and
     * AppDriver's reset): start every test with a fresh one, as a new process would.
     */
    static void freshProcess() throws Exception {
        // Reflection reaches the private static field that holds the queue; if the class or field
        // name does not match the design library on the classpath, Class.forName or
        // getDeclaredField throws and every test fails in setup.
        Field queue = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
        queue.setAccessible(true);
        // A static field is set with a null target; setting it to null drops the queue that an
        // earlier test left behind.
        queue.set(null, null);
    }

    /**
     * Builds an AppDriver with false and brings it to the main screen; WebBridgeTest also starts
     * from here.
     */
    static AppDriver mainScreen() {
        return new AppDriver(false).toMainScreen();
    }

    /**
     * Searches the activity's whole window, so it returns whichever news list is shown at call
     * time, or null while none is.
     */
    static RecyclerView feed(Activity main) {
        return findList(main.getWindow().getDecorView());
    }

    static RecyclerView findList(View v) {
        // isShown rejects a list with this id that is hidden or sits in a hidden parent, so only
        // the list actually on screen matches.
        if (v instanceof RecyclerView && v.getId() == R.id.recycler_fragment_news_list && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Depth-first in child order: the first shown match wins, and a null from one subtree
            // only moves the search on to the next child.
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // Null for a leaf or a group with no shown match, which is why callers wait on feed(main)
        // != null before using it.
        return null;
    }

    /** A third-party app that the test's package manager has installed; launching it opens this screen. */
    public static class OtherApp extends Activity {
    }

    /**
     * Makes the app see pkg as installed and gives it a launcher activity, so launching the
     * package brings this test's OtherApp to the top where isOnTop can find it.
     */
    static void install(String pkg) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // This alone makes the package visible to package lookups, but it gives nothing to launch.
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = OtherApp.class.getName();
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        // Only an intent with ACTION_MAIN, CATEGORY_LAUNCHER and this package resolves to the
        // entry, and the entry resolves to OtherApp.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    /**
     * Finds the controller that built activity by identity in the driver's stack, so a test can
     * drive its lifecycle by hand; an activity not in the stack fails the test instead of
     * returning null.
     */
    static ActivityController<? extends Activity> controller(AppDriver app, Activity activity) {
        for (ActivityController<? extends Activity> c : app.stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError(activity + " not started");
    }

    static int rowOf(RecyclerView list, int taskId) {
        // The adapter is cast to BaseQuickAdapter to read its data list, so a list with any other
        // adapter type throws ClassCastException.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            NewsListBean row = (NewsListBean) rows.get(i);
            // A row counts only when its ad type is the string adType and its task id matches, so
            // a news row sharing the number is skipped; with the constant first, a null ad type
            // simply fails the match.
            if ("adType".equals(row.getAdType()) && row.getTaskId() == taskId) {
                return i;
            }
        }
        // -1 means no such row; tests use >= 0 to wait for a task to appear and < 0 to confirm it
        // has left the feed.
        return -1;
    }

    @Test
    public void appTaskFromTheFeedIsInstalledOpenedRewardedAndLeavesTheFeed() {
        AppDriver app = mainScreen();
        Activity main = app.top();
        // Both parts are rechecked on each pass, because feed(main) is null until the list is
        // shown and the task row arrives later from the backend.
        app.runUntil(() -> feed(main) != null && rowOf(feed(main), 503) >= 0, 20000, "task row in the feed");
        RecyclerView list = feed(main);
        int pos = rowOf(list, 503);
        // Scrolling and then running 300 ms gives the row a bound view holder;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(pos);
        app.run(300);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        app.runUntil(() -> app.isOnTop(TaskDetailActivity.class), 20000, "task detail");
        // Pausing and stopping main mirrors the system covering it with the detail screen, and the
        // later restart of main needs it to be stopped.
        controller(app, main).pause().stop();
        Activity detail = app.top();
        TextView action = detail.findViewById(R.id.tv_action_cash_detail);
        // The label only reads Pasang once the task has loaded, so the checks on title and loading
        // view wait for it.
        app.runUntil(() -> "Pasang".equals(action.getText().toString()), 10000, "task loaded");
        assertEquals("Pasang Kamus Kata dan buka 2 detik", ((TextView) detail.findViewById(R.id.tv_title_cash_detail)).getText().toString());
        assertEquals("the loading view gives way to the task", View.GONE, detail.findViewById(R.id.layout_temp).getVisibility());

        // not installed yet: the action opens the store page
        app.run(1000); // a tap within a second of the last one counts as a repeat
        // The run(1000) before this keeps the tap more than a second after the previous one, so it
        // is not dropped as a repeat. The store intent is then read from the application shadow's
        // queue of started activities.
        action.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kamuskata", store.getDataString());

        // the user installs it and comes back: the install is reported and the action opens the app
        install("com.example.kamuskata");
        // The full stop-and-restart cycle replays the return from the store; the label is then
        // expected to switch once the screen sees the package installed.
        controller(app, detail).pause().stop().restart().start().resume();
        app.runUntil(() -> "Buka Aplikasi".equals(action.getText().toString()), 10000, "open-app action");

        app.run(1000);
        action.performClick();
        app.runUntil(() -> app.isOnTop(OtherApp.class), 5000, "task app opened");
        // The reward is checked as text through AppDriver.describe(detail); the doubled space
        // after the plus sign is part of the expected string.
        app.runUntil(() -> AppDriver.describe(detail).contains("Hadiah poin +  200"), 15000, "reward snackbar");

        // back to the feed: the finished task is gone from it
        app.top().finish();
        // OtherApp was finished on the line before, so the back press closes the detail screen;
        // main was stopped when the detail opened, so it is brought back through restart, start
        // and resume.
        detail.onBackPressed();
        controller(app, main).restart().start().resume();
        // list is the same RecyclerView found earlier, so the wait needs the feed to reload into
        // it without task 503.
        app.runUntil(() -> rowOf(list, 503) < 0, 10000, "feed without the finished task");
        assertFalse(AppDriver.describe(main).contains("Pasang Kamus Kata"));
    }

    /**
     * Opens a task through the app's deep link, routed through SplashActivity as an outside
     * ACTION_VIEW intent would be. It then waits for the detail screen and for the marker string
     * in its text, idles a second so the first tap is not treated as a repeat, and returns the
     * detail activity.
     */
    static Activity openTask(AppDriver app, int taskId) {
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newssaku://open?fun=task_detail&taskId=" + taskId))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        app.runUntil(() -> app.isOnTop(TaskDetailActivity.class), 20000, "task detail " + taskId);
        Activity detail = app.top();
        app.runUntil(() -> AppDriver.describe(detail).contains("次下载"), 10000, "task " + taskId + " loaded");
        app.run(1000); // a tap within a second of the last one counts as a repeat
        return detail;
    }

    @Test
    public void popupTaskShowsItsStepsAndPageTasksOpenTheirPages() {
        AppDriver app = mainScreen();
        // The package is installed before the task opens, so task 501 shows its open-app label
        // straight away.
        install("com.android.calculator2");
        Activity detail = openTask(app, 501);
        TextView action = detail.findViewById(R.id.tv_action_cash_detail);
        assertEquals("Buka Aplikasi", action.getText().toString());
        action.performClick();
        // The tap does not launch the app; it shows a steps dialog, fetched as the latest dialog
        // the shadow has recorded.
        Dialog steps = ShadowDialog.getLatestDialog();
        assertTrue(steps.isShowing());
        TextView tip = steps.findViewById(R.id.tv_tip_taskstep_dialog);
        assertEquals("Buka aplikasi selama 10 detik untuk mendapat hadiah.", tip.getText().toString().trim());
        // The dialog's own action both dismisses it and leads on to the task's app.
        steps.findViewById(R.id.tv_action_taskstep_dialog).performClick();
        assertFalse(steps.isShowing());
        app.runUntil(() -> app.isOnTop(OtherApp.class), 5000, "the task's app");
        // after its 10 seconds the open is reported and paid
        app.runUntil(() -> AppDriver.describe(detail).contains("Hadiah poin +  300"), 20000, "reward snackbar");
        // Finishing OtherApp uncovers the detail screen before the next deep link is launched.
        app.top().finish();

        // a page task opens its page in the app
        Activity page = openTask(app, 502);
        ((TextView) page.findViewById(R.id.tv_action_cash_detail)).performClick();
        // Page tasks open in CashWebActivity rather than another app, with a longer 10 s limit for
        // the page to start.
        app.runUntil(() -> app.isOnTop(CashWebActivity.class), 10000, "task page");
        // WebBridgeTest.webView returns the first WebView in the window, and its shadow records
        // the last URL passed to it.
        String url = shadowOf(WebBridgeTest.webView(app.top().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("page/shop"));
        app.top().finish();

        // a special-event activity (Me > activities) opens in the task web screen
        Activity main = app.stack.stream().map(ActivityController::get).filter(a -> a instanceof MainActivity)
                .filter(a -> !a.isFinishing()).reduce((x, y) -> y).get();
        // main was picked as the last MainActivity in the stack that is not finishing, because the
        // deep links can leave more than one on the stack.
        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        // The last tab is opened by clicking its custom view, as a user tap would, rather than by
        // select(); run(500) lets the switch settle.
        tabs.getTabAt(tabs.getTabCount() - 1).getCustomView().performClick();
        app.run(500);
        main.findViewById(R.id.rlay_menemukan).performClick();
        app.runUntil(() -> app.isOnTop(FindActivity.class), 10000, "activities");
        RecyclerView list = app.top().findViewById(R.id.recycler_fragment_find);
        app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4, 10000, "the activities");
        // The list is measured and laid out by hand at 720 by 4000 px so that row 3 gets a view;
        // without a layout pass findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Row 3 is the fourth entry, which is why the wait above needs at least 4 items.
        list.getLayoutManager().findViewByPosition(3).performClick();
        app.runUntil(() -> app.isOnTop(TaskWebActivity.class), 10000, "special event page");
        url = shadowOf(WebBridgeTest.webView(app.top().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("page/rules"));
    }

    @Test
    public void comingBackBeforeTheOpenTimeEarnsNothing() {
        AppDriver app = mainScreen();
        install("com.example.kamuskata");
        Activity detail = openTask(app, 503);
        TextView action = detail.findViewById(R.id.tv_action_cash_detail);
        assertEquals("Buka Aplikasi", action.getText().toString());

        // the user glances at the app and comes straight back: the count stops, nothing is reported
        action.performClick();
        app.runUntil(() -> app.isOnTop(OtherApp.class), 5000, "task app opened");
        // Finishing OtherApp right after it opens and then replaying the detail's return models an
        // early return; the 4 s run checks that no reward arrives in that time.
        app.top().finish();
        controller(app, detail).pause().stop().restart().start().resume();
        app.run(4000);
        assertFalse(AppDriver.describe(detail).contains("Hadiah poin"));

        // staying the whole time earns the reward
        action.performClick();
        // A second open is needed, and this time OtherApp stays on top until the reward arrives.
        app.runUntil(() -> app.isOnTop(OtherApp.class), 5000, "task app opened again");
        app.runUntil(() -> AppDriver.describe(detail).contains("Hadiah poin +  200"), 15000, "reward snackbar");
    }
}
