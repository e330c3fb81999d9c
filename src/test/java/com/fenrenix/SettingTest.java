/*
 * Walks the settings screens as a logged-in driver: login and withdraw passwords, personal info
 * with a head image from a test gallery provider, advice, contact and help, version check, logout
 * and 406 retries. Each test swaps AppTest's server for a freshly started BackendServer in
 * freshBackend and restores it in sharedBackend, so accounts changed here stay out of other tests.
 * settings() must run first. It stores the chosen account, logs in, keeps the home controller in
 * mHome and opens settings from the toolbar menu, and fromMenu() reopens them from that same home.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.fenrenix.activity.AdviceActivity;
import com.fenrenix.activity.ContactUsActivity;
import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.PasswordActivity;
import com.fenrenix.activity.PersonalInfoActivity;
import com.fenrenix.activity.SettingActivity;
import com.fenrenix.activity.UploadDataActivity;
import com.fenrenix.activity.WebActivity;
import com.fenrenix.commen.Account;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

public class SettingTest extends AppTest {

    /**
     * A seeded account with no withdraw password, as setThenChangeWithdrawPassword relies on when
     * it expects the old-password field to be hidden.
     */
    private static final String NO_WITHDRAW_PASS = "13800000002";

    /**
     * Keeps the shared server for the length of one test so sharedBackend can put it back.
     */
    private static BackendServer shared;
    /**
     * Home controller set by settings(). fromMenu() and the withdraw test's pause and resume act
     * on it.
     */
    private ActivityController<MainActivity> mHome;

    /** These tests change the seeded accounts: each test gets a freshly seeded stand-in, the shared one is put back after. */
    @Before
    public void freshBackend() {
        shared = server;
        // A new server per test starts again from the seeded accounts.
        server = BackendServer.start();
    }

    @After
    public void sharedBackend() {
        // Stopped before the shared one is restored, so no later test talks to it.
        server.stop();
        server = shared;
    }

    /** Logs the driver in from a later start, waits for the home info and opens the settings from the menu. */
    private SettingActivity settings(String phone) {
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        // The chosen phone with PASSWORD becomes the saved account, so the login tap signs in as
        // that phone.
        PreferencesUtil.getInstance().persistentAccount(RuntimeEnvironment.getApplication(), new Account(phone, PASSWORD));
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get(), LoginActivity.class);
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        // Home is built from the intent login actually started, keeping whatever extras it
        // carries.
        mHome = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor("the home info", () -> ((FenreNix) mHome.get().getApplication()).getUserInfo() != null);
        return fromMenu();
    }

    private SettingActivity fromMenu() {
        Toolbar toolbar = (Toolbar) mHome.get().findViewById(R.id.toolbar);
        // Menu item 5 must be visible before it is invoked. performIdentifierAction then runs its
        // handler, which starts SettingActivity.
        assertTrue(toolbar.getMenu().findItem(5).isVisible());
        toolbar.getMenu().performIdentifierAction(5, 0);
        return next(mHome.get(), SettingActivity.class);
    }

    /**
     * Sets all three fields. On the withdraw screen the old field is hidden and receives empty
     * text.
     */
    private static void type(Activity a, String old, String fresh, String again) {
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_password)).setText(fresh);
        ((EditText) a.findViewById(R.id.et_password1)).setText(again);
    }

    /** Waits for a new toast with the text. */
    private static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset after a match, so a later toast() with the same text waits for a newly shown
        // toast.
        ShadowToast.reset();
    }

    private static LoginActivity changeLoginPassword(SettingActivity settings) {
        click(settings, R.id.ll_change_password);
        PasswordActivity password = next(settings, PasswordActivity.class);
        type(password, PASSWORD, "654321", "654321");
        click(password, R.id.bt_confirm);
        waitFor("logout", password::isFinishing);
        toast("修改成功");
        // A changed login password clears the saved token and sends the driver back to login.
        assertNull(PreferencesUtil.getInstance().getToKen(password));
        return next(password, LoginActivity.class);
    }

    @Test
    public void changeLoginPassword() {
        LoginActivity login = changeLoginPassword(settings(NO_WITHDRAW_PASS));
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        click(login, R.id.bt_login);
        waitFor("login with the new password", login::isFinishing);
    }

    @Test
    public void changeLoginPasswordFormChecksAndTheServersMessage() {
        SettingActivity settings = settings(PHONE);
        click(settings, R.id.ll_change_password);
        PasswordActivity password = next(settings, PasswordActivity.class);
        String[][] cases = {
                {"", "654321", "654321", "密码不能为空"},
                {"12345", "654321", "654321", "请输入6~15位数的密码"},
                {PASSWORD, "1234567890123456", "1234567890123456", "请输入6~15位数的密码"},
                {PASSWORD, "654321", "654320", "两次输入的密码不一致"},
                {"000000", "654321", "654321", "原密码错误"}};
        // The same form is reused for every case, and each toast is matched and reset before the
        // next. The last case passes the form checks and is refused with the server's message, and
        // the screen stays open.
        for (String[] c : cases) {
            type(password, c[0], c[1], c[2]);
            click(password, R.id.bt_confirm);
            toast(c[3]);
        }
        assertTrue(!password.isFinishing());
    }

    @Test
    public void setThenChangeWithdrawPassword() {
        SettingActivity settings = settings(NO_WITHDRAW_PASS);
        click(settings, R.id.ll_withdraw_password);
        PasswordActivity password = next(settings, PasswordActivity.class);
        // With no withdraw password set yet, the old-password field is hidden.
        assertEquals(View.GONE, password.findViewById(R.id.et_old_password).getVisibility());
        type(password, "", "123123", "123124");
        click(password, R.id.bt_confirm);
        toast("两次输入的密码不一致");
        type(password, "", "123123", "123123");
        click(password, R.id.bt_confirm);
        waitFor("set", password::isFinishing);
        toast("修改成功");

        // Back on the home screen the home info arrives again, now with a withdraw password.
        mHome.pause().resume();
        // A non-empty withdraw password in the refreshed user info shows the new home info has
        // arrived.
        waitFor("the new home info", () -> !"".equals(((FenreNix) mHome.get().getApplication()).getUserInfo().getWithdraw_password()));
        settings = fromMenu();
        click(settings, R.id.ll_withdraw_password);
        password = next(settings, PasswordActivity.class);
        // Now the old field shows and must hold the password just set, 123123.
        assertEquals(View.VISIBLE, password.findViewById(R.id.et_old_password).getVisibility());
        type(password, "123123", "456456", "456456");
        click(password, R.id.bt_confirm);
        waitFor("changed", password::isFinishing);
        toast("修改成功");
    }

    /** The gallery's content provider: one picked image, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before each pick. Query returns this one path for any uri or arguments,
         * so a missing file reaches the app as a path.
         */
        static File sPicked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPicked.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png; writes change nothing.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /** Taps the head row and answers the gallery intent with a picked PNG, as Android would. */
    private static void pickHead(PersonalInfoActivity info) throws IOException {
        // The file is written from an embedded base64 string into the activity's cache dir, so the
        // provider's path points at a readable file.
        Gallery.sPicked = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.sPicked)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC"));
        }
        pick(info);
    }

    /** Taps the head row and answers the gallery intent with the image Gallery.sPicked names. */
    private static void pick(PersonalInfoActivity info) {
        // Registers Gallery under MediaStore's authority, so queries on the picked uri reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(info, R.id.rl_user_head);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result uri is the pick intent's data with 42 appended. Gallery answers it with
        // sPicked whatever the id is.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(pick.getData(), "42")));
    }

    @Test
    public void personalInfoHeadImageAndUploadData() throws IOException {
        SettingActivity settings = settings(PHONE);
        click(settings, R.id.ll_personal);
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        assertEquals("张师傅", text(info, R.id.tv_user_name));
        assertEquals(PHONE, text(info, R.id.tv_user_phone));
        pickHead(info);
        toast("修改成功");
        // A picked image whose file can't be read is not sent.
        Gallery.sPicked = new File(info.getCacheDir(), "gone.png");
        pick(info);
        toast("图片读取失败！");

        click(info, R.id.rl_updata_info);
        UploadDataActivity upload = next(info, UploadDataActivity.class);
        // With no uploaded data, the first child of main_content shows the empty-data text.
        TextView shown = (TextView) ((ViewGroup) upload.findViewById(R.id.main_content)).getChildAt(0);
        assertEquals(upload.getString(R.string.upload_data_empty), shown.getText().toString());
    }

    @Test
    public void advice() {
        SettingActivity settings = settings(PHONE);
        click(settings, R.id.ll_advice);
        AdviceActivity advice = next(settings, AdviceActivity.class);
        // Submitting empty text shows the hint as a toast. After a successful submit the field is
        // cleared.
        click(advice, R.id.tv_toolbar_right);
        assertEquals(advice.getString(R.string.advice_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.et_content)).setText("导航不准");
        click(advice, R.id.tv_toolbar_right);
        toast("提交成功");
        assertEquals("", text(advice, R.id.et_content));
    }

    @Test
    public void contactUsAndHelp() {
        SettingActivity settings = settings(PHONE);
        click(settings, R.id.ll_contact);
        ContactUsActivity contact = next(settings, ContactUsActivity.class);
        assertEquals(contact.getString(R.string.contact_us_title), text(contact, R.id.toolbar_title));

        click(settings, R.id.ll_help);
        WebActivity help = next(settings, WebActivity.class);
        assertEquals(help.getString(R.string.web_help), text(help, R.id.toolbar_title));
        WebView page = (WebView) help.findViewById(R.id.web_view);
        // The help page is set through loadDataWithBaseURL after an answer, so the test waits
        // before reading its data.
        waitFor("the help page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("订单流程"));
    }

    @Test
    public void versionCheckThenLogout() {
        SettingActivity settings = settings(PHONE);
        click(settings, R.id.ll_version);
        toast("已是最新版本");
        click(settings, R.id.bt_logout);
        waitFor("logout", settings::isFinishing);
        assertNull(PreferencesUtil.getInstance().getToKen(settings));
        next(settings, LoginActivity.class);
    }

    @Test
    public void aNewVersionAnsweredAfterLeavingTheSettingsIsDropped() {
        settings(PHONE);
        // A newer version is published, then a second settings screen starts the check and is
        // destroyed while the server is held. The test passes once the server has been quiet per
        // quietFor(300), with the late answer dropped.
        server.publishVersion("2", "2.0");
        ActivityController<SettingActivity> again = Robolectric.buildActivity(SettingActivity.class).setup();
        synchronized (server) {
            click(again.get(), R.id.ll_version);
            again.pause().stop().destroy();
        }
        waitFor("the answer", () -> server.quietFor(300));
    }

    @Test
    public void expiredTokenRetriesTheSameCallOnTheScreenThatMadeIt() throws IOException {
        SettingActivity settings = settings(NO_WITHDRAW_PASS);
        click(settings, R.id.ll_personal);
        PersonalInfoActivity info = next(settings, PersonalInfoActivity.class);
        // Each step expires the token first and must still end in its success toast, showing the
        // 406 was retried from the screen that made the call.
        server.expireToken(NO_WITHDRAW_PASS);
        pickHead(info);
        toast("修改成功");

        server.expireToken(NO_WITHDRAW_PASS);
        click(settings, R.id.ll_version);
        toast("已是最新版本");

        server.expireToken(NO_WITHDRAW_PASS);
        changeLoginPassword(settings);
    }
}
