package com.peldavia.news;

import com.peldavia.news.server.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the backend stand-in on a loopback port, points the app at it (HttpConfig's
 * news.api.url setting) and launches SplashActivity under Robolectric ({@link LaunchSession}).
 * Usage: mvn -q test-compile exec:exec@launch
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("news.api.url", server.baseUrl());
        System.out.println("backend stand-in: " + server.baseUrl());
        Result result = new JUnitCore().run(Request.aClass(LaunchSession.class));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        server.stop();
        System.out.println("launcher: " + (result.wasSuccessful() ? "OK" : "FAILED") + " in " + result.getRunTime() + " ms");
        // Robolectric's main thread is not a daemon thread: the JVM would never end on its own.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
