/*
 * Tests the driver's order lists and order pushes: current orders from the home menu, and the
 * history with tabs by car type and a date-range spinner. It also covers dispatch pushes declined
 * or accepted through an alert, cancel pushes on the home and detail screens, and retries after an
 * expired token. Orders are created on the test `server` with `queuePush`, and their states and
 * plan times are set directly on it. `push()` hands a JSON payload to `IntentService` the way the
 * push SDK does. Tests rely on a seeded order 109, cancelled three days ago. Server changes are
 * undone in `finally` blocks, so later tests see the same data.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;

import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.OrderActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.OrderHistoryActivity;
import com.fenrenix.commen.Account;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.service.IntentService;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** My orders, order history, pushed orders and cancel pushes, against the stand-in server. */
public class OrderListTest extends AppTest {

    /**
     * Fragment tag under which the home screen's order-taking dialog is looked up.
     */
    private static final String ALERT = "OrderTakingAlertDialogFragment";

    /** A later start: login with the saved account, then the home screen with its header and a fix. */
    private static MainActivity home() {
        return home(PHONE);
    }

    private static MainActivity home(String phone) {
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        // Written after `savedLogin()`, so the stored account is this phone with `PASSWORD` when
        // the login button is clicked.
        PreferencesUtil.getInstance().persistentAccount(RuntimeEnvironment.getApplication(), new Account(phone, PASSWORD));
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // Advances the main looper three seconds, so delayed work posted by the home screen runs
        // before the header check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the header", () -> ((FenreNix) main.getApplication()).getUserInfo() != null);
        return main;
    }

    private static OrderActivity myOrders(MainActivity main) {
        // Robolectric's `clickMenuItem` takes a menu item id, so this fires the item whose id is
        // 1.
        shadowOf(main).clickMenuItem(1);
        return next(main, OrderActivity.class);
    }

