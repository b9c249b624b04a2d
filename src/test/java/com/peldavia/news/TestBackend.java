package com.peldavia.news;

import com.peldavia.news.common.http.HttpClient;
import com.peldavia.news.server.BackendServer;

/**
 * One backend stand-in per test JVM on a loopback port; the app is pointed at it through
 * HttpConfig's news.api.url setting. (Robolectric may load this class once per sandbox, so the
 * address is kept in the system property, which all sandboxes share.)
 */
public final class TestBackend {
    private static final String KEY = "news.api.url";

    /** What the stand-in printed since this class was loaded: each call, and the SMS codes it "sends". */
    public static final StringBuilder CONSOLE = new StringBuilder();

    static {
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (CONSOLE) {
                    CONSOLE.append((char) b);
                }
            }
        }, true));
    }

    private TestBackend() {
    }

    public static synchronized String start() throws Exception {
        if (System.getProperty("news.test.backend") == null) {
            BackendServer server = BackendServer.start(0);
            System.setProperty("news.test.backend", server.baseUrl());
        }
        use(System.getProperty("news.test.backend"));
        return System.getProperty(KEY);
    }

    /** Points the app at url from its next request on (the Retrofit instance is built anew). */
    public static void use(String url) {
        System.setProperty(KEY, url);
        HttpClient.retrofit = null;
    }
}
