/*
 * Exercises the home screen after a real login. home() stores the account and area, taps login,
 * and builds MainActivity from the intent the login screen started. Tests read the header figures,
 * switch the order list between today, tomorrow and the day after, and drive pull-to-refresh and
 * paging. They go on and off duty once a position is supplied through the fenrenix.lat and
 * fenrenix.lon system properties, accept a waiting order, and check push binding, track uploads,
 * the version offer and the protocol page. The server lives for the whole JVM, so any test that
 * changes its state puts it back in a finally block.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Account;
import com.fenrenix.commen.Const;
import com.fenrenix.utils.NetWorkUtils;
import com.fenrenix.utils.PreferencesUtil;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home screen and the login screen's protocol page (type 1). */
public class HomeTest extends AppTest {

    private static final String PHONE2 = "13800000002";

    /**
     * System properties outlive a test in the same JVM, so a position set here would otherwise
     * reach the next test.
     */
    @After
    public void clearPosition() {
        System.clearProperty("fenrenix.lat");
        System.clearProperty("fenrenix.lon");
    }

    /** Logs in with the saved account and area, and starts the home screen the login screen started. */
    private static ActivityController<MainActivity> home(String phone) {
        savedLogin();
        PreferencesUtil.getInstance().persistentAccount(RuntimeEnvironment.getApplication(), new Account(phone, PASSWORD));
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        // The intent the login screen started carries whatever extras it set, and MainActivity is
        // built from it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecyclerView list(MainActivity main) {
        // R.id.recycler_view names a container; its child at index 1 is taken as the RecyclerView.
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildAt(1);
    }

