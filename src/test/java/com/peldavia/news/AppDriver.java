package com.peldavia.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way the system would: runs the main looper while the
 * app's background requests come back, starts each activity and service that the app asks for,
 * and reports the screen on top.
 */
public class AppDriver {

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();
    private final boolean print;

    private static Object lastApplication;

    public AppDriver(boolean print) {
        this.print = print;
        if (RuntimeEnvironment.getApplication() != lastApplication) {
            lastApplication = RuntimeEnvironment.getApplication();
            freshProcess();
        }
    }

    /**
     * Robolectric gives each test a new application but keeps the statics of the app's classes:
     * a new test starts as a new process would, without the last test's subscribers, sid or
     * click guards.
     */
    private static void freshProcess() {
        try {
            set(butterknife.internal.DebouncingOnClickListener.class, null, "enabled", true);
            set(org.greenrobot.eventbus.EventBus.class, null, "defaultInstance", null);
            set(com.peldavia.news.config.ConfigSingleton.class, com.peldavia.news.config.ConfigSingleton.INSTANCE, "sid", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.peldavia.news.common.utils.RepeatedClickUtils.reset();
    }

    private static void set(Class<?> cls, Object target, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Starts the launcher as the home screen does. */
    public Activity launch(Intent intent) {
        return start(intent);
    }

    /** The intent the home screen sends to the launcher activity. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /**
     * Starts the app from the launcher up to the main screen as a user would: on a new install the
     * welcome pages are skipped and the category picker is confirmed as offered.
     */
    public AppDriver toMainScreen() {
        launch(launcherIntent());
        runUntil(() -> isOnTop(WelcomeActivity.class) || isOnTop(MainActivity.class), 30000, "the first screen");
        if (isOnTop(WelcomeActivity.class)) {
            top().findViewById(R.id.iv_jump).performClick();
            runUntil(() -> isOnTop(ChooseTypeActivity.class), 10000, "the category picker");
            RecyclerView types = top().findViewById(R.id.choosetype_recyclerview);
            runUntil(() -> types.getChildCount() > 0, 10000, "the categories");
            top().findViewById(R.id.choosetype_btn).performClick();
        }
        runUntil(() -> isOnTop(MainActivity.class), 10000, "the main screen");
        return this;
    }

    /** Runs the looper for about ms milliseconds of app time, following started screens and services. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds; fails after timeoutMs. */
    public void runUntil(BooleanSupplier condition, long timeoutMs, String what) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + describe(top()));
            }
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        followStarts();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts what the app asked the system for since the last step. */
    public void followStarts() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = runningSingleTask(cls, intent);
            if (controller != null) {
                controller.pause().newIntent(intent).resume();
            } else {
                controller = Robolectric.buildActivity(cls, intent).setup();
                stack.add(controller);
            }
            shadowOf(Looper.getMainLooper()).idle();
            String screen = describe(controller.get());
            screens.add(screen);
            if (print) {
                System.out.println("== screen: " + screen);
            }
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A singleTask screen that is already running takes the intent itself (onNewIntent), as the
     * system does, once the screens above it are closed.
     */
    private ActivityController<? extends Activity> runningSingleTask(Class<? extends Activity> cls, Intent intent)
            throws PackageManager.NameNotFoundException {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (int i = 0; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < stack.size(); i++) {
            Activity a = stack.get(i).get();
            if (cls.isInstance(a) && !a.isFinishing() && !a.isDestroyed()) {
                for (ActivityController<? extends Activity> above : stack.subList(i + 1, stack.size())) {
                    above.get().finish();
                }
                return stack.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top that has not finished. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    public <T extends Activity> boolean isOnTop(Class<T> cls) {
        Activity top = top();
        return top != null && cls.isInstance(top);
    }

    /** The activity class and the visible texts of its window. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(none)";
        }
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(" [").append(t.toString().trim().replace('\n', ' ')).append(']');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