    private static List<OrderInfo> rows(ListView list) {
        List<OrderInfo> rows = new ArrayList<>();
        // The adapter is re-checked on every pass, so a list with no adapter gives an empty list.
        // Header and footer items are skipped because they are not `OrderInfo`.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderInfo) {
                rows.add((OrderInfo) list.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    private static boolean shows(ListView list, int orderId) {
        for (OrderInfo o : rows(list)) {
            if (o.getOrder_id() == orderId) {
                return true;
            }
        }
        return false;
    }

    /** The history tab's page (each tab has its own fragment, spinner and list). */
    private static View tab(OrderHistoryActivity history, int index) {
        // Tab 0 is already selected and needs no click; other tabs are clicked through the
        // navigator's inner child views.
        if (index > 0) {
            ViewGroup navigator = (ViewGroup) ((ViewGroup) history.findViewById(R.id.mi_order)).getChildAt(0);
            ((ViewGroup) navigator.getChildAt(0)).getChildAt(index).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each tab's fragment is tagged "OrderHistoryFragment" plus its index.
        return history.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment" + index).getView();
    }

    private static void range(View page, int position) {
        ((Spinner) page.findViewById(R.id.sp_range)).setSelection(position);
        // Idling delivers the spinner's selection to its listener, which asks for the new range.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Getui transparent message, as the push SDK hands it to the app's service. */
    private static void push(String payload) {
        // Runs `onCreate` and then `onStartCommand` with start id 1. The idle lets main-thread
        // effects such as dialogs and toasts appear.
        Robolectric.buildService(IntentService.class, new Intent(RuntimeEnvironment.getApplication(), IntentService.class)
                .putExtra("payload", payload)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pushDispatch(int orderId) {
        // A dispatch payload for the given order id with order state 5.
        push("{\"action\":\"dispatch\",\"order_id\":" + orderId + ",\"order_state\":5,\"departure\":\"北京站\","
                + "\"destination\":\"国贸\",\"from_lon\":116.427287,\"from_lat\":39.90303,"
                + "\"plan_time\":\"2030-01-01 10:00:00\",\"notice\":\"您有新的派单\"}");
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tapInAlert(MainActivity main, int id) {
        // Clicks a view, by id, inside the alert fragment's dialog.
        dialog(main, ALERT).getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCurrentOrdersOpenFromHome() {
        MainActivity main = home();
        OrderActivity orders = myOrders(main);
        ListView list = (ListView) orders.findViewById(R.id.cl_order_history);
        waitFor("the list", () -> !rows(list).isEmpty());
        OrderInfo open = null;
        for (OrderInfo o : rows(list)) {
            // Every order listed as current must have a state from 1 to 10.
            assertTrue("state " + o.getOrder_state(), o.getOrder_state() >= 1 && o.getOrder_state() <= 10);
            // Picks the first listed order whose state is at least 5.
            if (open == null && o.getOrder_state() >= 5) {
                open = o;
            }
        }
        // Adds one for the header at position 0. For example, the order at index 0 of `rows()` is
        // at list position 1.
        list.performItemClick(null, rows(list).indexOf(open) + 1, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail screen receives the clicked order's id in its `ORDER_ID_KEY` extra.
        assertEquals(open.getOrder_id(), detail.getIntent().getIntExtra("ORDER_ID_KEY", 0));
    }

    @Test
    public void aFailedPageOfMyOrdersIsAskedForAgain() throws Exception {
        // The second driver gets ten more orders: my orders run to a second page.
        MainActivity main = home("13800000002");
        List<Integer> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten orders queued for the second driver, whose ids are kept for the cleanup below.
            added.add(server.queuePush("13800000002"));
        }
        drainPushes();
        try {
            ListView list = (ListView) myOrders(main).findViewById(R.id.cl_order_history);
            waitFor("the list", () -> !rows(list).isEmpty());
            aRefusedPageIsAskedForAgain(list, "orderList");
        } finally {
            for (int id : added) {
                // State 12, the state left by a cancel (see the cancel-push test), takes the added
                // orders out of that driver's current list for other tests.
                server.setOrderState(id, 12);
            }
        }
    }

    @Test
    public void aFailedPageOfTheHistoryIsAskedForAgain() {
        // A server of this test's own: eleven orders closed two hours ago give the history a second page.
        BackendServer shared = server;
        // Swaps in a fresh server for this test. The `finally` block stops it and puts the shared
        // one back.
        server = BackendServer.start();
        try {
            for (int i = 0; i < 11; i++) {
                int id = server.queuePush(PHONE);
                // State 13 with a plan time two hours ago puts each order inside the one-day
                // history range.
                server.setOrderState(id, 13);
                server.setOrderPlan(id, LocalDateTime.now().minusHours(2));
            }
            OrderActivity orders = myOrders(home());
            // The toolbar's right view opens the history.
            click(orders, R.id.tv_toolbar_right);
            ListView list = (ListView) tab(next(orders, OrderHistoryActivity.class), 0).findViewById(R.id.cl_order_history);
            waitFor("one day", () -> list.getAdapter() != null);
            aRefusedPageIsAskedForAgain(list, "orderList");
        } finally {
            server.stop();
            server = shared;
        }
    }

    @Test
    public void answersAfterLeavingMyOrdersOrTheHistoryAreDropped() {
        home();
        leaveBeforeTheAnswer(OrderActivity.class, "orderList");
        leaveBeforeTheAnswer(OrderActivity.class, null);
        leaveBeforeTheAnswer(OrderHistoryActivity.class, "orderList");
    }

    @Test
    public void orderHistoryTabsAndRange() {
        OrderActivity orders = myOrders(home());
        click(orders, R.id.tv_toolbar_right);
        OrderHistoryActivity history = next(orders, OrderHistoryActivity.class);
        View all = tab(history, 0);
        ListView list = (ListView) all.findViewById(R.id.cl_order_history);
        waitFor("one day", () -> list.getAdapter() != null);
        // The one-day range must leave out order 109.
        assertTrue(!shows(list, 109)); // cancelled three days ago

        range(all, 1);
        waitFor("seven days", () -> shows(list, 109));
        // For example, the header's text must begin with today's date minus 7 × 86,400,000 ms,
        // formatted as yyyy-MM-dd.
        String weekAgo = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        assertTrue(((TextView) all.findViewById(R.id.tv_time)).getText().toString().startsWith(weekAgo));

        View comfortable = tab(history, 2); // 舒适型, car type 3
        ListView comfortableList = (ListView) comfortable.findViewById(R.id.cl_order_history);
        // Spinner position 2 is the thirty-day range, the first one that reaches order 109 in this
        // tab.
        range(comfortable, 2);
        waitFor("thirty days", () -> shows(comfortableList, 109));
        // Every row in this tab must carry car type 3.
        for (OrderInfo o : rows(comfortableList)) {
            assertEquals(3, o.getCar_type_id());
        }
    }

    @Test
    public void pushedOrderDeclineAndAccept() {
        MainActivity main = home();
        int declined = server.queuePush(PHONE);
        pushDispatch(declined);
        // `tv_return` declines the pushed order. The server then marks it 12 and a toast confirms.
        tapInAlert(main, R.id.tv_return);
        waitFor("the decline", () -> server.orderState(declined) == 12);
        waitFor("its message", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        click(main, R.id.tv_in_or_out);
        // The toggle's label changes to `index_in` once the app has gone on duty.
        waitFor("on duty", () -> text(main, R.id.tv_in_or_out).equals(main.getString(R.string.index_in)));
        int taken = server.queuePush(PHONE);
        // No push is sent for this order: after three seconds of looper time, the app's polling
        // must find it and show the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the poll", () -> dialog(main, ALERT) != null);
        // Taking the order opens its detail screen with that id.
        tapInAlert(main, R.id.tv_order_taking);
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        assertEquals(taken, detail.getIntent().getIntExtra("ORDER_ID_KEY", 0));

        click(main, R.id.tv_in_or_out);
        // Going off duty again is checked on the server, where the work state becomes 4.
        waitFor("off duty", () -> server.workState(PHONE) == 4);
    }

    @Test
    public void cancelPushOnHomeAndDetail() {
        MainActivity main = home();
        // The home list is the second child of the `recycler_view` container.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildAt(1);
        waitFor("the home list", () -> list.getAdapter() != null);
        // The reload installs a new adapter, so comparing by identity detects it.
        RecyclerView.Adapter before = list.getAdapter();
        int id = server.queuePush(PHONE);
        server.setOrderState(id, 12); // the passenger cancelled
        // The cancel payload carries no order id. On the home screen it raises an `AlertDialog`,
        // whose positive button starts the reload.
        push("{\"action\":\"cancel_order\"}");
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the reload", () -> list.getAdapter() != before);

        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("ORDER_ID_KEY", id));
        // The same push on the detail screen shows the hint fragment with the order-cancelled text
        // instead.
        push("{\"action\":\"cancel_order\"}");
        TextView hint = (TextView) dialog(detail, "HintAlertDialogFragment").getDialog().findViewById(R.id.tv_hint_alert_message);
        assertEquals(detail.getString(R.string.hint_alert_order_canceled), hint.getText().toString());
    }

    @Test
    public void expiredTokenRetriesTheSameCallAndServerErrorsShow() {
        MainActivity main = home();
        int id = server.queuePush(PHONE);
        // The decline must log in again and repeat the same call, so both the state change and the
        // toast appear.
        server.expireToken(PHONE);
        pushDispatch(id);
        tapInAlert(main, R.id.tv_return);
        waitFor("the decline after the new login", () -> server.orderState(id) == 12
                && "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        pushDispatch(id); // declined again: the server refuses and says why
        tapInAlert(main, R.id.tv_return);
        waitFor("the server's message", () -> "订单当前状态为已取消，不能取消".equals(ShadowToast.getTextOfLatestToast()));

        // Each expiry below hits a different call: the current-order list here, then the history's
        // range change.
        server.expireToken(PHONE);
        OrderActivity orders = myOrders(main);
        ListView list = (ListView) orders.findViewById(R.id.cl_order_history);
        waitFor("my orders after the new login", () -> !rows(list).isEmpty());

        click(orders, R.id.tv_toolbar_right);
        OrderHistoryActivity history = next(orders, OrderHistoryActivity.class);
        View all = tab(history, 0);
        ListView historyList = (ListView) all.findViewById(R.id.cl_order_history);
        waitFor("one day", () -> historyList.getAdapter() != null);
        server.expireToken(PHONE);
        range(all, 1);
        waitFor("seven days after the new login", () -> shows(historyList, 109));
    }
}
