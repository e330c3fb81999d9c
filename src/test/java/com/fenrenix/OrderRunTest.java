/*
 * Drives the order detail screen end to end against AppTest's server. Each test logs in through
 * the guide and login screens and opens an order. It then taps the operate button through its
 * labels and checks the order state the server records after each step. The server outlives each
 * test, so orders made here are kept in mOrders and closed in teardown. The helpers run in a fixed
 * order: home() before detail(), operate() before the mileage dialog it opens, and confirmEnd()
 * before the end mileage. answered() and tapThenExpire() act inside synchronized(server) so a
 * token can expire between one answer and the call it triggers.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenix.activity.ExpenseDetailActivity;
import com.fenrenix.activity.ExpenseResultActivity;
import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.activity.OrderRateResultActivity;
import com.fenrenix.activity.SettingPhoneActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Const;
import com.fenrenix.fragment.OrderDetailFragment;
import com.fenrenix.service.IntentService;
import com.fenrenix.utils.CameraUtils;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The order detail screen: run, call, fees, pay and rate, and the 406 retries. */
public class OrderRunTest extends AppTest {

    /**
     * Controller of the last screen opened by detail(). backToDetail() and the recreate in the
     * call test act on it, so detail() must have run first.
     */
    private ActivityController<OrderDetailActivity> mDetail;
    /**
     * Holds only ids made by order(). Orders written as literals (105, 201) are never added, so
     * teardown leaves them alone.
     */
    private final List<Integer> mOrders = new ArrayList<>();

    /**
     * Runs before each test. It sets fixed coordinates as system properties, which clearThePlace
     * removes again, then points external storage, CameraUtils.Paths and FileProvider's roots at
     * one directory.
     */
    @Before
    public void placeTheDriver() throws Exception {
        System.setProperty("fenrenix.lat", "39.95");
        System.setProperty("fenrenix.lon", "116.35");
        // Each test has its own storage, while the app keeps the first one's in statics: give every test that one.
        Field photo = OrderDetailFragment.class.getDeclaredField("uploadPhotoPath_Start");
        photo.setAccessible(true);
        // The storage root is two directories above the static start-photo path, so that path must
        // sit at least two levels deep.
        File storage = new File((String) photo.get(null)).getParentFile().getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // The app's camera path is set to the same root as a string, so photo paths and the
        // shadowed external storage agree.
        CameraUtils.Paths = storage + "";
        // FileProvider keeps its path roots in a static cache. Clearing it makes the next lookup
        // build them again from the storage set above, not from a previous test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void clearThePlace() {
        System.clearProperty("fenrenix.lat");
        System.clearProperty("fenrenix.lon");
        // The server lives as long as the JVM: the back office closes this test's orders (13, not in today's figures).
        for (int id : mOrders) {
            server.setOrderState(id, 13);
        }
    }

    /** A new order dispatched to the driver (state 5). */
    private int order() {
        // The id is recorded before it is returned, so teardown closes the order even if the test
        // fails later.
        int id = server.queuePush(PHONE);
        mOrders.add(id);
        return id;
    }

    /** Logs in as the driver does and waits on the home screen for the driver's info and a fix. */
    private static MainActivity home() {
        // Clears the first-open flag before the guide screen starts; the guide is then expected to
        // start LoginActivity.
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.bt_login);
        // The login screen finishes only after the server accepts the saved credentials, so its
        // next started screen is read after this wait.
        waitFor("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        FenreNix app = (FenreNix) main.getApplication();
        // Both values arrive asynchronously. detail(..., true) reads the location, so this wait
        // must come first.
        waitFor("home info and a fix", () -> app.getUserInfo() != null && app.getLocationInfo() != null);
        return main;
    }

    /** Opens the detail as the home list does (with the location) or as My Orders does (without). */
    private OrderDetailActivity detail(MainActivity main, int orderId, boolean fromHome) {
        // Every opening carries the order id. The home-list path also passes the server's current
        // state and the app's location as extras.
        Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("ORDER_ID_KEY", orderId);
        if (fromHome) {
            intent.putExtra("Order_state", server.orderState(orderId));
            intent.putExtra("LOCATION_INFO_KEY", ((FenreNix) main.getApplication()).getLocationInfo());
        }
        mDetail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity a = mDetail.get();
        // tv_time is filled only once the order detail has arrived, so non-empty text marks the
        // screen as loaded.
        waitFor("the order", () -> text(a, R.id.tv_time).length() > 0);
        return a;
    }

