package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.fenrenix.commen.Account;
import com.fenrenix.utils.NetWorkUtils;
import com.fenrenix.utils.PreferencesUtil;
import com.fenrenix.widgets.CustomListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's own activities against the backend stand-in, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty(BackendServer.AREA_URL_PROPERTY, server.url() + "api/url/");
        // Singletons keep the context of an earlier test's application: start each test afresh.
        for (String name : new String[]{"location.LocationWrapper", "push.MessageManager",
                "utils.PreferencesUtil", "utils.ActivityManager", "utils.ActivityUtils", "utils.TTSUtils",
                "datasource.UserRespository", "datasource.DriverRespository", "datasource.OrderRespository",
                "datasource.WalletRespository", "datasource.WithdrawRespository", "datasource.FuelUpRespository",
                "datasource.remote.UserRemoteDatasource", "datasource.remote.DriverRemoteDatasource",
                "datasource.remote.OrderRemoteDatasource", "datasource.remote.WalletRemoteDatasource",
                "datasource.remote.WithdrawRemoteDatasource", "datasource.remote.FuelUpRemoteDatasource"}) {
            Class<?> c = Class.forName("com.fenrenix." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        NetWorkUtils.setUrl("http://server.example/");
    }

    @After
    public void idleAfter() {
        // Answers still on their way belong to this test, not to the next one's screens.
        waitFor("the backend to fall quiet", () -> server.quietFor(300));
        // ButterKnife re-enables clicks through a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: Retrofit's callbacks arrive from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The area chosen and the account saved, as after an earlier login on this device. */
    protected static void savedLogin() {
        PreferencesUtil prefs = PreferencesUtil.getInstance();
        prefs.persistentURL(RuntimeEnvironment.getApplication(), server.url());
        prefs.persistentArea(RuntimeEnvironment.getApplication(), "测试区");
        prefs.persistentAccount(RuntimeEnvironment.getApplication(), new Account(PHONE, PASSWORD));
    }

    /** The pushes queued for the logged-in driver, taken off the stand-in as the app's poll would. */
    protected static void drainPushes() throws Exception {
        while (!post("getPush", "").contains("\"data\":null")) {
            // one push taken
        }
    }

    /** Calls the endpoint as the logged-in driver's app would (query parameters after its token); returns the answer. */
    protected static String post(String endpoint, String parameters) throws Exception {
        String token = PreferencesUtil.getInstance().getToKen(RuntimeEnvironment.getApplication());
        HttpURLConnection c = (HttpURLConnection) new URL(NetWorkUtils.getUrl() + endpoint + "?dtoken=" + token + parameters).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Loads page after page until the list says there is no more; returns the rows shown then. */
    protected static int toTheEnd(ListView list) {
        ShadowToast.reset();
        while (ShadowToast.getLatestToast() == null) {
            int shown = rowCount(list);
            restAtTheEnd(list);
            waitFor("the next page or the end", () -> rowCount(list) > shown || ShadowToast.getLatestToast() != null);
        }
        assertEquals("已经没有更多数据了！", ShadowToast.getTextOfLatestToast());
        return rowCount(list);
    }

    /**
     * From page 1 again (a refresh), the list's next page is refused once: the next load-more asks
     * for it again, so in the end the list holds every row it held before.
     */
    protected static void aRefusedPageIsAskedForAgain(ListView list, String endpoint) {
        int all = toTheEnd(list);
        ((CustomListView) list).refresh();
        waitFor("the first page again", () -> rowCount(list) == 10);
        server.failNext(endpoint);
        restAtTheEnd(list);
        waitFor("the refusal", () -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, toTheEnd(list));
    }

    /** Scrolls to the last row and comes to rest there: the list loads the next page. */
    protected static void restAtTheEnd(ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Rows shown: the list minus its refresh header and load-more footer. */
    protected static int rowCount(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The user opens the screen and leaves it before the server answers (held meanwhile); the
     * answer, refused when an endpoint is named, lands after the screen is gone.
     */
    protected static void leaveBeforeTheAnswer(Class<? extends Activity> cls, String refused) {
        synchronized (server) {
            if (refused != null) {
                server.failNext(refused);
            }
            Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().pause().stop().destroy();
        }
        waitFor("the answer", () -> server.quietFor(300));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
