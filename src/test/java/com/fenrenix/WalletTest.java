package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.fenrenix.activity.AddBankCardActivity;
import com.fenrenix.activity.BankCardActivity;
import com.fenrenix.activity.BindingActivity;
import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.TradeRecordActivity;
import com.fenrenix.activity.WalletActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.activity.WithdrawActivity;
import com.fenrenix.activity.WithdrawRecordActivity;
import com.fenrenix.commen.Account;
import com.fenrenix.datasource.domain.BankCardInfo;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallet: balance and cards, bank cards, add a card, withdraw and its records, trade record, rule pages. */
public class WalletTest extends AppTest {

    /** Logs the driver in from a later start and opens the wallet from the home screen's menu. */
    private static WalletActivity wallet(String phone) {
        savedLogin();
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        // Stores this phone with PASSWORD as the saved account, so the one helper can log in
        // either seeded driver.
        PreferencesUtil.getInstance().persistentAccount(RuntimeEnvironment.getApplication(), new Account(phone, PASSWORD));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LoginActivity login = next(guide, LoginActivity.class);
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // Waits until the application holds the driver's info from the home screen's request
        // before using the menu.
        waitFor("the driver's info", () -> ((FenreNix) main.getApplication()).getUserInfo() != null);
        // clickMenuItem returns true only when the activity handled item 3, which must open the
        // wallet.
        assertTrue(shadowOf(main).clickMenuItem(3));
        WalletActivity wallet = next(main, WalletActivity.class);
        // The balance shows as "¥" plus the double's string form, e.g. 500.0 gives "¥500.0".
        waitFor("the balance", () -> text(wallet, R.id.tv_money).equals("¥" + server.balance(phone)));
        // The cards come in their own answer and show nothing on this screen.
        waitFor("the cards", () -> server.quietFor(100));
        return wallet;
    }

