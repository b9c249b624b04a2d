/*
 * Robolectric tests of app start-up, each launched from the launcher intent through an AppDriver
 * after TestBackend.start(). The first test follows a fresh install through the welcome pages and
 * the category picker to the main screen. It checks that the guest sid is held both by
 * ConfigSingleton and in stored login info, then starts again and checks that neither setup screen
 * reappears. The second test points the app at a socket that drops every connection, checks that
 * the splash stays alone and paces its retries, then starts a BackendServer on that same port and
 * expects start-up to continue.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.splash.SplashActivity;
import com.peldavia.news.model.splash.WelcomeActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

/** Start-up and guest session. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void freshInstallGetsGuestSessionThenWelcomeCategoriesAndMain() {
        AppDriver app = new AppDriver(false);
        app.launch(AppDriver.launcherIntent());
        app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome pages");
        String sid = ConfigSingleton.INSTANCE.getSid();
        assertFalse("guest sid stored", TextUtils.isEmpty(sid));
        LoginNewBean login = SharedPreferenceTool.getInstance().getLoginInfo(app.top());
        // The stored login info must carry the same sid that the singleton holds.
        assertEquals(sid, login.getSid());

        app.top().findViewById(R.id.iv_jump).performClick();
        app.runUntil(() -> app.isOnTop(ChooseTypeActivity.class), 10000, "category picker");
        RecyclerView types = app.top().findViewById(R.id.choosetype_recyclerview);
        // Waits until the picker has laid out at least one category before confirming.
        app.runUntil(() -> types.getChildCount() > 0, 10000, "categories");
        app.top().findViewById(R.id.choosetype_btn).performClick();
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "main screen");

        // a later start of the same install goes straight to the main screen
        AppDriver again = new AppDriver(false);
        again.launch(AppDriver.launcherIntent());
        again.runUntil(() -> again.isOnTop(MainActivity.class), 30000, "main screen on the second start");
        // No entry in the second driver's screen list may be a welcome page or the category
        // picker.
        for (String screen : again.screens) {
            assertFalse(screen, screen.startsWith("WelcomeActivity") || screen.startsWith("ChooseTypeActivity"));
        }
    }

    @Test
    public void splashKeepsRetryingWhileTheBackendIsDown() throws Exception {
        // the address takes each connection and drops it at once, counting the tries
        ServerSocket down = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Counts the accepted connections; it is atomic because the test thread reads it while the
        // accept thread writes it.
        AtomicInteger tries = new AtomicInteger();
        Thread counter = new Thread(() -> {
            try {
                while (true) {
                    // Closing each connection at once makes every request from the app fail.
                    down.accept().close();
                    tries.incrementAndGet();
                }
            } catch (IOException closed) {
                // the test closed the socket
            }
        });
        // A daemon thread cannot keep the JVM alive while blocked in accept; closing the socket
        // later ends the loop through the IOException.
        counter.setDaemon(true);
        counter.start();
        TestBackend.use("http://127.0.0.1:" + down.getLocalPort() + "/");
        AppDriver app = new AppDriver(false);
        long start = SystemClock.uptimeMillis();
        app.launch(AppDriver.launcherIntent());
        // Advances 3 s of app time with the backend still unreachable.
        app.run(3000);
        assertTrue(app.isOnTop(SplashActivity.class));
        // The splash is the only screen shown so far.
        assertEquals(1, app.screens.size());
        // it pauses between tries (3 s of app time) rather than asking again at once
        long pauses = (SystemClock.uptimeMillis() - start) / 3000 + 1;
        assertTrue(tries + " tries in " + pauses + " pauses", tries.get() <= 2 * pauses);
        // Closing the socket frees the port, so BackendServer can bind the very address the app
        // already uses.
        down.close();
        // the same address answers again: the splash's next try gets the session
        BackendServer back = BackendServer.start(down.getLocalPort());
        try {
            // The 30 s limit leaves room for the splash's pause before its next try.
            app.runUntil(() -> app.isOnTop(WelcomeActivity.class), 30000, "welcome pages once the backend is back");
        } finally {
            back.stop();
            // Restores the default backend for later tests, even if the wait above fails.
            TestBackend.start();
        }
    }
}
