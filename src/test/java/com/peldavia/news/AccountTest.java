/*
 * Robolectric tests that drive the account screens the way a user would. Each test starts from a
 * new install on the main screen through AppDriver and opens screens from the Me tab. It waits on
 * visible text, toasts and the login data saved by SharedPreferenceTool. SMS codes are read from
 * the "SMS code for" lines in the console text shared with TestBackend, which is started before
 * every test. Phone numbers come from a counter, so each registration creates a new user. The
 * avatar test registers the Gallery provider so the photo picker finds exactly one picture.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.ViewGroup;

import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.model.identity.IdentityAuthActivity;
import com.peldavia.news.model.identity.IdentityFailureActivity;
import com.peldavia.news.model.identity.IdentitySuccessActivity;
import com.peldavia.news.model.invite.InputInviteCodeActivity;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.user.UserEditActivity;
import com.peldavia.news.model.user.UserEditNameActivity;
import com.werb.pickphotoview.PickPhotoActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.forget.ForgetActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.login.RegisterActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Log in / register / forgotten password, phone, profile, inviter, real-name identity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * This password is used for every registration and login. The forgotten-password test checks
     * that it is refused after a reset.
     */
    static final String PASSWORD = "rahasia1";
    /**
     * Every read here holds the builder's own monitor while scanning it.
     */
    private static final StringBuilder CONSOLE = TestBackend.CONSOLE;
    /**
     * The counter is seeded from the clock so numbers differ between runs, and each increment
     * keeps them unique within a run. Example: a seed of 1234567 makes the first newPhone
     * "085701234568".
     */
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 10000000L);

    /**
     * Runs before each test, because every helper waits for replies and SMS lines from the
     * backend.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    // ------------------------------------------------------------------ helpers (the user's steps)

    static String newPhone() {
        // The modulo keeps eight digits and %08d pads them with zeros, so every number has 12
        // characters. realNameIsVerified relies on that length.
        return "0857" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** The last SMS code the stand-in printed for phone, or null. */
    static String smsCode(String phone) {
        synchronized (CONSOLE) {
            // The phone is inserted into the regex unescaped, which works only because it contains
            // nothing but digits.
            Matcher m = Pattern.compile("SMS code for " + phone + " \\(type \\d\\): (\\d+)").matcher(CONSOLE);
            String code = null;
            // Keeps the last match, so after a resend the newest code wins over older ones.
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }
    }

    /** Clicks send and waits for a new code to reach the "phone". */
    static String requestSms(AppDriver app, View send, String phone) {
        int from;
        synchronized (CONSOLE) {
            // The console length before the click marks where to search, so a code printed earlier
            // for the same phone does not end the wait.
            from = CONSOLE.length();
        }
        click(send);
        app.runUntil(() -> {
            synchronized (CONSOLE) {
                return CONSOLE.indexOf("SMS code for " + phone, from) >= 0;
            }
        }, 10000, "the SMS code for " + phone);
        // The send button's text turning into a number means the screen accepted the request and
        // started its count-down. The code is then read from the newest line.
        app.runUntil(() -> ((TextView) send).getText().toString().matches("\\d+.*"), 10000, "the count-down");
        return smsCode(phone);
    }

    /** A tap: the click, then the main looper runs what it posted (ButterKnife re-enables clicks so). */
    static void click(View v) {
        // performClick returns false when no click listener ran, so a missing or unbound handler
        // fails here rather than in a later wait.
        assertTrue("clickable: " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen above finished: the system brings the one below back to the front. */
    static void backTo(AppDriver app, Activity below) {
        for (ActivityController<? extends Activity> c : app.stack) {
            if (c.get() == below) {
                // Takes the lower screen through pause, stop, restart and resume, the lifecycle a
                // real return triggers, so its refresh-on-resume code runs.
                c.pause().stop().restart().resume();
            }
        }
    }

    /**
     * Sets the text directly without key events, so listeners on text changes still fire but
     * nothing else about typing is simulated.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new install's first start, up to the main screen. */
    static AppDriver toMain() {
        // Starts the app, then opens the Me tab, which every helper below expects as its starting
        // point.
        AppDriver app = new AppDriver(false).toMainScreen();
        meTab(app);
        return app;
    }

    static void meTab(AppDriver app) {
        TabLayout tabs = app.top().findViewById(R.id.tablayout_home);
        // Tab index 3 is the Me tab. The wait below proves it by the "ID:" text of the user id
        // row.
        click(tabs.getTabAt(3).getCustomView());
        app.runUntil(() -> text(app.top(), R.id.tv_user_id).startsWith("ID:"), 10000, "the Me tab");
    }

    /** Clicks a view of the Me tab and waits for the screen it opens. */
    static <T extends Activity> T openFromMe(AppDriver app, int row, Class<T> screen) {
        // The wait comes first because callers may arrive while a finishing screen is still on
        // top.
        app.runUntil(() -> app.isOnTop(MainActivity.class), 10000, "the main screen");
        click(app.top().findViewById(row));
        app.runUntil(() -> app.isOnTop(screen), 10000, screen.getSimpleName());
        // The cast gives callers the concrete screen type, so they can reach its fragment manager
        // or finish it.
        return screen.cast(app.top());
    }

    /** Guest on the Me tab: the login gate, then "Daftar" with phone, SMS code, password and inviter code. */
    static void register(AppDriver app, String phone, String inviteCode) {
        // For a guest, the user-info row leads to the login gate, and "Daftar" leads from there to
        // registration.
        click(openFromMe(app, R.id.rlay_user_info, LoginActivity.class).findViewById(R.id.login_daftar));
        app.runUntil(() -> app.isOnTop(RegisterActivity.class), 10000, "the register screen");
        Activity reg = app.top();
        type(reg, R.id.register_phone, phone);
        // The phone must already be typed, because the send button works on the field's current
        // number.
        String code = requestSms(app, reg.findViewById(R.id.register_send), phone);
        type(reg, R.id.register_sms_code, code);
        type(reg, R.id.register_pass, PASSWORD);
        type(reg, R.id.register_otherInviteCode, inviteCode);
        click(reg.findViewById(R.id.register_btn));
        awaitMe(app, phone);
    }

    /** Back on the main screen, the Me tab shows the phone of the logged-in user. */
    static void awaitMe(AppDriver app, String phone) {
        // Both conditions must hold: the main screen alone could still be showing the previous
        // guest.
        app.runUntil(() -> app.isOnTop(MainActivity.class) && phone.equals(text(app.top(), R.id.tv_bind_phone_result)),
                10000, "the Me tab of " + phone);
    }

    static void login(AppDriver app, String phone, String password) {
        Activity login = openFromMe(app, R.id.rlay_user_info, LoginActivity.class);
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, password);
        click(login.findViewById(R.id.login_btn));
        awaitMe(app, phone);
    }

    /** Me tab, gear, "log out": a new guest session shows on the Me tab. */
    static void logout(AppDriver app) {
        // The old user id is remembered so the wait can tell that a new guest session replaced it.
        // "belum" in the bind-phone row confirms no phone is bound.
        String before = text(app.top(), R.id.tv_user_id);
        click(openFromMe(app, R.id.iv_settings_icon, SettingActivity.class).findViewById(R.id.login_out));
        app.runUntil(() -> app.isOnTop(MainActivity.class) && !before.equals(text(app.top(), R.id.tv_user_id))
                && "belum".equals(text(app.top(), R.id.tv_bind_phone_result)), 10000, "the guest's Me tab");
    }

    static boolean loggedIn() {
        LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(RuntimeEnvironment.getApplication());
        // A missing saved login counts as logged out. Only the flag "Y" counts as logged in.
        return bean != null && "Y".equals(bean.getIsLoginType());
    }

    // ------------------------------------------------------------------

    @Test
    public void registerWithSmsCodeThenLogOutAndLogInWithPassword() {
        // After logging out and in again, the Me tab must show the same name and id that
        // registration produced.
        AppDriver app = toMain();
        // "请登录" is the guest's name label.
        assertEquals("请登录", text(app.top(), R.id.tv_user_name));
        String phone = newPhone();
        register(app, phone, "");
        assertTrue(loggedIn());
        String name = text(app.top(), R.id.tv_user_name);
        String id = text(app.top(), R.id.tv_user_id);
        assertNotEquals("请登录", name);

        logout(app);
        assertFalse(loggedIn());
        assertEquals("请登录", text(app.top(), R.id.tv_user_name));

        login(app, phone, PASSWORD);
        assertTrue(loggedIn());
        assertEquals(name, text(app.top(), R.id.tv_user_name));
        assertEquals(id, text(app.top(), R.id.tv_user_id));
    }

    /**
     * The mismatched confirmation must be refused on the phone before the matching pair resets the
     * password and logs the user in. The old password must then fail and the new one succeed.
     */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        AppDriver app = toMain();
        String phone = newPhone();
        register(app, phone, "");
        logout(app);

        Activity login = openFromMe(app, R.id.rlay_user_info, LoginActivity.class);
        click(login.findViewById(R.id.lt_main_title_right));
        app.runUntil(() -> app.isOnTop(ForgetActivity.class), 10000, "the forgotten-password screen");
        Activity forget = app.top();
        type(forget, R.id.activity_forget_edit, phone);
        type(forget, R.id.forget_sms_code, requestSms(app, forget.findViewById(R.id.register_send), phone));
        type(forget, R.id.update_password, "baru123");
        type(forget, R.id.update_com_password, "baru124");
        // Gives the forgotten-password screen window focus before its button is clicked.
        TasksTest.controller(app, forget).windowFocusChanged(true);
        click(forget.findViewById(R.id.forget_next_btn));
        assertEquals(forget.getString(R.string.two_no_str), toast());
        // The refusal must not leave a progress dialog covering the form.
        assertFalse("no progress dialog left over the form", ShadowDialog.getLatestDialog().isShowing());
        type(forget, R.id.update_com_password, "baru123");
        click(forget.findViewById(R.id.forget_next_btn));
        awaitMe(app, phone);
        assertTrue(loggedIn());

        logout(app);
        Activity again = openFromMe(app, R.id.rlay_user_info, LoginActivity.class);
        type(again, R.id.login_account, phone);
        type(again, R.id.login_password, PASSWORD);
        click(again.findViewById(R.id.login_btn));
        app.runUntil(() -> "Nomor atau kata sandi salah".equals(toast()), 10000, "the old password refused");
        assertTrue(app.isOnTop(LoginActivity.class));
        // Closing the login screen lets login() reopen it from the Me tab as usual.
        app.top().finish();
        login(app, phone, "baru123");
    }

    /**
     * Covers the checks made on the phone (empty account, empty password, empty phone, missing SMS
     * code) and the ones the server refuses (wrong code, unknown inviter). None of them logs the
     * user in.
     */
    @Test
    public void emptyFieldsWrongSmsCodeAndUnknownInviterAreRefused() {
        AppDriver app = toMain();
        Activity login = openFromMe(app, R.id.rlay_user_info, LoginActivity.class);
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.login_account_nonull), toast());
        type(login, R.id.login_account, "081299990000");
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.pass_no_null), toast());

        click(login.findViewById(R.id.login_daftar));
        app.runUntil(() -> app.isOnTop(RegisterActivity.class), 10000, "the register screen");
        RegisterActivity reg = (RegisterActivity) app.top();
        click(reg.findViewById(R.id.register_send));
        assertEquals(reg.getString(R.string.input_phone), toast());
        String phone = newPhone();
        type(reg, R.id.register_phone, phone);
        String code = requestSms(app, reg.findViewById(R.id.register_send), phone);
        type(reg, R.id.register_pass, PASSWORD);
        click(reg.findViewById(R.id.register_btn));
        assertEquals(reg.getString(R.string.register_input_code), toast());

        // Picks a code that surely differs from the real one: "1111" if the real one is "0000",
        // otherwise "0000".
        type(reg, R.id.register_sms_code, code.equals("0000") ? "1111" : "0000");
        click(reg.findViewById(R.id.register_btn));
        app.runUntil(() -> "Kode verifikasi salah".equals(toast()), 10000, "the wrong SMS code refused");

        type(reg, R.id.register_sms_code, code);
        type(reg, R.id.register_otherInviteCode, "TIDAKADA");
        click(reg.findViewById(R.id.register_btn));
        app.runUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("inviteCodeDialog") != null, 10000, "the invite-code dialog");
        // After the fragment appears, 200 ms more lets it set its tip text before it is read.
        app.run(200);
        DialogFragment dialog = (DialogFragment) reg.getSupportFragmentManager().findFragmentByTag("inviteCodeDialog");
        assertEquals("Kode undangan tidak valid", ((TextView) dialog.getView().findViewById(R.id.dialog_invite_tip)).getText().toString());
        assertFalse(loggedIn());
        assertTrue(app.isOnTop(RegisterActivity.class));
    }

    // ------------------------------------------------------------------

    @Test
    public void changePhoneWithSmsCodeAfterTheWarning() {
        AppDriver app = toMain();
        String phone = newPhone();
        register(app, phone, "");
        // This user already has a phone bound, so the screen opens in change mode.
        PhoneActivity screen = openFromMe(app, R.id.rlay_bind_phone, PhoneActivity.class);
        // change mode: the warning dialog comes first
        DialogFragment warning = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PhoneDialog");
        assertTrue(warning.getDialog().isShowing());
        click(warning.getView().findViewById(R.id.dialog_change_bind_ok));
        app.run(200);
        // Confirming the warning must keep the screen open for the new number.
        assertFalse(screen.isFinishing());

        String newPhone = newPhone();
        type(screen, R.id.phone_account, newPhone);
        String code = requestSms(app, screen.findViewById(R.id.register_send), newPhone);
        // During the count-down the send button must also be disabled, so a second request cannot
        // be made.
        app.runUntil(() -> !screen.findViewById(R.id.register_send).isEnabled()
                && text(screen, R.id.register_send).matches("\\d+.*"), 5000, "the count-down");
        type(screen, R.id.forget_sms_code, code);
        type(screen, R.id.phone_password, "ganti123");
        type(screen, R.id.phone_password_again, "ganti123");
        click(screen.findViewById(R.id.forget_next_btn));
        awaitMe(app, newPhone);

        logout(app);
        // Only the new phone and the new password can now log in.
        login(app, newPhone, "ganti123");
    }

    // ------------------------------------------------------------------

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newAvatarFromTheAlbumAndNewNicknameStay() throws Exception {
        AppDriver app = toMain();
        String phone = newPhone();
        register(app, phone, "");
        // Must run before the picker opens, so the media store holds the photo when the album
        // loads.
        File photo = galleryPhoto();
        UserEditActivity edit = openFromMe(app, R.id.rlay_user_info, UserEditActivity.class);
        app.runUntil(() -> phone.equals(text(edit, R.id.user_edit_phone_tip)), 10000, "the profile");

        click(edit.findViewById(R.id.user_edit_name));
        app.runUntil(() -> app.isOnTop(UserEditNameActivity.class), 10000, "the nickname screen");
        Activity name = app.top();
        type(name, R.id.user_edit_name_update, "Budi Santoso");
        click(name.findViewById(R.id.lt_main_title_right));
        app.runUntil(() -> name.isFinishing(), 10000, "the nickname saved");
        // The nickname screen finished, so the profile screen must be resumed by hand to refresh.
        backTo(app, edit);
        app.runUntil(() -> app.isOnTop(UserEditActivity.class) && "Budi Santoso".equals(text(edit, R.id.user_edit_name_tip)),
                10000, "the new nickname on the profile");

        click(edit.findViewById(R.id.edit_iamge));
        // This option of the picture dialog opens the album picker.
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.invite_detail_share_more);
        app.runUntil(() -> app.isOnTop(PickPhotoActivity.class), 10000, "the photo picker");
        Activity picker = app.top();
        RecyclerView grid = findRecycler(picker.getWindow().getDecorView());
        app.runUntil(() -> grid.getChildCount() == 2, 10000, "the album (camera cell + one photo)");
        click(grid.getChildAt(1));
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // is handed to the profile screen here.
        shadowOf(edit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The avatar URL only changes once the upload went through and the profile was saved.
        app.runUntil(() -> avatar().contains("/media/upload/"), 10000, "the new avatar saved and shown");
        // the photo, a camera-sized picture, keeps to the avatar's size: the last row stays within the window
        View last = edit.findViewById(R.id.user_edit_google);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue("the last row within the window", last.getHeight() > 0
                && at[1] + last.getHeight() <= edit.getWindow().getDecorView().getHeight());

        edit.finish();
        app.runUntil(() -> "Budi Santoso".equals(text(app.top(), R.id.tv_user_name)), 10000, "the nickname on the Me tab");
        String url = avatar();
        // The downloaded avatar must match the original PNG byte for byte, so the upload kept the
        // file unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(url));

        logout(app);
        login(app, phone, PASSWORD);
        assertEquals("Budi Santoso", text(app.top(), R.id.tv_user_name));
        // The avatar URL survives a logout and login, so it is stored on the server.
        assertEquals(url, avatar());
    }

    /** The avatar URL the Me tab last loaded. */
    static String avatar() {
        UserInfoBean info = SharedPreferenceTool.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
        // Returns an empty string instead of null, so callers can call contains on the result at
        // any time.
        return info == null || info.getAvatar() == null ? "" : info.getAvatar();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree has none.
     */
    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1 at the end of the stream, collecting the whole response
            // body.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** One picture in the device's gallery (MediaStore), readable by the app. */
    static File galleryPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "IMG_0001.png");
        // A solid 1280×1280 picture, the size of a camera photo, which the layout check in the
        // avatar test measures against.
        Bitmap bitmap = Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is set before the provider is registered, because every query reads it.
        Gallery.path = file.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY sends the app's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The permission is granted so the picker can read the album without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return file;
    }

    /** The device's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the path cannot be
         * passed in.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns the same single row with the DATA column set to path, whatever
            // the uri, projection, selection or sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes to the media store change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------

    @Test
    public void inviterCodeIsBoundOnceAndAWrongOneShowsTheDialog() {
        AppDriver app = toMain();
        register(app, newPhone(), "");
        // The first user's own invite code is taken from its saved login, so it is a code the
        // server knows.
        String inviterCode = SharedPreferenceTool.getInstance().getLoginInfo(app.top()).getInviteCode();
        logout(app);
        String phone = newPhone();
        register(app, phone, "");
        // A user registered without an inviter sees the row for entering one.
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.rlay_enter_invite_code).getVisibility());
        InputInviteCodeActivity screen = openFromMe(app, R.id.rlay_enter_invite_code, InputInviteCodeActivity.class);
        // An unknown code must open the invite-code dialog with the refusal text, and "done"
        // closes it, leaving the screen open for another try.
        type(screen, R.id.user_edit_name_update, "SALAH9");
        click(screen.findViewById(R.id.dialog_invite_commit));
        app.runUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("inviteCodeDialog") != null, 10000, "the invite-code dialog");
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("inviteCodeDialog");
        app.run(200);
        assertEquals("Kode undangan tidak valid", ((TextView) dialog.getView().findViewById(R.id.dialog_invite_tip)).getText().toString());
        click(dialog.getView().findViewById(R.id.dialog_invite_done));

        type(screen, R.id.user_edit_name_update, inviterCode);
        click(screen.findViewById(R.id.dialog_invite_commit));
        // Once a valid code is accepted, the row disappears on the Me tab.
        app.runUntil(() -> app.isOnTop(MainActivity.class)
                && app.top().findViewById(R.id.rlay_enter_invite_code).getVisibility() == View.GONE, 10000, "the row gone");
        assertEquals("Kode undangan berhasil dipakai", toast());

        logout(app);
        login(app, phone, PASSWORD);
        // The row stays hidden after logging in again, so the binding is kept on the server.
        assertEquals(View.GONE, app.top().findViewById(R.id.rlay_enter_invite_code).getVisibility());
    }

    // ------------------------------------------------------------------

    @Test
    public void realNameIsVerifiedAndShownOnTheSuccessScreen() {
        AppDriver app = toMain();
        String phone = newPhone();
        register(app, phone, "");
        // "未认证" is the state shown before any verification.
        assertEquals("未认证", text(app.top(), R.id.tv_real_name_result));
        Activity auth = openFromMe(app, R.id.rlay_real_name, IdentityAuthActivity.class);
        // The 12-character phone supplies its last 10 characters. Example: "085701234568" gives
        // "3171" + "5701234568" + "01" = "3171570123456801".
        String idCard = "3171" + phone.substring(2, 12) + "01"; // 16 digits, unique per user
        type(auth, R.id.login_identityname, "Siti Aminah");
        type(auth, R.id.login_identity, idCard.substring(0, 15));
        click(auth.findViewById(R.id.login_identity_btn));
        assertEquals("请输入正确身份证号码", toast()); // fewer than 16 characters: refused on the phone
        type(auth, R.id.login_identity, idCard);
        click(auth.findViewById(R.id.login_identity_btn));
        // A valid ID returns to the Me tab with "已认证".
        app.runUntil(() -> app.isOnTop(MainActivity.class) && "已认证".equals(text(app.top(), R.id.tv_real_name_result)),
                10000, "the verified state on the Me tab");

        logout(app);
        login(app, phone, PASSWORD);
        assertEquals("已认证", text(app.top(), R.id.tv_real_name_result));
        Activity done = openFromMe(app, R.id.rlay_real_name, IdentitySuccessActivity.class);
        // The success screen loads the stored name and ID after a fresh login, so both were saved
        // on the server.
        app.runUntil(() -> "Siti Aminah".equals(text(done, R.id.login_identityname)), 10000, "the verified data");
        assertEquals(idCard, text(done, R.id.login_identity));
    }

    @Test
    public void anIdThatDoesNotCheckOutLeadsToTheFailureScreen() {
        AppDriver app = toMain();
        register(app, newPhone(), "");
        Activity auth = openFromMe(app, R.id.rlay_real_name, IdentityAuthActivity.class);
        type(auth, R.id.login_identityname, "Siti Aminah");
        // Sixteen characters pass the length check on the phone, so only the server's check can
        // refuse this ID.
        type(auth, R.id.login_identity, "ABCDEFGHIJKLMNOP");
        click(auth.findViewById(R.id.login_identity_btn));
        app.runUntil(() -> app.isOnTop(MainActivity.class) && "信息校验失败".equals(text(app.top(), R.id.tv_real_name_result)),
                10000, "the failed state on the Me tab");
        Activity failed = openFromMe(app, R.id.rlay_real_name, IdentityFailureActivity.class);
        assertEquals("实名信息校验失败", text(failed, R.id.fail_content));
        // From the failure screen, reset leads back to the verification form.
        click(failed.findViewById(R.id.login_identity_reset));
        app.runUntil(() -> app.isOnTop(IdentityAuthActivity.class), 10000, "the form again");
    }
}