    /** What each row of the order list shows: plan time, state and departure. */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = list(main);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each item is bound into a fresh view-type-0 holder, so rows outside the visible area
            // are read too, and the on-screen views are left alone.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            // Each row string has the form "plan time, space, state, space, departure"; allOn and
            // takeAWaitingOrder rely on this layout.
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_plan_time)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_order_state)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_departure)).getText());
        }
        return rows;
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * A row passes when it begins with the ISO form of the day, yyyy-MM-dd, which is what
     * LocalDate.toString gives.
     */
    private static boolean allOn(List<String> rows, LocalDate day) {
        for (String row : rows) {
            if (!row.startsWith(day.toString())) {
                return false;
            }
        }
        // An empty list counts as not matching, so waitFor keeps idling until the day's orders
        // have arrived.
        return !rows.isEmpty();
    }

    private static void pullDown(MainActivity main) {
        View view = main.findViewById(R.id.recycler_view);
        long t = SystemClock.uptimeMillis();
        // One finger at x = 50 goes down at y = 10, moves to 60 and then 200, and lifts at 300,
        // each event 20 ms after the last: a downward drag of 290 pixels.
        float[] ys = {10, 60, 200, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The arguments are down time, event time, action, x, y and meta state.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheDriversFiguresAndTheOrdersOfEachDay() {
        MainActivity main = home(PHONE).get();
        waitFor("the header", () -> text(main, R.id.tv_name).length() > 0);
        assertEquals("张师傅", text(main, R.id.tv_name));
        assertEquals("4.9", text(main, R.id.tv_score));
        assertEquals("5.0", text(main, R.id.tv_score_service));
        assertEquals("98%", text(main, R.id.tv_rate_order));
        assertEquals("大众 帕萨特 京A12345", text(main, R.id.tv_car_brank) + " " + text(main, R.id.tv_car_model)
                + " " + text(main, R.id.tv_car_no));
        // Matches counts such as "3单", and amounts and hours with an optional decimal part, such
        // as "12.5元".
        assertTrue(text(main, R.id.tv_today_order).matches("\\d+单"));
        assertTrue(text(main, R.id.tv_today_stream).matches("\\d+(\\.\\d+)?元"));
        assertTrue(text(main, R.id.tv_duration).matches("\\d+(\\.\\d+)?小时"));

        LocalDate today = LocalDate.now();
        // Compared with today's date on the test machine, so the list must follow the local clock.
        waitFor("today's orders", () -> allOn(rows(main), today));
        click(main, R.id.iv_tomorrow);
        waitFor("tomorrow's orders", () -> allOn(rows(main), today.plusDays(1)));
        // Each day's list is also checked for a departure that is known to appear on it.
        assertTrue(rows(main).toString().contains("起：国贸"));
        click(main, R.id.iv_after_tomorrow);
        waitFor("the orders of the day after", () -> allOn(rows(main), today.plusDays(2)));
        assertTrue(rows(main).toString().contains("起：北京西站"));
    }

    @Test
    public void refreshAndLoadMoreShowEachOrderOnceAlsoAfterComingBackAndWhileOnDuty() throws Exception {
        // The second driver is used here because this test expects that driver to be on duty,
        // which turns on polling.
        ActivityController<MainActivity> controller = home(PHONE2);
        MainActivity main = controller.get();
        waitFor("the list", () -> list(main).getAdapter() != null);
        List<Integer> added = new ArrayList<>();
        // Queues 10 pushes and keeps the order ids the server returns, so the finally block can
        // change exactly these orders.
        for (int i = 0; i < 10; i++) {
            added.add(server.queuePush(PHONE2));
        }
        // The pushes are taken off the server here, so the app's own polling does not receive
        // them.
        drainPushes();
        try {
            // When 30 minutes from now already falls on the next day, the tomorrow list is opened
            // first, so the list that is pulled is the one for the day 30 minutes ahead.
            if (!LocalDateTime.now().plusMinutes(30).toLocalDate().equals(LocalDate.now())) {
                click(main, R.id.iv_tomorrow);
            }
            // The drag triggers a refresh, which must show exactly 10 rows.
            pullDown(main);
            waitFor("page 1", () -> rows(main).size() == 10);
            List<String> page1 = rows(main);
            // A large scroll reaches the end of the list, which starts the next page.
            list(main).scrollBy(0, 100000);
            waitFor("page 2", () -> rows(main).size() > 10);

            // Off to another screen and back: page 1 again, not page 2 once more.
            controller.pause().stop().restart().start().resume();
            // Rows are compared as text, so any duplicate or missing order makes the wait time
            // out.
            waitFor("page 1 again", () -> rows(main).equals(page1));
            // The second driver is on duty: the list is polled every 5 s.
            list(main).scrollBy(0, 100000);
            // Waiting until the server has also been quiet for 100 ms keeps the page-2 request
            // from mixing with the poll that follows.
            waitFor("page 2", () -> rows(main).size() > 10 && server.quietFor(100));
            // Five seconds of main-looper time is one polling interval, after which the list shows
            // page 1 again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor("page 1 polled", () -> rows(main).equals(page1));
        } finally {
            for (int id : added) {
                // Moves each order this test added to state 12 even if an assertion failed,
                // because the server's data is shared with every later test.
                server.setOrderState(id, 12);
            }
        }
    }

    @Test
    public void goOnAndOffWorkOnceLocated() {
        // A latitude of "none" holds the screen in its locating state.
        System.setProperty("fenrenix.lat", "none");
        MainActivity main = home(PHONE).get();
        TextView button = (TextView) main.findViewById(R.id.tv_in_or_out);
        // Until a position arrives, the duty button shows the locating text and cannot be tapped.
        assertEquals("定位中", button.getText().toString());
        assertFalse(button.isEnabled());

        System.setProperty("fenrenix.lat", "39.915");
        System.setProperty("fenrenix.lon", "116.404");
        // Three seconds of looper time let the screen pick up the position set just above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("出车", button.getText().toString());
        assertTrue(button.isEnabled());

        click(main, R.id.tv_in_or_out);
        waitFor("on duty", () -> "收车".equals(button.getText().toString()));
        // The server records work state 1 after going on duty, and 4 after going off duty, as
        // asserted below.
        assertEquals(1, server.workState(PHONE));
        click(main, R.id.tv_in_or_out);
        waitFor("off duty", () -> "出车".equals(button.getText().toString()));
        assertEquals(4, server.workState(PHONE));
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheSameCallMadeAgain() {
        MainActivity main = home(PHONE).get();
        TextView button = (TextView) main.findViewById(R.id.tv_in_or_out);
        waitFor("the header", () -> text(main, R.id.tv_name).length() > 0);
        // Each of the three expirations comes before a different call: going on duty, accepting
        // the order, and loading tomorrow's list. Each call must still succeed.
        server.expireToken(PHONE);
        click(main, R.id.tv_in_or_out);
        waitFor("on duty", () -> "收车".equals(button.getText().toString()));
        assertEquals(1, server.workState(PHONE));
        click(main, R.id.tv_in_or_out);
        waitFor("off duty", () -> server.workState(PHONE) == 4);
        // Passing true expires the token once more, between the confirm dialog and its confirm
        // button.
        takeAWaitingOrder(main, true);

        server.expireToken(PHONE);
        click(main, R.id.iv_tomorrow);
        waitFor("tomorrow's orders", () -> allOn(rows(main), LocalDate.now().plusDays(1)));
    }

    /** Takes a waiting order from today's list with 确定 (the token expired first, when asked) and opens its detail. */
    private static void takeAWaitingOrder(MainActivity main, boolean expired) {
        // Created and resumed, the screen asks for the list twice: the row is taken once both are in.
        waitFor("the list", () -> server.quietFor(100) && rows(main).toString().contains(Const.orderStatu[4]));
        // Rows are read again because the list may have changed while the test was waiting.
        List<String> rows = rows(main);
        int position = 0;
        // The spaces on both sides make this match only the state field in the middle of each row
        // string.
        while (!rows.get(position).contains(" " + Const.orderStatu[4] + " ")) {
            position++;
        }
        RecyclerView list = list(main);
        // Scrolling and idling lay out the row's view holder, which
        // findViewHolderForAdapterPosition needs; otherwise it returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the row opens the confirm dialog, identified by its title.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认接受该订单？", title(dialog));
        if (expired) {
            server.expireToken(PHONE);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the order detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // The detail screen's order id comes from the intent extra, and 0 is the default when the
        // extra is missing.
        int id = detail.getIntent().getIntExtra("ORDER_ID_KEY", 0);
        // Confirming moves the order to state 5 on the server.
        assertEquals(5, server.orderState(id));
        waitFor("the detail", () -> "开始".equals(text(detail, R.id.tv_operate)));
    }

    @Test
    public void takeAWaitingOrderFromTheList() {
        takeAWaitingOrder(home(PHONE).get(), false);
    }

    @Test
    public void pushBindingAndTrackUpload() {
        System.setProperty("fenrenix.lat", "39.915");
        System.setProperty("fenrenix.lon", "116.404");
        // Counted before login, so only uploads made during this test are looked at.
        int before = server.trackUploads(PHONE).size();
        MainActivity main = home(PHONE).get();
        String clientId = PushManager.getInstance().getClientid(main);
        // The binding must carry the client id the push SDK reports for this activity.
        waitFor("the binding", () -> clientId.equals(server.pushBinding(PHONE).get("push_user_id")));
        Map<String, String> binding = server.pushBinding(PHONE);
        assertEquals("com.fenrenix", binding.get("pkg_name"));
        waitFor("the header", () -> text(main, R.id.tv_name).length() > 0);

        // The server is held while the first upload is on its way and a fix comes in at 39.916.
        synchronized (server) {
            // Ten seconds of looper time let the first upload go out with the 39.915 position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.setProperty("fenrenix.lat", "39.916");
            // The position changes to 39.916 and is read during the next 3 seconds, while the
            // first upload is still unanswered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.setProperty("fenrenix.lat", "39.917");
        }
        waitFor("the track", () -> server.trackUploads(PHONE).size() > before);
        List<String> uploads = server.trackUploads(PHONE);
        String track = uploads.get(uploads.size() - 1);
        // The latest upload is the first one sent, and it carries only the starting position.
        assertTrue(track.contains("\"latitude\":39.915") && track.contains("\"longitude\":116.404"));
        assertTrue(!track.contains("39.916"));
        // The first upload's answer drops only the points it carried: the next one has the fix at 39.916.
        waitFor("the answers", () -> server.quietFor(300));
        // Once the server is quiet, another 10 seconds let the next upload go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor("the next track", () -> server.trackUploads(PHONE).size() > before + 1);
        // Index before + 1 is the second upload of this test, which must include the 39.916 point.
        assertTrue(server.trackUploads(PHONE).get(before + 1).contains("\"latitude\":39.916"));
        // Neither the binding nor the version check (the server's version is the installed one) shows anything.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedBindingSendsTheDriverBackToLoginAndTheNextHomeIsLocatedAgain() {
        savedLogin();
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        // Points the app's later calls at port 1 on the local host, so the push binding cannot
        // reach the server.
        NetWorkUtils.setUrl("http://127.0.0.1:1/");
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("推送绑定失败", title(dialog));
        // The binding-failure dialog cannot be cancelled, so the positive button is its only way
        // out.
        assertFalse(shadowOf(dialog).isCancelable());
        // The version check still goes to the server the datasource was made with.
        waitFor("the version check", () -> server.quietFor(100));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes the home screen and starts the login screen, which next()
        // then opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // The first home screen is destroyed before the second one starts, so the second must find
        // a position again.
        controller.pause().stop().destroy();

        LoginActivity again = next(main, LoginActivity.class);
        click(again, R.id.bt_login);
        waitFor("login", again::isFinishing);
        MainActivity home = next(again, MainActivity.class);
        // After 3 seconds the new home screen has a position again and offers to go on duty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("出车", text(home, R.id.tv_in_or_out));
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        // The server now offers version 2 with the name 2.0; the finally block restores version 1
        // for the other tests.
        server.publishVersion("2", "2.0");
        try {
            MainActivity main = home(PHONE).get();
            waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 2.0", title(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // Accepting the offer opens the APK address on the server with ACTION_VIEW.
            assertEquals(server.url() + "app/driver.apk", download.getDataString());
        } finally {
            server.publishVersion("1", "1.0");
        }
    }

    @Test
    public void theProtocolPageOpensOnceAnAreaWasChosen() {
        savedLogin();
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Without a chosen area, the protocol link only shows a toast and starts nothing.
        click(login, R.id.tv_protocol);
        assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login, R.id.tv_area);
        waitFor("the area list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog areas = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first area in the list and confirms it with the positive button.
        shadowOf(areas.getListView()).performItemClick(0);
        areas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.tv_protocol);
        WebActivity web = next(login, WebActivity.class);
        // A webview_key of 1 selects the protocol page on WebActivity; 0 is the default when the
        // extra is missing.
        assertEquals(1, web.getIntent().getIntExtra("webview_key", 0));
        WebView page = (WebView) web.findViewById(R.id.web_view);
        // The page is loaded as data with a base URL, so the test checks its HTML text, not a URL.
        waitFor("the page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("服务协议"));
        assertEquals("服务协议", text(web, R.id.toolbar_title));
    }
}