    private static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view showing exactly this text (or the first of the type when text is null) under root. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // With a non-null text, type must be a TextView or a subclass of it, or the cast throws
        // ClassCastException; the first match in pre-order wins.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches, which lets callers such as assertNotNull test for
        // absence.
        return null;
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The decor view holds the dialog's whole content, so find can reach its fields, rows and
        // buttons.
        return dialog.getWindow().getDecorView();
    }

    /** The bank card list opened afresh from the wallet: what the server holds now. */
    private static ListView cardList(WalletActivity wallet) {
        click(wallet, R.id.cv_bank);
        BankCardActivity bank = next(wallet, BankCardActivity.class);
        ListView list = (ListView) bank.findViewById(R.id.lv_content);
        // The screen asks twice (created, then resumed): both answers are in before the test goes on.
        waitFor("the cards", () -> list.getAdapter() != null && server.quietFor(100));
        return list;
    }

    /** "下一步", then the password dialog's "确定" with this password. */
    private static void nextWithPassword(WithdrawActivity withdraw, String password) {
        click(withdraw, R.id.tv_next_btn);
        // The latest dialog is the password dialog that 下一步 just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog is its password field.
        find(dialogView(), EditText.class, null).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click, which sends the withdraw request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsBalanceAndCards() {
        WalletActivity wallet = wallet(PHONE);
        // The card count is taken from a freshly opened list, so it matches what the server holds
        // now.
        int cards = cardList(wallet).getAdapter().getCount();
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        List<?> sent = (List<?>) withdraw.getIntent().getSerializableExtra("BANK_INFO_KEY");
        assertEquals(cards, sent.size());
        // tv_can_withdraw shows String.valueOf of the double balance, e.g. "500.0", without the
        // "¥".
        assertEquals(String.valueOf(server.balance(PHONE)), text(withdraw, R.id.tv_can_withdraw));
        String first = ((BankCardInfo) sent.get(0)).getBank_number();
        // The card is shown by its last four digits: "6222020012345678901" shows as "8901".
        assertEquals(first.substring(first.length() - 4), text(withdraw, R.id.tv_bank_card_num));
    }

    @Test
    public void bankCardsListAndDelete() {
        WalletActivity wallet = wallet(PHONE);
        ListView list = cardList(wallet);
        int before = list.getAdapter().getCount();
        // A child index equals the adapter position here only because the list starts at the top
        // and every row fits on the screen.
        View row = list.getChildAt(before - 1);
        assertTrue(((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString().endsWith("银行"));
        row.findViewById(R.id.tv_unbound).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("解除绑定成功");
        // The open list drops the row as soon as the toast shows, and a list freshly loaded from
        // the server agrees.
        assertEquals(before - 1, list.getAdapter().getCount());
        assertEquals(before - 1, cardList(wallet).getAdapter().getCount());
    }

    @Test
    public void addBankCardGoesOnToBinding() {
        WalletActivity wallet = wallet(PHONE);
        ListView list = cardList(wallet);
        int before = list.getAdapter().getCount();
        // The list's context is the BankCardActivity that hosts it.
        BankCardActivity bank = (BankCardActivity) list.getContext();
        click(bank, R.id.cv_bank);
        AddBankCardActivity add = next(bank, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("张师傅");
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6225880012345678" + (100 + before));
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) add.findViewById(R.id.et_phone)).setText(PHONE);
        click(add, R.id.btn_add);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        next(add, BindingActivity.class);
        // The new card is on the server, not only in the form's screen.
        assertEquals(before + 1, cardList(wallet).getAdapter().getCount());
    }

    @Test
    public void addBankCardFormChecksShowTheirMessages() {
        // Opened directly, without a login: every case here is refused by the form before anything
        // is sent.
        AddBankCardActivity add = open(AddBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class));
        EditText name = (EditText) add.findViewById(R.id.et_name);
        EditText card = (EditText) add.findViewById(R.id.et_card_num);
        EditText bankName = (EditText) add.findViewById(R.id.et_bank_name);
        EditText phone = (EditText) add.findViewById(R.id.et_phone);
        // Eighteen digits are refused as a wrong card number.
        card.setText("622588001234567890");
        click(add, R.id.btn_add);
        assertEquals("请输入正确的银行卡", ShadowToast.getTextOfLatestToast());
        // Nineteen digits with spaces at both ends pass, since the next message is about the
        // phone.
        card.setText(" 6225880012345678901 ");
        // A ten-digit phone is refused.
        phone.setText("1380000000");
        click(add, R.id.btn_add);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        click(add, R.id.btn_add);
        // The checks run in a fixed order (card, phone, name, bank name), and each fix brings up
        // the next message.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张师傅");
        click(add, R.id.btn_add);
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        // No check passed, so the screen stays open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void withdrawWithPasswordThenRecords() {
        WalletActivity wallet = wallet(PHONE);
        double balance = server.balance(PHONE);
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // Minus at zero keeps the amount at "0".
        click(withdraw, R.id.civ_minus_money);
        assertEquals("0", text(withdraw, R.id.tv_user_money));
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_minus_money);
        // Each press moves the amount by 1: 0 + 1 + 1 + 1 - 1 = 2, shown as "2.0".
        assertEquals("2.0", text(withdraw, R.id.tv_user_money));

        List<?> cards = (List<?>) withdraw.getIntent().getSerializableExtra("BANK_INFO_KEY");
        // Picks the last card so the change dialog has to move the choice off the default.
        String last = ((BankCardInfo) cards.get(cards.size() - 1)).getBank_number();
        last = last.substring(last.length() - 4);
        click(withdraw, R.id.tv_bank_card_change);
        // Rows in the change dialog read "**** **** **** " plus the card's last four digits.
        find(dialogView(), TextView.class, "**** **** **** " + last).performClick();
        find(dialogView(), TextView.class, "确定").performClick();
        assertEquals(last, text(withdraw, R.id.tv_bank_card_num));

        // "123456" is not the withdraw password, so the balance must stay as it was.
        nextWithPassword(withdraw, "123456");
        waitForToast("提现密码错误");
        assertEquals(balance, server.balance(PHONE), 0.001);
        nextWithPassword(withdraw, "666666");
        waitForToast("提现成功");
        assertEquals(balance - 2, server.balance(PHONE), 0.001);

        WithdrawRecordActivity records = next(withdraw, WithdrawRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.cl_withdraw_record);
        // Waits for more than two rows in the adapter, enough for the header views and at least
        // one record.
        waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Header views come first in the adapter, so the first record's row follows them.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("¥2.00", ((TextView) row.findViewById(R.id.tv_item_withdraw_price)).getText().toString());
        int shown = list.getAdapter().getCount();
        // Scrolling twice the list's height runs past the end of the list.
        list.scrollListBy(2 * list.getHeight());
        // The scroll comes to rest at the last row.
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForToast("已经没有更多数据了！");
        // When the empty page comes back, the adapter holds one row fewer than before the scroll.
        assertEquals(shown - 1, list.getAdapter().getCount());

        // Back on the wallet: the new balance, also offered by the next 提现.
        Instrumentation back = new Instrumentation();
        // Pausing and then resuming runs the wallet's onResume, which asks for the balance again.
        back.callActivityOnPause(wallet);
        back.callActivityOnResume(wallet);
        waitFor("the new balance", () -> text(wallet, R.id.tv_money).equals("¥" + server.balance(PHONE)));
        click(wallet, R.id.tv_withdraw);
        // The next withdraw screen gets the reduced balance as its withdrawable amount.
        assertEquals(String.valueOf(server.balance(PHONE)), text(next(wallet, WithdrawActivity.class), R.id.tv_can_withdraw));
    }

    @Test
    public void aFailedPageOfRecordsIsAskedForAgain() throws Exception {
        // A server of this test's own: eight more withdraws give the records a second page.
        BackendServer shared = server;
        // A private server keeps these eight withdraws from reaching the shared server's driver;
        // with the three seeded records that makes eleven, ten on page one and one on page two.
        server = BackendServer.start();
        try {
            wallet(PHONE);
            for (int i = 0; i < 8; i++) {
                assertTrue(post("addWithdraw", "&price=1&password=666666&car_id=1").contains("\"code\":1"));
            }
            ListView list = (ListView) open(WithdrawRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    WithdrawRecordActivity.class)).findViewById(R.id.cl_withdraw_record);
            waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
            aRefusedPageIsAskedForAgain(list, "listWithdraw");
        } finally {
            // The private server is stopped and the shared one restored even when the test fails.
            server.stop();
            server = shared;
        }
    }

    @Test
    public void recordsThatArriveAfterLeavingTheScreenAreDropped() {
        wallet(PHONE);
        leaveBeforeTheAnswer(WithdrawRecordActivity.class, null);
        leaveBeforeTheAnswer(WithdrawRecordActivity.class, "listWithdraw");
    }

    @Test
    public void withdrawChecksAmountAndPassword() {
        WalletActivity wallet = wallet(PHONE);
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        click(withdraw, R.id.tv_next_btn);
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        // The loop runs from 0 to the balance inclusive: for 500.0 that is 501 presses, one over
        // the balance.
        for (int i = 0; i <= server.balance(PHONE); i++) {
            click(withdraw, R.id.civ_add_money);
        }
        click(withdraw, R.id.tv_next_btn);
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        // One press back brings the amount down to exactly the balance, so only the password check
        // is left.
        click(withdraw, R.id.civ_minus_money);
        // Five digits are refused before any request is sent.
        nextWithPassword(withdraw, "66666");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawAfterAnExpiredTokenIsSentAgainOnce() {
        WalletActivity wallet = wallet(PHONE);
        double balance = server.balance(PHONE);
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        click(withdraw, R.id.civ_add_money);
        // Dropping the token makes the withdraw request's first answer 406 while the screen is
        // open.
        server.expireToken(PHONE);
        nextWithPassword(withdraw, "666666");
        waitForToast("提现成功");
        // The balance is exactly 1 lower: after logging in again the request went through once,
        // not twice.
        assertEquals(balance - 1, server.balance(PHONE), 0.001);
    }

    @Test
    public void withdrawWithoutACardAsksToBindOne() {
        // The second seeded driver has no bank card and no withdraw password.
        WalletActivity wallet = wallet("13800000002");
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        assertEquals("未绑定", text(withdraw, R.id.tv_bank_card_num));
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.tv_next_btn);
        // With no card bound the press shows a message and sends nothing.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tradeRecord() {
        WalletActivity wallet = wallet(PHONE);
        click(wallet, R.id.tv_toolbar_right);
        TradeRecordActivity trade = next(wallet, TradeRecordActivity.class);
        assertEquals("交易记录", text(trade, R.id.toolbar_title));
        assertNotNull(find(trade.getWindow().getDecorView(), TextView.class, "暂时没有交易记录"));
    }

    @Test
    public void cardRuleAndWithdrawRulePages() {
        WalletActivity wallet = wallet(PHONE);
        click(wallet, R.id.cv_bank);
        BankCardActivity bank = next(wallet, BankCardActivity.class);
        click(bank, R.id.tv_bank_rule);
        assertRulePage(next(bank, WebActivity.class), "银行卡说明");
        // The wallet is still alive under the bank card screen, so it can be clicked again.
        click(wallet, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        click(withdraw, R.id.tv_withdraw_rule);
        assertRulePage(next(withdraw, WebActivity.class), "提现规则");
    }

    private static void assertRulePage(WebActivity web, String title) {
        assertEquals(title, text(web, R.id.toolbar_title));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The rule text arrives from the server after the page opens, so the test waits for
        // loadDataWithBaseURL to have been called.
        waitFor(title, () -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<p>"));
    }
}
