// Stand-in for Umeng common's UMConfigure (served as com.umeng.sdk:common:1.5.3, not taken: its
// classes fail the desktop JVM's verifier (VerifyError) and, once past that, reach for public
// hosts from background threads and write outside the sandbox). Keeps the settings; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = context != null;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
