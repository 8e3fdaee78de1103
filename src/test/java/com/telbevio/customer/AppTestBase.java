package com.telbevio.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.telbevio.customer.utils.FinalData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app against the server stand-in: one server for the whole run (APIData copies
 * FinalData.BASE_URL once), its data back to the stored files before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    private static java.nio.file.Path externalStorage;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            server.start();
            FinalData.BASE_URL = server.baseUrl();
        } else {
            server.reset();
        }
        // one external storage for the whole run, as a phone has: the FileProvider keeps the root it
        // found first
        if (externalStorage == null) {
            externalStorage = java.nio.file.Files.createTempDirectory("external-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        // utilcode keeps the Application and the preferences of an earlier test: hand it this one
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        // the user allows what the app asks the system for
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.CALL_PHONE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Nothing destroys a test's screens, so they would keep listening to the app's events (lists
     * reload on any order or status change) with that test's login: they stop listening after it.
     */
    @After
    public void stopListening() throws Exception {
        settle();
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(screen);
        }
    }

    /** The state a login leaves (the app's stored token and user), for tests of other screens. */
    protected static String loginAs(String userId) {
        for (com.google.gson.JsonElement user : server.data("users").getAsJsonArray()) {
            if (user.getAsJsonObject().get("UserID").getAsString().equals(userId)) {
                String token = server.issueToken(userId);
                android.app.Application app = RuntimeEnvironment.getApplication();
                com.telbevio.commonlibrary.util.AppUtils.saveLoginInfo(app, token);
                com.telbevio.customer.utils.UserUtil.saveUserInfo(app,
                        new com.google.gson.Gson().fromJson(user, com.telbevio.customer.bean.user.BMUserProfile.class));
                return token;
            }
        }
        throw new IllegalArgumentException(userId);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that {@code from} asked for, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A tap, and what the main looper does with it. */
    protected static void tap(android.view.View view) {
        org.junit.Assert.assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets replies still on their way arrive: one that reaches the main looper after the next
     * test has reset it is lost, and EventBus then stays stuck in its posting state.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the main looper run for the given time of the app's clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 5_000);
    }

    /** As waitFor, for up to the given time of the wall clock. */
    protected static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (int i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue("condition not reached", condition.getAsBoolean());
    }
}
