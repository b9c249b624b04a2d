/*
 * Robolectric tests that drive the app through an AppDriver against TestBackend, covering the
 * lucky-box reward, the wallet and its record lists, and buying phone credit with the balance. The
 * helpers force a layout pass on RecyclerViews so their rows exist as children, match row texts as
 * whole bracketed texts, and tap the card list and its footer button with waits sized to the app's
 * tap guards. Most tests log in from the Me tab, read the starting balance, act, then recheck it
 * on other screens. The Me tab is left and reopened before rechecking so that it reloads the
 * balance.
 */
package com.peldavia.news;

import static com.peldavia.news.MeTabTest.back;
import static com.peldavia.news.MeTabTest.dialogText;
import static com.peldavia.news.MeTabTest.fetch;
import static com.peldavia.news.MeTabTest.login;
import static com.peldavia.news.MeTabTest.meTab;
import static com.peldavia.news.MeTabTest.money;
import static com.peldavia.news.MeTabTest.open;
import static com.peldavia.news.MeTabTest.tab;
import static com.peldavia.news.MeTabTest.text;
import static com.peldavia.news.MeTabTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.pulsa.PulsaActivity;
import com.peldavia.news.model.pulsa.PulsaRecordActivity;
import com.peldavia.news.model.user.UserBillListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lucky box, the wallet and its records, phone credit bought with the balance. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Runs before every test, so each one starts with the backend up and the click guard cleared.
     * Without the reset, the first tap of a new test could fall inside the previous test's window
     * and be dropped.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
        // the app's double-tap guard keeps its last tap time in a static, which outlives a test's clock
        com.peldavia.news.common.utils.RepeatedClickUtils.reset();
    }

    /**
     * Reads the balance text on whatever screen is on top, so it only works while the main screen
     * with the Me tab is shown. MeTabTest.money turns that text into a number.
     */
    static long balance(AppDriver app) {
        return money(text(app.top(), R.id.btv_money_balance));
    }

    /** The texts of the rows a list shows, top to bottom. */
    static String rows(RecyclerView list) {
        // A RecyclerView that was never drawn may have no children yet, so it is measured and laid
        // out at an exact 720 by 4000 pixels first. The tall height lets a long list lay out many
        // rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Builds one line per child row, in child order, from MeTabTest.texts. hasRow later splits
        // this string on the newlines.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(MeTabTest.texts(list.getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    static RecyclerView cardList(Activity pulsa) {
        return pulsa.findViewById(R.id.recycler_view_fragment_pulsa);
    }

    /** Taps the card row whose value reads value, then "submit". */
    static void pick(AppDriver app, String value) {
        // The list is laid out first so its rows exist before they are scanned.
        RecyclerView list = cardList(app.top());
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The value is matched as a whole bracketed text. For example, "5.000" matches a row
            // showing "[5.000]" but not one showing "[25.000]".
            if (MeTabTest.texts(row).contains("[" + value + "]")) {
                row.performClick();
                app.run(1100); // the footer button drops taps less than a second apart
                commit(app);
                return;
            }
        }
        // On a miss, the failure message lists every row the list shows.
        throw new AssertionError("no card of Rp " + value + " in " + rows(list));
    }

    /** The list's footer button "Kirim". */
    static void commit(AppDriver app) {
        // The footer button is found inside the list, so the list is laid out again first to make
        // sure the footer row exists.
        RecyclerView list = cardList(app.top());
        rows(list);
        list.findViewById(R.id.pulsa_footer_commit).performClick();
        app.run(300);
    }

    /** Whether a row of the list shows all the texts. */
    static boolean hasRow(RecyclerView list, String... texts) {
        // A row matches only if it contains every given text, each one bracketed. With no texts at
        // all, the first line matches, even for an empty list, because "".split gives one empty
        // line.
        for (String row : rows(list).split("\n")) {
            boolean all = true;
            for (String t : texts) {
                all &= row.contains("[" + t + "]");
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Presses the positive button of the most recently shown dialog. The cast fails if that dialog
     * is not a MaterialDialog.
     */
    static void confirm(AppDriver app) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.run(300);
    }

    /**
     * Opens the phone-credit screen from the Me tab's convert row. It then polls for up to 10 s
     * until the card list is visible, has an adapter, and holds more than two items.
     */
    static PulsaActivity pulsa(AppDriver app) {
        PulsaActivity pulsa = open(app, R.id.rlay_convert, PulsaActivity.class);
        app.runUntil(() -> cardList(pulsa).getVisibility() == View.VISIBLE && cardList(pulsa).getAdapter() != null
                && cardList(pulsa).getAdapter().getItemCount() > 2, 10000, "the phone-credit cards");
        return pulsa;
    }

    // ------------------------------------------------------------------

    @Test
    public void luckyBoxOpensIntoTheBalanceAndItsRecordThenCountsDownAgain() {
        // The box's count-down must be hidden at the start, meaning the box can be opened. The
        // dialog is then expected to name the reward of 25.
        AppDriver app = meTab();
        login(app);
        long before = balance(app);
        Activity main = app.top();
        assertTrue(main.findViewById(R.id.tv_lucky_box_open_time).getVisibility() != View.VISIBLE);

        main.findViewById(R.id.iv_lucky_box).performClick();
        app.runUntil(() -> dialogText().contains("25"), 10000, "the lucky box dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.open_lucky_ok).performClick();
        // a new count-down from the stand-in's box time
        app.runUntil(() -> main.findViewById(R.id.tv_lucky_box_open_time).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_lucky_box_open_time).matches(".*\\d+:\\d\\d.*"), 10000, "the new count-down");
        // while it counts down, a tap opens nothing
        main.findViewById(R.id.iv_lucky_box).performClick();
        app.run(1000);
        // An empty dialog text shows that no new dialog opened during the count-down.
        assertEquals("", dialogText());

        // the reward sticks: balance on the Me tab after a refresh, and a record in the wallet
        tab(app, 0);
        // Switching to the first tab and back to the Me tab (index 3) makes the Me tab show the
        // balance again.
        tab(app, 3);
        app.runUntil(() -> balance(app) == before + 25, 10000, "the reward in the balance");
        // The yesterday row opens the wallet's record screen, and page 1 of its pager holds the
        // record rows.
        UserBillListActivity bills = open(app, R.id.llay_yesterday_stock, UserBillListActivity.class);
        app.runUntil(() -> hasRow(list(bills, 1), "Kotak keberuntungan", "+25"), 10000, "the box's record");
    }

    /**
     * Takes the page's fragment from the pager adapter. If that fragment's view is not created
     * yet, it returns a new empty RecyclerView, so hasRow finds nothing and runUntil keeps polling
     * instead of failing on null.
     */
    static RecyclerView list(UserBillListActivity bills, int page) {
        android.support.v4.view.ViewPager pager = bills.findViewById(R.id.viewpager_login);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView() == null ? new RecyclerView(bills) : f.getView().findViewById(R.id.recycler_view_fragment_pulsa);
    }

    // ------------------------------------------------------------------

    @Test
    public void walletShowsTheBalanceOfTheMeTabAndTheStandInsRecords() {
        AppDriver app = meTab();
        login(app);
        // The balance is captured exactly as the Me tab prints it, and the wallet must show that
        // same text as one whole text.
        String shown = text(app.top(), R.id.btv_money_balance);
        UserBillListActivity bills = open(app, R.id.llay_money_balance, UserBillListActivity.class);
        app.runUntil(() -> MeTabTest.texts(bills.getWindow().getDecorView()).contains("[" + shown + "]"), 10000,
                "the balance from userBalance");
        back(app);
        // the income rows open the records page of the stand-in
        UserBillListActivity income = open(app, R.id.rlay_total_income, UserBillListActivity.class);
        // The total-income row opens the same record screen, and page 1 must list the
        // opening-balance row of +30.000.
        app.runUntil(() -> hasRow(list(income, 1), "Saldo awal", "+30.000"), 10000, "the records");
    }

    // ------------------------------------------------------------------

    @Test
    public void pulsaBoughtWithTheBalanceLowersItOnEveryScreenAndShowsInTheRecords() throws Exception {
        AppDriver app = meTab();
        login(app);
        long before = balance(app);
        PulsaActivity pulsa = pulsa(app);
        // The screen's header must show the same balance that the Me tab read.
        app.runUntil(() -> money(text(pulsa, R.id.pulsa_price)) == before, 10000, "the balance header");

        pick(app, "5.000");
        assertTrue(dialogText(), dialogText().length() > 0);
        confirm(app);
        app.runUntil(() -> dialogText().contains("提交成功"), 10000, "the submitted dialog");
        // Buying the 5.000 card is expected to take 5500 off the balance. For example, a balance
        // of 30000 drops to 24500.
        app.runUntil(() -> money(text(pulsa, R.id.pulsa_price)) == before - 5500, 10000, "the lower balance");

        // the records icon opens the stand-in's record page, which lists the purchase
        PulsaRecordActivity records = open(app, R.id.btnRight, PulsaRecordActivity.class);
        // The record screen is a WebView. Its last loaded URL must start with IHttpUrl.recordUrl,
        // and the page is fetched again to check its text.
        String url = shadowOf(web(records)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(IHttpUrl.recordUrl));
        assertTrue(fetch(url).contains("Pulsa Rp 5.000 ke " + MeTabTest.SEED_PHONE));
        // Two back presses leave the record screen and then the phone-credit screen, returning to
        // the main screen.
        back(app);
        back(app);
        tab(app, 0);
        tab(app, 3);
        app.runUntil(() -> balance(app) == before - 5500, 10000, "the lower balance on the Me tab");
    }

    @Test
    public void pulsaRefusesWhatTheBalanceDoesNotCover() {
        AppDriver app = meTab();
        login(app);
        PulsaActivity pulsa = pulsa(app);
        // a card the stand-in marks as not covered: its hint, and no purchase
        long before = money(text(pulsa, R.id.pulsa_price));
        // The 50.000 card is expected to show a low-balance hint instead of a confirmation.
        pick(app, "50.000");
        assertTrue(dialogText(), dialogText().contains("Saldo kurang"));
        ShadowDialog.getLatestDialog().dismiss();

        // the selection stays after a purchase: buying the same card again until the balance no longer
        // covers it, the stand-in refuses and its message shows in the error dialog
        long left = money(text(pulsa, R.id.pulsa_price));
        // Picks the largest card that the remaining balance still covers, using the card's value
        // plus 500 as the bar. For example, 30000 picks "25.000", 12000 picks "10.000", and 8000
        // picks "5.000".
        String card = left >= 25500 ? "25.000" : left >= 10500 ? "10.000" : "5.000";
        pick(app, card);
        // Makes at most 8 purchase attempts. After each success, the dialog is dismissed and the
        // footer is pressed again without re-picking, which relies on the selected card staying
        // selected.
        for (int i = 0; i < 8 && !dialogText().contains("Saldo tidak cukup"); i++) {
            confirm(app);
            app.run(1500);
            if (dialogText().contains("提交成功")) {
                ShadowDialog.getLatestDialog().dismiss();
                commit(app);
            }
        }
        assertTrue(dialogText(), dialogText().contains("Saldo tidak cukup"));
        long after = money(text(pulsa, R.id.pulsa_price));
        // The balance must have fallen below its starting value, so at least one purchase went
        // through, and it must never go negative.
        assertTrue(after + " < " + before, after < before && after >= 0);
    }

    @Test
    public void pulsaOfAGuestWithoutPhoneAsksToLogInFirst() {
        // No login is done here, so the screen must show its bind-phone state instead of the card
        // list. Tapping that state leads to the login screen.
        AppDriver app = meTab();
        PulsaActivity pulsa = open(app, R.id.rlay_convert, PulsaActivity.class);
        app.runUntil(() -> pulsa.findViewById(R.id.temp_empty).getVisibility() == View.VISIBLE, 10000, "the bind-phone state");
        assertEquals(View.GONE, cardList(pulsa).getVisibility());
        pulsa.findViewById(R.id.layout_empty).performClick();
        app.runUntil(() -> app.isOnTop(LoginActivity.class), 10000, "the login screen");
    }
}
