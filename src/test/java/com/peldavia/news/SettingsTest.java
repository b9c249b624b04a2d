/*
 * Robolectric tests that drive the settings screen through the AccountTest helpers and an
 * AppDriver, and each test runs after TestBackend.start(). The guest test checks the cache size,
 * clears the cache and opens the privacy page. The password test registers a new phone, changes
 * its password and logs back in with the new one. The version test swaps in its own BackendServer,
 * publishes a release on it and downloads that release. Every wait polls with runUntil and a
 * timeout, because the app finishes its work asynchronously.
 */
package com.peldavia.news;

import static com.peldavia.news.AccountTest.click;
import static com.peldavia.news.AccountTest.login;
import static com.peldavia.news.AccountTest.logout;
import static com.peldavia.news.AccountTest.newPhone;
import static com.peldavia.news.AccountTest.openFromMe;
import static com.peldavia.news.AccountTest.register;
import static com.peldavia.news.AccountTest.text;
import static com.peldavia.news.AccountTest.toMain;
import static com.peldavia.news.AccountTest.toast;
import static com.peldavia.news.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.peldavia.news.common.utils.FileUtils;
import com.peldavia.news.model.forget.UpdatePassActivity;
import com.peldavia.news.model.setting.PrivacyActivity;
import com.peldavia.news.model.setting.SettingActivity;
import com.peldavia.news.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The settings screen (cache, privacy, password, version check and upgrade, log out). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void backend() throws Exception {
        // Runs before each test so the app starts against the default test backend; the version
        // test reroutes it and restores it in its finally block.
        TestBackend.start();
    }

    @Test
    public void guestSeesCacheSizeClearsItAndReadsPrivacyButHasNoPasswordOrLogout() {
        AppDriver app = toMain();
        Activity settings = openFromMe(app, R.id.iv_settings_icon, SettingActivity.class);
        assertFalse(text(settings, R.id.setting_cacheSize).isEmpty());
        // Without a login, both the log-out row and the password row are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_UbahPassword).getVisibility());

        click(settings.findViewById(R.id.setting_clear));
        // Clearing is asynchronous, so the size label reading "0M" is the completion signal,
        // polled for up to 10 s.
        app.runUntil(() -> "0M".equals(text(settings, R.id.setting_cacheSize)), 10000, "the cache cleared");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.clear_success), toast());
        // The on-disk image cache folder under the app's cache directory must be either absent or
        // empty.
        File glideCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        assertFalse(glideCache.exists() && glideCache.list().length > 0);

        click(settings.findViewById(R.id.setting_openSecurity));
        app.runUntil(() -> app.isOnTop(PrivacyActivity.class), 10000, "the privacy policy");
        // Only the opening of the policy text is checked, not its full content.
        assertTrue(text(app.top(), R.id.privacy_text).startsWith("隐私政策"));
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTheNewOneLogsIn() {
        AppDriver app = toMain();
        String phone = newPhone();
        // Registering leaves the session logged in, which is why the log-out row must now be
        // visible.
        register(app, phone, "");
        Activity settings = openFromMe(app, R.id.iv_settings_icon, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_out).getVisibility());
        click(settings.findViewById(R.id.setting_UbahPassword));
        app.runUntil(() -> app.isOnTop(UpdatePassActivity.class), 10000, "the password screen");
        Activity pass = app.top();
        // The first attempt uses a wrong old password with a matching new pair, so only the old
        // password can cause the refusal, and the screen must stay open afterwards.
        type(pass, R.id.activity_forget_edit, "bukan-sandi");
        type(pass, R.id.update_password, "sandiBaru9");
        type(pass, R.id.update_com_password, "sandiBaru9");
        click(pass.findViewById(R.id.forget_next_btn));
        app.runUntil(() -> "Kata sandi lama salah".equals(toast()), 10000, "the wrong old password refused");
        assertFalse(pass.isFinishing());

        // Only the old-password field is retyped; the new and confirm fields keep their values
        // from the first attempt.
        type(pass, R.id.activity_forget_edit, AccountTest.PASSWORD);
        click(pass.findViewById(R.id.forget_next_btn));
        // The screen finishing is the success signal for the change.
        app.runUntil(pass::isFinishing, 10000, "the password changed");
        pass.finish();
        settings.finish();

        logout(app);
        // A login with the new password shows the change reached the backend.
        login(app, phone, "sandiBaru9");
    }

    @Test
    public void versionCheckSaysLatestUntilANewReleaseThenDownloadsIt() throws Exception {
        // Port 0 lets the system pick a free port, and TestBackend.use points the app at this
        // server for this test only.
        BackendServer server = BackendServer.start(0);
        TestBackend.use(server.baseUrl());
        try {
            AppDriver app = toMain();
            Activity settings = openFromMe(app, R.id.iv_settings_icon, SettingActivity.class);
            click(settings.findViewById(R.id.update_version));
            String latest = RuntimeEnvironment.getApplication().getString(R.string.version_string);
            // With no release published, the check answers with a toast equal to the
            // version_string resource.
            app.runUntil(() -> latest.equals(toast()), 10000, "no newer version");

            // Publishing 1.1.0 makes the next check offer an upgrade instead of the toast.
            server.release("1.1.0", "Versi baru tersedia");
            click(settings.findViewById(R.id.update_version));
            app.runUntil(() -> upgradeDialog() != null, 10000, "the upgrade dialog");
            Dialog dialog = upgradeDialog();
            // The dialog shows the published version with a "V" prefix, so "1.1.0" appears as
            // "V1.1.0".
            assertEquals("V1.1.0", ((android.widget.TextView) dialog.findViewById(R.id.tv_version_app_upgrade)).getText().toString());
            click(dialog.findViewById(R.id.tv_upgrade_app_upgrade));
            // The download is expected under a "download" folder, named after app_name with an
            // .apk suffix, and the test server serves "package 1.1.0" as its body.
            File apk = FileUtils.getFile("download" + File.separator
                    + RuntimeEnvironment.getApplication().getString(R.string.app_name) + ".apk");
            app.runUntil(() -> apk.exists() && apk.length() > 0, 10000, "the new version downloaded");
            assertEquals("package 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // The finally stops this server and restarts the default backend, even when an
            // assertion fails.
            server.stop();
            TestBackend.start();
        }
    }

    /**
     * Scans the dialogs Robolectric recorded as shown and returns the first one still showing that
     * holds the upgrade version label, or null; the same lookup serves as the polling condition
     * and as the way to fetch the dialog.
     */
    static Dialog upgradeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_version_app_upgrade) != null) {
                return d;
            }
        }
        return null;
    }
}