    /** Back on the detail screen from another one: it asks for the order again. */
    private void backToDetail() {
        // Pausing and resuming the kept controller runs the screen's resume path. Callers then
        // wait on the label the refreshed order produces.
        mDetail.pause().resume();
    }

    /** Like waitFor, letting a second pass each time (tickers and fixes run on the clock). */
    private static void tick(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll moves the main looper's clock on by one second before checking, so delayed
            // posts such as the waiting-time ticker get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /**
     * The label is checked before the tap, so a step taken in the wrong order state fails here and
     * not on a later wait.
     */
    private static void operate(OrderDetailActivity a, String label) {
        assertEquals(label, text(a, R.id.tv_operate));
        click(a, R.id.tv_operate);
    }

    /**
     * Taps end, confirms the alert and drains the main looper, so the end mileage dialog exists
     * before mileage() looks it up.
     */
    private static void confirmEnd(OrderDetailActivity a) {
        operate(a, "结束");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The mileage dialogs are DialogFragments in the child fragment manager of the detail fragment
     * in main_content, found by tag (start_pic or end_pic here).
     */
    private static Dialog mileageDialog(OrderDetailActivity a, String tag) {
        Fragment detail = a.getSupportFragmentManager().findFragmentById(R.id.main_content);
        DialogFragment dialog = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog();
    }

    /** Types the mileage, answers the camera intent as the camera would (the photo file), then uploads. */
    private static void mileage(OrderDetailActivity a, String tag, String mile) {
        // The photo tap starts the camera intent. The test then writes a 40 by 30 JPEG at quality
        // 90 to CameraUtils.getPathJPG(tag) and delivers RESULT_OK with no data, so the file at
        // that path is the only photo.
        Dialog dialog = mileageDialog(a, tag);
        ((EditText) dialog.findViewById(R.id.et_order_start_mile)).setText(mile);
        dialog.findViewById(R.id.iv_order_start_photo).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        try (FileOutputStream out = new FileOutputStream(CameraUtils.getPathJPG(tag))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failure writing the photo fails the test as an assertion, not as an I/O error.
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // Confirm comes after the photo result, because confirming without a photo only shows a
        // message (see refusalsAndMissingInputShowTheirMessages).
        dialog.findViewById(R.id.btn_order_start_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Acts while the server is held, then waits (main looper untouched) until the server's answer is back. */
    private static void answered(Runnable action) throws InterruptedException {
        // The action runs while the server's monitor is held. The loop below only polls isIdle and
        // sleeps and never runs the looper, so the answer stays queued for the caller.
        synchronized (server) {
            action.run();
        }
        // Ten-second limit: the loop ends as soon as the main looper has a queued task, and the
        // assertion fails if none arrives in time.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** The token expires once the tap's answer is back: the call that answer makes gets 406. */
    private static void tapThenExpire(Runnable tap) throws InterruptedException {
        answered(tap);
        // The token expires after the tap's answer is queued but before the looper runs it, so the
        // follow-up request that answer triggers is the one refused with 406.
        server.expireToken(PHONE);
    }

    private static Intent started(Activity a) {
        // peek leaves the intent in place for the wait; getNextStartedActivity then consumes it.
        waitFor("a started screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static ExpenseDetailActivity expense(OrderDetailActivity a) {
        // The fee screen is started from a server answer, so its intent is waited for before
        // next() reads it.
        waitFor("the fee screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, ExpenseDetailActivity.class);
    }

    private static void dial(OrderDetailActivity a) {
        click(a, R.id.iv_phone);
        // The positive button of the phone hint dialog is the one that leads to the call intent
        // (see the call test).
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hint_dialog_positive).performClick();
    }

    private static void fees(ExpenseDetailActivity e, String freeway, String parking) {
        ((EditText) e.findViewById(R.id.et_freeway_fee)).setText(freeway);
        ((EditText) e.findViewById(R.id.et_parking_fee)).setText(parking);
        // Only taps confirm. Callers check the resulting toast or state, and an empty parking fee
        // is passed as empty text.
        click(e, R.id.tv_apply_confirm_order);
    }

    @Test
    public void runAnOrderFromItsDetailScreen() {
        int id = order();
        OrderDetailActivity a = detail(home(), id, true);
        // The end-distance row stays hidden until the trip has started.
        assertEquals(View.GONE, a.findViewById(R.id.ll_order_state_end).getVisibility());
        operate(a, "开始");
        waitFor("the drive to the pickup", () -> text(a, R.id.tv_operate).equals("到达出发地"));
        // Start moves the order from 5 to 6 on the server.
        assertEquals(6, server.orderState(id));
        assertEquals(View.GONE, a.findViewById(R.id.ll_order_state_end).getVisibility());

        operate(a, "到达出发地");
        mileage(a, "start_pic", "12000");
        waitFor("the pickup", () -> text(a, R.id.tv_operate).equals("开始行程"));
        assertEquals(7, server.orderState(id));
        // The waiting time counts up as minutes:seconds. After a few ticked seconds it still
        // begins "00:0".
        tick("the waiting time", () -> text(a, R.id.tv_order_state_wait_time).startsWith("00:0"));

        operate(a, "开始行程");
        waitFor("the distance left", () -> text(a, R.id.tv_operate).equals("结束")
                && !text(a, R.id.tv_order_state_end_distance).equals("0"));
        // The stand-in's straight drive from the driver to the destination: kilometres and whole minutes.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_order_state_end).getVisibility());
        assertTrue(text(a, R.id.tv_order_state_end_distance).matches("\\d+\\.\\d\\d"));
        assertEquals("公里，", text(a, R.id.text_num));
        assertTrue(text(a, R.id.tv_order_state_end_time).matches("\\d+"));

        confirmEnd(a);
        mileage(a, "end_pic", "12025");
        ExpenseDetailActivity expense = expense(a);
        assertEquals(8, server.orderState(id));
        // The fee screen shows the driven distance: end mileage 12025 minus start 12000 gives 25,
        // shown with two decimals.
        assertEquals("25.00", text(expense, R.id.tv_mileage));
    }

    @Test
    public void callThePassengerThroughTheHiddenNumber() {
        // Order 105 is a literal id, so teardown does not close it.
        detail(home(), 105, true);
        // Recreated (as on rotation), the screen keeps its restored detail fragment and its order.
        OrderDetailActivity a = mDetail.recreate().get();
        waitFor("the order again", () -> text(a, R.id.tv_time).length() > 0);
        click(a, R.id.iv_phone);
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint title is the fixed prefix, a newline, then the driver's own number PHONE.
        assertEquals("本机号码\n" + PHONE, ((TextView) hint.findViewById(R.id.tv_hint_dialog_title)).getText().toString());
        hint.findViewById(R.id.btn_hint_dialog_positive).performClick();
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000105", call.getDataString());

        // The negative button leads to SettingPhoneActivity instead of placing a call.
        click(a, R.id.iv_phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hint_dialog_negative).performClick();
        next(a, SettingPhoneActivity.class);
    }

    @Test
    public void enterExtraFeesConfirmTheCostAndSeeTheResult() throws InterruptedException {
        int id = order();
        // Set straight to 7 so the test starts at the trip step. Opened without home extras, the
        // screen takes the state from the fetched order.
        server.setOrderState(id, 7);
        OrderDetailActivity a = detail(home(), id, false);
        operate(a, "开始行程");
        waitFor("the trip", () -> text(a, R.id.tv_operate).equals("结束")
                && !text(a, R.id.tv_order_state_end_distance).equals("0"));
        // Inside answered(), ten seconds pass on the main clock while the server is held; the loop
        // then waits for the held answer to be queued.
        answered(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)));
        confirmEnd(a);
        mileage(a, "end_pic", "300");
        // The fee screen opened by ending is closed at once. Back on the detail, the refreshed
        // order shows the fee-entry label.
        expense(a).finish();
        backToDetail();
        waitFor("the fee to fill in", () -> text(a, R.id.tv_operate).equals("填写费用"));

        click(a, R.id.tv_operate);
        ExpenseDetailActivity expense = expense(a);
        waitFor("the fee", () -> !text(expense, R.id.tv_fee).equals("0"));
        // Read straight after the tap with no wait. 501 is over the 500 freeway limit and a lone
        // dot is no valid amount, so both are refused by the form.
        fees(expense, "501", "");
        assertEquals("高速费不得大于500", ShadowToast.getTextOfLatestToast());
        fees(expense, ".", "");
        assertEquals("请输入正确的费用", ShadowToast.getTextOfLatestToast());
        fees(expense, "20", "8");
        waitFor("the confirmation", expense::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // Confirming the fees moves the order from 8 to 9.
        assertEquals(9, server.orderState(id));

        backToDetail();
        // Resuming re-fetches the order. This toast marks the drawn history track, so the result
        // link is tapped only after it.
        waitFor("the route driven", () -> "历史轨迹绘制完成".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.tv_check);
        ExpenseResultActivity result = next(a, ExpenseResultActivity.class);
        waitFor("the fee lines", () -> text(result, R.id.tv_freeway_fee).equals("20.00"));
        assertEquals("8.00", text(result, R.id.tv_parking_fee));
        click(result, R.id.tv_rule);
        // The rule link opens WebActivity with Const.FEERULE under webview_key.
        assertEquals(Const.FEERULE, next(result, WebActivity.class).getIntent().getIntExtra("webview_key", 0));
    }

    @Test
    public void thePassengerPaysThenTheDriverRates() {
        int id = order();
        // At state 9 the ended order reads as awaiting payment. With no recorded track, it falls
        // back to the planned route, as the toast shows.
        server.setOrderState(id, 9);
        OrderDetailActivity a = detail(home(), id, false);
        assertEquals("待支付", text(a, R.id.tv_order_end_state));
        waitFor("the planned route", () -> "无轨迹坐标,将显示规划路径".equals(ShadowToast.getTextOfLatestToast()));

        // The server moves to 10 before the push, so anything the screen fetches after it sees the
        // paid state.
        server.setOrderState(id, 10);
        // A pay_order payload goes through IntentService.startCommand, and draining the looper
        // shows HintAlertDialogFragment on the detail screen.
        Robolectric.buildService(IntentService.class, new Intent(a, IntentService.class)
                .putExtra("payload", "{\"action\":\"pay_order\"}")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment paid = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("HintAlertDialogFragment");
        assertEquals("乘客已完成支付", ((TextView) paid.getDialog().findViewById(R.id.tv_hint_alert_message)).getText().toString());
        paid.getDialog().findViewById(R.id.btn_hint_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("待评价", text(a, R.id.tv_order_end_state));

        operate(a, "评价");
        click(a, R.id.tv_submit);
        next(a, OrderRateResultActivity.class);
        // Submitting the rating opens the result screen and finishes the detail.
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExpiredTokenRetriesTheSameCall() throws InterruptedException {
        int id = order();
        server.setOrderState(id, 6);
        OrderDetailActivity a = detail(home(), id, true);
        // Expired before dialling; the dial flow must still end in a call intent.
        server.expireToken(PHONE);
        dial(a);
        assertEquals(Intent.ACTION_CALL, started(a).getAction());

        operate(a, "到达出发地");
        // The arrival upload's answer is back before expiry, so the request it triggers is refused
        // and retried. The waiting time appearing shows that the retry went through.
        tapThenExpire(() -> mileage(a, "start_pic", "100"));
        tick("the waiting time", () -> text(a, R.id.tv_order_state_wait_time).length() > 0);

        tapThenExpire(() -> operate(a, "开始行程"));
        waitFor("the distance left", () -> text(a, R.id.tv_operate).equals("结束")
                && !text(a, R.id.tv_order_state_end_distance).equals("0"));

        confirmEnd(a);
        // Expired just before the end mileage upload, so that upload itself gets 406. The fee
        // screen and state 8 show the retry.
        server.expireToken(PHONE);
        mileage(a, "end_pic", "130");
        expense(a);
        assertEquals(8, server.orderState(id));
    }

    @Test
    public void refusalsAndMissingInputShowTheirMessages() {
        MainActivity main = home();
        // An order the server does not show this driver: the detail never comes, a fix does.
        OrderDetailActivity refused = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(main, OrderDetailActivity.class)
                .putExtra("ORDER_ID_KEY", 201)).setup().get();
        // Order 201 is not added to mOrders and never loads.
        waitFor("the refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Three seconds pass on the clock before the tap; with no loaded order, navigation reports
        // an empty start point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(refused, R.id.iv_postion);
        assertEquals("起点为空，无法开始导航。请尝试重新进入订单详情页", ShadowToast.getTextOfLatestToast());

        int id = order();
        server.setOrderState(id, 6);
        OrderDetailActivity a = detail(main, id, true);
        operate(a, "到达出发地");
        // Confirm with no mileage, then with mileage but no photo: each gives its own toast, and
        // both are read without waiting.
        mileageDialog(a, "start_pic").findViewById(R.id.btn_order_start_confirm).performClick();
        assertEquals("请输入里程", ShadowToast.getTextOfLatestToast());
        ((EditText) mileageDialog(a, "start_pic").findViewById(R.id.et_order_start_mile)).setText("100");
        mileageDialog(a, "start_pic").findViewById(R.id.btn_order_start_confirm).performClick();
        assertEquals("请拍摄仪表照片", ShadowToast.getTextOfLatestToast());

        // State 12 is set on the server while the screen still offers arrival. The upload is
        // refused and the label stays "到达出发地".
        server.setOrderState(id, 12);
        mileage(a, "start_pic", "100");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().endsWith("不能到达出发地"));
        assertEquals("到达出发地", text(a, R.id.tv_operate));
    }
}
