/*
 * Drives the driver app under Robolectric from the guide and login screens to the home screen.
 * From there it tests the message list (first page, paging, pull-to-refresh, detail) and the
 * listening-mode screen (area and address screens, appointment pickers, check toasts, and the
 * values the server records). Shared state lives in the base class: the `server`, the `PHONE`
 * account and helpers such as `next`, `click`, `waitFor` and `text`. The local helpers only drive
 * views and the main looper. The message tests expect the server to hold more than one page of
 * messages, with ten on the first.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenix.activity.AddressActivity;
import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.MessageActivity;
import com.fenrenix.activity.MessageDetailActivity;
import com.fenrenix.activity.ModelActivity;
import com.fenrenix.activity.SelectionAreaActivity;
import com.fenrenix.datasource.domain.MessageInfo;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import android.graphics.Color;

public class MessageAndModelTest extends AppTest {

    /** Logs in with the saved account; returns the home screen once its menu shows. */
    private static MainActivity home() {
        // Clears the first-open flag before the guide screen is built, so the guide goes on to
        // `LoginActivity`, which `next()` then expects.
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.bt_login);
        // Waiting for the login screen to finish keeps `next()` from looking for `MainActivity`
        // before login has answered.
        waitFor("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // The user info on the application object arrives after the home screen starts, so callers
        // can read views that depend on it.
        waitFor("the driver's info", () -> ((FenreNix) main.getApplication()).getUserInfo() != null);
        return main;
    }

    /** The home screen's menu entry 消息. */
    private static ListView messages(MainActivity main) {
        // Matches the menu item by its title text rather than by id, and checks that it is visible
        // before firing it. If no title matches, nothing is fired and the following `next()`
        // fails.
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(main.getString(R.string.main_menu_message))) {
                assertTrue(menu.getItem(i).isVisible());
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        // Drops earlier toasts, so later toast checks only see what the message screen raised.
        ShadowToast.reset();
        ListView list = (ListView) next(main, MessageActivity.class).findViewById(R.id.cl_message);
        // The adapter is only set once the first page has arrived.
        waitFor("the first page", () -> list.getAdapter() != null);
        return list;
    }

    /** Rows shown: the list minus its refresh header and load-more footer. */
    private static int rows(ListView list) {
        // For example, an adapter count of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void scrollToEnd(ListView list) {
        list.smoothScrollToPosition(list.getCount() - 1);
        // Two seconds of looper time let the smooth scroll finish, so the list can reach its last
        // item and ask for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void pullDown(ListView list) {
        // All events share the down time `t`, and each event time is offset by its y. After the
        // down at y=50 come 17 moves (70, 90 … 390) and an up at 400. Callers first select
        // position 0, so the drag starts at the top of the list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * Depth-first search in child order for the first `TextView` whose text equals `text` exactly.
     * It returns null when nothing matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the picker's rows, then 确定. */
    private static void pick(String... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        for (String row : rows) {
            // Rows are clicked in the order given: day, then hour, then minute.
            find(picker.getWindow().getDecorView(), row).performClick();
        }
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // Runs the confirm button's posted work, so the screen shows the chosen time before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(Activity activity) {
        // Sends both halves of the key press; the idle then runs whatever the back handling posts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ModelActivity model() {
        // Opens the mode screen directly, without logging in.
        return open(ModelActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class));
    }

    @Test
    public void messagesListRefreshLoadMoreAndDetail() {
        ListView list = messages(home());
        assertEquals(10, rows(list));
        // Scrolling to the end is what makes the list ask for page 2.
        scrollToEnd(list);
        waitFor("page 2", () -> rows(list) > 10);
        toTheEnd(list);

        // Returns to the top, so the drag that follows counts as a pull to refresh.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(list);
        // A refresh replaces the list with the first page, so the paged rows are dropped and
        // exactly 10 remain.
        waitFor("the refreshed first page", () -> rows(list) == 10);

        // With the refresh header at position 0, position 2 is the second message row.
        MessageInfo second = (MessageInfo) list.getItemAtPosition(2);
        shadowOf(list).performItemClick(2);
        MessageDetailActivity detail = next((Activity) list.getContext(), MessageDetailActivity.class);
        assertEquals(second.getTitle(), text(detail, R.id.tv_message_detail_title));
        assertEquals(second.getContent(), text(detail, R.id.tv_message_detail_content));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnAnswerAfterLeavingIsDropped() {
        // Both base-class helpers are pointed at the server call named `getMessage`.
        aRefusedPageIsAskedForAgain(messages(home()), "getMessage");

        leaveBeforeTheAnswer(MessageActivity.class, "getMessage");
    }

    @Test
    public void listeningModelByAppointment() {
        MainActivity main = home();
        click(main, R.id.tv_setting_model);
        ModelActivity model = next(main, ModelActivity.class);

        click(model, R.id.tv_destination_area);
        SelectionAreaActivity area = next(model, SelectionAreaActivity.class);
        GridView grid = (GridView) area.findViewById(R.id.gv_area);
        TextView east = find(grid, "城东");
        ((View) east.getParent()).performClick();
        assertEquals(Color.WHITE, east.getCurrentTextColor());
        click(model, R.id.tv_destination_point);
        assertNotNull(next(model, AddressActivity.class).findViewById(R.id.et_address));

        click(model, R.id.tv_time_appointment);
        click(model, R.id.tv_appointment_start);
        // The label joins the three picked rows with nothing between them, as the next assertion
        // shows.
        pick("明天", "9点", "30");
        assertEquals("明天9点30", text(model, R.id.tv_appointment_start));
        click(model, R.id.tv_appointment_end);
        pick("后天", "10点", "0");
        click(model, R.id.tv_toolbar_right);
        waitFor("the answer", model::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> set = server.listenModel(PHONE);
        assertEquals("2", set.get("go_type"));
        assertEquals(LocalDate.now().plusDays(1) + " 9:30", set.get("stime"));
        assertEquals(LocalDate.now().plusDays(2) + " 10:0", set.get("etime"));
    }

    @Test
    public void lateInTheDayTodayStillOffersItsLastSlot() {
        // The device's clock reads 23:50 (a zone chosen for that) when the screen is made.
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // `now % 86400000` is the UTC time of day. For example, at 10:00 UTC that is 36,000,000
        // ms, 23:50 is 85,800,000 ms, and the offset comes to 49,800,000 ms (13h50).
        long offset = Math.floorMod((23 * 60 + 50) * 60000L - now % 86400000L, 86400000L);
        // Offsets above twelve hours are shifted down by a day. 49,800,000 becomes -36,600,000
        // (-10h10), and 10:00 UTC minus 10h10 reads 23:50 locally.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "late"));
        try {
            ModelActivity model = model();
            click(model, R.id.tv_time_appointment);
            click(model, R.id.tv_appointment_start);
            pick("今天", "23点", "50");
            assertEquals("今天23点50", text(model, R.id.tv_appointment_start));
        } finally {
            // Restores the zone even when an assertion fails, so other tests keep the real clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void modelChecksShowTheirMessagesAndBackLeaves() {
        ModelActivity model = model();
        // Submitting before any time is chosen is refused with a toast.
        click(model, R.id.tv_toolbar_right);
        assertEquals("请选择订单时间", ShadowToast.getTextOfLatestToast());

        click(model, R.id.tv_time_appointment);
        click(model, R.id.tv_appointment_start);
        pick("后天", "10点", "0");
        click(model, R.id.tv_appointment_end);
        pick("明天", "9点", "30");
        click(model, R.id.tv_toolbar_right);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the screen open.
        assertTrue(!model.isFinishing());

        pressBack(model);
        assertTrue(model.isFinishing());
    }

    /** Each view that ModelFragment's @OnClick binds reaches its case. */
    @Test
    public void eachClickableModelViewReachesItsCase() {
        ModelActivity model = model();
        // Selected text is compared with the white color resource.
        int white = ContextCompat.getColor(model, R.color.white);
        // The order types have no case and stay selected; then the car types and real time.
        for (int id : new int[]{R.id.tv_order_type_daily, R.id.tv_order_type_rent, R.id.tv_car_type_comfortable,
                R.id.tv_car_type_priority, R.id.tv_car_type_luxury, R.id.tv_time_real}) {
            click(model, id);
            // The view id goes into the failure message to show which view did not turn white.
            assertEquals("view " + id, white, ((TextView) model.findViewById(id)).getCurrentTextColor());
        }
        click(model, R.id.tv_time_appointment);
        assertEquals(View.VISIBLE, model.findViewById(R.id.cv_appointment).getVisibility());
        // Choosing an appointment deselects real time.
        assertNotEquals(white, ((TextView) model.findViewById(R.id.tv_time_real)).getCurrentTextColor());

        click(model, R.id.tv_appointment_start);
        // The start picker offers "现在" and the end picker "任意时刻". Each dialog is dismissed so the
        // next `getLatestDialog()` returns the new one.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "现在"));
        ShadowDialog.getLatestDialog().dismiss();
        click(model, R.id.tv_appointment_end);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "任意时刻"));
        ShadowDialog.getLatestDialog().dismiss();
        click(model, R.id.tv_destination_area);
        // `next()` only checks that each screen was started.
        next(model, SelectionAreaActivity.class);
        click(model, R.id.tv_destination_point);
        next(model, AddressActivity.class);
    }

    @Test
    public void anExpiredTokenDuringGetMessageRetriesTheSameCall() {
        ListView list = messages(home());
        scrollToEnd(list);
        waitFor("page 2", () -> rows(list) > 10);
        // With the token expired, the refresh must log in again and repeat `getMessage`, still
        // ending with the first page.
        server.expireToken(PHONE);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(list);
        waitFor("the first page again", () -> rows(list) == 10);
    }
}
