/*
 * Checks that settings written during startup are kept and that the session id is renewed only
 * once a day has passed. The test reaches the main screen through TasksTest.mainScreen, then
 * drives SettingService directly and pauses and resumes the main activity, reading the outcome
 * from SharedPreferenceTool and ConfigSingleton.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.setting.SettingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Settings kept from the start, the daily session refresh. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
        TasksTest.freshProcess();
    }

    @Test
    public void settingsAreKeptAndTheSessionIsRenewedOnceADay() {
        AppDriver app = TasksTest.mainScreen();
        Activity main = app.top();
        SharedPreferenceTool prefs = SharedPreferenceTool.getInstance();
        assertEquals("Y", prefs.getString("file_setting", "activity_open", main));
        assertTrue(prefs.getString("file_setting", "uvt_setting_key", main).length() > 0);

        // the settings service stays usable: a second start, handed to the running service, loads them again
        ServiceController<SettingService> settings = Robolectric.buildService(SettingService.class).create().startCommand(0, 1);
        // The service counts as done loading once it stops itself after start id 1.
        app.runUntil(() -> shadowOf(settings.get()).isStoppedBySelf(), 10000, "the settings loaded");
        // Zeroing the load time means the wait below can only pass once the service writes it
        // again, so the second start is shown to reload.
        prefs.saveValue("file_setting", "is_loaddata_time", 0L, main);
        // Start id 2 reaches the same running service instance, as a second startService call
        // would.
        settings.startCommand(0, 2);
        app.runUntil(() -> prefs.getLong("file_setting", "is_loaddata_time", main) > 0, 10000, "the settings loaded again");

        // the same day: coming back keeps the session
        String sid = ConfigSingleton.INSTANCE.getSid();
        TasksTest.controller(app, main).pause().resume();
        // A second of app time leaves room for a renewal request, so an unchanged sid shows none
        // was made.
        app.run(1000);
        assertEquals(sid, ConfigSingleton.INSTANCE.getSid());

        // a day later: coming back renews it, and the renewed session is the same user's
        prefs.saveValue("resid_setting", "resid_task", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L, main);
        // With resid_task set 172,800,000 ms (two days) back, this resume counts as a later day
        // and must fetch a new sid.
        TasksTest.controller(app, main).pause().resume();
        app.runUntil(() -> !sid.equals(ConfigSingleton.INSTANCE.getSid()), 10000, "a new sid");
        assertEquals(ConfigSingleton.INSTANCE.getSid(), prefs.getLoginInfo(main).getSid());
        // The renewal stamps resid_task anew, within a minute of now.
        assertTrue(System.currentTimeMillis() - prefs.getLong("resid_setting", "resid_task", main) < 60000);
        String id = AccountTest.text(main, R.id.tv_user_id);
        AccountTest.meTab(app);
        // The same user id before and after visiting the Me tab shows the new sid belongs to the
        // same account.
        assertEquals(id, AccountTest.text(main, R.id.tv_user_id));
    }
}
