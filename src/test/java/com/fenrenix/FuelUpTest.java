/*
 * Drives the fuel-up screens as a logged-in driver. Each test passes through the guide and login
 * screens and opens the record list from the home menu. The tests then check paging against the
 * shared server, the detail screen with its two photos, and the add form. Gallery answers the
 * app's media-store lookup for picked images, photo() writes small PNG files, and pick() registers
 * a file under a new content URI and returns it as the picker's result. Rows are counted on the
 * wrapped adapter, and list position 1 is the first record because position 0 belongs to the
 * list's header.
 */
package com.fenrenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.fenrenix.activity.AddFuelUpActivity;
import com.fenrenix.activity.FuelUpActivity;
import com.fenrenix.activity.FuelUpDetailActivity;
import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.commen.Account;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.utils.PreferencesUtil;
import com.fenrenix.widgets.CustomListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class FuelUpTest extends AppTest {

    /** The gallery's media store as the app reads it: a picked image's DATA column names its file. */
    public static class Gallery extends ContentProvider {
        /**
         * The map is static and shared across tests. Keys are never removed, so the size-based ids
         * that pick() assigns stay unique within the JVM.
         */
        static final Map<Uri, String> FILES = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The result always has exactly one row. For a URI that is not in the map, HashMap
            // returns null, so the DATA path is null; the form test relies on this.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{FILES.get(uri)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI claims to be a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The app only reads from the gallery, so writes are ignored: insert returns null, and
            // delete and update report 0 rows.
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

    /** Logs the driver in with the saved account and opens 加油记录 from the home screen's menu. */
    private static ActivityController<FuelUpActivity> fuelUpFromHome(String phone) {
        // With the first-open flag cleared, GuideActivity goes straight to LoginActivity, which
        // next() asserts.
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        // Replaces the account saved by savedLogin(), so a test can sign in as either driver with
        // the same password.
        PreferencesUtil.getInstance().persistentAccount(RuntimeEnvironment.getApplication(), new Account(phone, PASSWORD));
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu fills in only after login data arrives, so the test waits for a second
        // item that is visible.
        waitFor("the menu", () -> menu.size() > 1 && menu.getItem(1).isVisible());
        assertEquals(main.getString(R.string.main_menu_fuel_up), menu.getItem(1).getTitle());
        // Taps the menu item directly rather than through a view; the started intent is then read
        // from the activity's shadow.
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FuelUpActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller, not the activity, so tests can later move it through pause, stop
        // and resume.
        return Robolectric.buildActivity(FuelUpActivity.class, intent).setup();
    }

    /** The user leaves the list for another screen and comes back to it. */
    private static void leaveAndReturn(ActivityController<FuelUpActivity> fuelUp) {
        // Simulates leaving the list for another screen and coming back; the tests expect the list
        // to reload from page 1 afterwards.
        fuelUp.pause().stop().restart().resume();
    }

    private static CustomListView list(Activity activity) {
        return (CustomListView) activity.findViewById(R.id.cl_fuel_up_record);
    }

    private static int rows(Activity activity) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(activity).getAdapter();
        // Returns -1 until an adapter exists, so waits on an exact count do not succeed while the
        // list is still empty. The wrapped adapter leaves out the header and footer.
        return adapter == null || adapter.getWrappedAdapter() == null ? -1 : adapter.getWrappedAdapter().getCount();
    }

    /** Scrolls to the end of the list and lets it come to rest there. */
    private static void scrollToEnd(CustomListView list) {
        // Scrolls at most 20 list heights, stopping earlier once the last row is visible.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        // Reporting the idle scroll state is what makes CustomListView ask for the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void fuelUpRecordListRefreshesAndLoadsMore() {
        ActivityController<FuelUpActivity> controller = fuelUpFromHome(PHONE);
        FuelUpActivity fuelUp = controller.get();
        // The first page for this driver holds 10 records, and the full list holds 12.
        waitFor("page 1", () -> rows(fuelUp) == 10);
        // An expired token is renewed and the same page asked for again.
        server.expireToken(PHONE);
        scrollToEnd(list(fuelUp));
        waitFor("page 2", () -> rows(fuelUp) == 12);
        scrollToEnd(list(fuelUp));
        // A further scroll past all 12 records produces the end-of-data toast instead of more
        // rows.
        waitFor("the end", () -> "已经没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));

        // A refresh drops back to the first 10 records, after which load-more reaches 12 again.
        list(fuelUp).refresh();
        waitFor("page 1 again", () -> rows(fuelUp) == 10);
        scrollToEnd(list(fuelUp));
        waitFor("page 2 again", () -> rows(fuelUp) == 12);
        // Back from a record or from adding one, the list starts again from page 1.
        leaveAndReturn(controller);
        waitFor("page 1 on return", () -> rows(fuelUp) == 10);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnAnswerAfterLeavingIsDropped() {
        FuelUpActivity fuelUp = fuelUpFromHome(PHONE).get();
        waitFor("page 1", () -> rows(fuelUp) == 10);
        // Only the next listOil call fails, so the list's next load-more request is refused.
        server.failNext("listOil");
        scrollToEnd(list(fuelUp));
        waitFor("the refusal", () -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Scrolling to the end again must request page 2 once more, not skip past it.
        scrollToEnd(list(fuelUp));
        waitFor("page 2", () -> rows(fuelUp) == 12);

        // Opens a second list screen and closes it before its refused answer lands; the test
        // passes if nothing acts on that answer afterwards.
        leaveBeforeTheAnswer(FuelUpActivity.class, "listOil");
    }

    @Test
    public void fuelUpDetailShowsTheRecordAndItsTwoPhotos() {
        FuelUpActivity fuelUp = fuelUpFromHome(PHONE).get();
        waitFor("page 1", () -> rows(fuelUp) == 10);
        // Position 1 is the first record after the header, and the same row is the one clicked
        // next.
        FuelUpInfo first = (FuelUpInfo) list(fuelUp).getItemAtPosition(1);
        shadowOf(list(fuelUp)).performItemClick(1);
        FuelUpDetailActivity detail = next(fuelUp, FuelUpDetailActivity.class);
        waitFor("the record", () -> text(detail, R.id.tv_petrol_station).length() > 0);
        assertEquals("张师傅", text(detail, R.id.tv_driver));
        assertEquals(first.getStation(), text(detail, R.id.tv_petrol_station));
        assertEquals(first.getAdd_count(), text(detail, R.id.tv_oil_num));
        assertEquals(String.valueOf(first.getCar_meter()), text(detail, R.id.tv_mileage));
        ImageView receipt = (ImageView) detail.findViewById(R.id.iv_fuel_up_receipt);
        ImageView instrument = (ImageView) detail.findViewById(R.id.iv_car_instrument);
        // Picasso hands its finished loads to the main thread in batches, after 200 ms of the clock.
        waitFor("the photos", () -> {
            // Each check advances the main looper's clock by 200 ms, so Picasso's batched results
            // get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return receipt.getDrawable() != null && instrument.getDrawable() != null;
        });
        assertEquals(View.VISIBLE, receipt.getVisibility());
        assertEquals(View.VISIBLE, instrument.getVisibility());
    }

    /** Writes a 4x4 PNG of one colour. */
    private static File photo(File file, int rgb) throws IOException {
        // Four by four pixels, filled row by row. For example, i = 5 sets pixel (1, 1), and i = 15
        // sets the last one, (3, 3).
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            image.setRGB(i % 4, i / 4, rgb);
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps a photo slot and answers the gallery's pick with the given file, as Android would. */
    private static void pick(AddFuelUpActivity add, int slot, File photo) {
        click(add, slot);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The id is the map size plus one, so the first pick of the run gets id 1. The id is never
        // 0, which the form test uses as the unknown URI.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(Gallery.FILES.size() + 1));
        Gallery.FILES.put(uri, photo.getPath());
        // Delivers RESULT_OK with the URI to the request the tap just started, as the system
        // picker would.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static byte[] download(String path) throws IOException {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void addFuelUpRecordSendsEachPhotoUnderItsOwnName() throws Exception {
        // Registers Gallery under the media store's authority, so the app's queries on MediaStore
        // URIs reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File dir = Files.createTempDirectory("gallery").toFile();
        File receipt;
        File instrument;
        // Names for which a hash set lists the instrument photo first, so a set that forgets the
        // order of the picks would swap the two.
        for (int i = 0; ; i++) {
            // The index i only changes the file names until the hash order comes out as wanted;
            // the loop keeps trying until that happens.
            receipt = new File(dir, "receipt" + i + ".png");
            instrument = new File(dir, "instrument" + i + ".png");
            Set<File> set = new HashSet<>(2);
            set.add(receipt);
            set.add(instrument);
            // The first element the HashSet iterates over decides the loop's exit.
            if (set.iterator().next() == instrument) {
                break;
            }
        }
        // The receipt is red and the instrument photo blue, so the two uploads can be told apart
        // byte for byte.
        photo(receipt, 0xff0000);
        photo(instrument, 0x0000ff);

        // The second driver is used for the add tests.
        ActivityController<FuelUpActivity> controller = fuelUpFromHome("13800000002");
        FuelUpActivity fuelUp = controller.get();
        click(fuelUp, R.id.tv_toolbar_right);
        AddFuelUpActivity add = next(fuelUp, AddFuelUpActivity.class);
        pick(add, R.id.ll_fuel_up_receipt, receipt);
        pick(add, R.id.ll_car_instrument, instrument);
        // Picking the instrument photo makes its preview image visible on the form.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_car_instrument).getVisibility());
        type(add, R.id.et_fee, "200");
        type(add, R.id.et_petrol_station, "中石化西湖站");
        type(add, R.id.et_oil_pointer, "3");
        type(add, R.id.et_oil_num, "26.5");
        type(add, R.id.et_mileage, "15200");
        click(add, R.id.btn_add);
        // The add screen finishes only after the server accepts the record, and then shows the
        // success toast.
        waitFor("the record added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        leaveAndReturn(controller);
        // The new record is expected at position 1, the top of the reloaded list, identified by
        // its station name.
        waitFor("the new record", () -> rows(fuelUp) > 0
                && "中石化西湖站".equals(((FuelUpInfo) list(fuelUp).getItemAtPosition(1)).getStation()));
        FuelUpInfo added = (FuelUpInfo) list(fuelUp).getItemAtPosition(1);
        // Each stored file is downloaded back from the server and compared with the file that was
        // picked for its slot.
        assertArrayEquals(Files.readAllBytes(receipt.toPath()), download(added.getOil_pic()));
        assertArrayEquals(Files.readAllBytes(instrument.toPath()), download(added.getCar_pic()));
    }

    @Test
    public void addFuelUpFormAsksForEachEmptyFieldAndBothPhotosThenShowsTheServersMessage() throws Exception {
        FuelUpActivity fuelUp = fuelUpFromHome("13800000002").get();
        click(fuelUp, R.id.tv_toolbar_right);
        AddFuelUpActivity add = next(fuelUp, AddFuelUpActivity.class);
        // fields, values and messages line up by index; messages has one more entry, the request
        // for the instrument photo.
        int[] fields = {R.id.et_fee, R.id.et_petrol_station, R.id.et_oil_pointer, R.id.et_oil_num, R.id.et_mileage};
        String[] values = {"0", "中石化", "5", "20", "15000"};
        String[] messages = {"请输入金额", "请输入加油站", "请输入油标", "请输入加油数", "请输入公里数", "请上传车辆仪表公里"};
        // Each pass taps add, expects the message for the first empty field, then fills that
        // field. For example, pass 0 expects the amount prompt and then types 0 into et_fee. The
        // sixth pass types nothing.
        for (int i = 0; i < messages.length; i++) {
            click(add, R.id.btn_add);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(add, fields[i], values[i]);
            }
        }
        // Registered only now, since the earlier taps never reach the gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A picked image that is no local file (no path in the media store) can't be used.
        click(add, R.id.ll_car_instrument);
        // Id 0 was never put in FILES, so the cursor's path is null and the app reports it cannot
        // read the image.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0")));
        assertEquals("无法读取所选图片", ShadowToast.getTextOfLatestToast());
        // With the instrument photo present, the next missing item is the receipt.
        pick(add, R.id.ll_car_instrument, photo(Files.createTempFile("instrument", ".png").toFile(), 0x00ff00));
        click(add, R.id.btn_add);
        assertEquals("请上传加油小票", ShadowToast.getTextOfLatestToast());

        pick(add, R.id.ll_fuel_up_receipt, photo(Files.createTempFile("receipt", ".png").toFile(), 0xff0000));
        click(add, R.id.btn_add);
        // With every field and both photos present, the form sends the request; the amount of 0
        // typed earlier leads to the server's message being shown.
        waitFor("the server's answer", () -> "加油金额有误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected record leaves the add screen open.
        assertFalse(add.isFinishing());
    }
}
