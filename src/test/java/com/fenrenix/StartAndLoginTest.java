package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;

import com.fenrenix.activity.GuideActivity;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTest {

    private static LoginActivity startToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.btn_entel);
        return next(guide, LoginActivity.class);
    }

    private static void chooseArea(LoginActivity login) {
        click(login, R.id.tv_area);
        // The area list comes from a network answer, so the dialog can appear after the click
        // returns.
        waitFor("the area list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView areas = dialog.getListView();
        shadowOf(areas).performItemClick(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted, so the saved URL can be read at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void firstStartShowsTheGuideThenLoginThenHome() {
        LoginActivity login = startToLogin();
        // By the time login shows, the guide has cleared the first-open flag.
        assertTrue(!PreferencesUtil.getInstance().getFristOpen(RuntimeEnvironment.getApplication()));
        chooseArea(login);
        assertEquals(server.url(), PreferencesUtil.getInstance().getURL(login));

        type(login, PHONE, PASSWORD);
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        MainActivity main = next(login, MainActivity.class);
        assertEquals("4", main.getIntent().getStringExtra("work_state"));
    }

    @Test
    public void aFailedAreaListShowsItsMessageAndOneAfterLeavingIsDropped() {
        // A directory address the server does not serve: an error status with no area list.
        System.setProperty(BackendServer.AREA_URL_PROPERTY, server.url() + "nowhere/");
        LoginActivity login = startToLogin();
        click(login, R.id.tv_area);
        waitFor("the message", () -> "获取失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));

        // Points the directory back at the served path so the next area request gets a list.
        System.setProperty(BackendServer.AREA_URL_PROPERTY, server.url() + "api/url/");
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        // BackendServer answers area and API requests inside synchronized(this), so while this
        // block holds its monitor the request from the click waits, and its answer can only come
        // after the activity is destroyed.
        synchronized (server) {
            click(again.get(), R.id.tv_area);
            again.pause().stop().destroy();
        }
        // quietFor(300) turns true once no request has been in hand for 300 ms, that is, the late
        // answer has gone out; nothing more is asserted, so the test fails only if that late
        // answer breaks something.
        waitFor("the answer", () -> server.quietFor(300));
    }

    @Test
    public void laterStartGoesStraightToLoginAndLogsInWithTheSavedArea() {
        // With the first-open flag already false the guide goes on to login without the button
        // press used in startToLogin.
        PreferencesUtil.getInstance().persistentFristOpen(RuntimeEnvironment.getApplication(), false);
        savedLogin();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LoginActivity login = next(guide, LoginActivity.class);
        // The phone field comes prefilled, so login is pressed without typing.
        assertEquals(PHONE, text(login, R.id.et_phone));
        click(login, R.id.bt_login);
        waitFor("login", login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void loginButtonWaitsForTheLengthsAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = startToLogin();
        chooseArea(login);
        // Ten digits, one short of a mobile number: the press must produce no toast at all.
        type(login, "1380000000", PASSWORD);
        click(login, R.id.bt_login);
        assertNull(ShadowToast.getLatestToast());

        // A wrong password gets a failure answer; the screen stays open and the server's message
        // is shown, so only a non-empty toast is checked.
        type(login, PHONE, "999999");
        click(login, R.id.bt_login);
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertTrue(!login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
