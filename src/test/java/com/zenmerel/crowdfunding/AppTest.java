package com.zenmerel.crowdfunding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.ui.LoginActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one server stand-in for the whole run, the app pointed at it through the
 * crowdfunding.baseUrl setting, and helpers that drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final AppServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    static {
        try {
            server = AppServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("crowdfunding.baseUrl", server.baseUrl());
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // An answer still on its way would otherwise reach the next test's setup.
        OkGo.getInstance().cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen with the given extras, as an Intent from the app would. */
    protected <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** Opens the screen the app last started, with the extras it was given. */
    protected Activity openStarted() {
        Intent intent = nextStarted();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started, waiting for network answers and delays up to 15 s. */
    protected Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Runs the main looper, letting time pass, until the condition holds (network answers arrive off it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays the view out 1080 px wide and the given height tall, so that the rows of its lists are bound. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Answers the picture picker the screen has just started with one small picture file. */
    protected static void pickPicture(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        try {
            File file = File.createTempFile("pick", ".png");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() + 1000 * (int) (System.nanoTime() % 100000));
    }

    /** Posts a form to the server stand-in as the app does and returns the parsed answer. */
    protected static Map<?, ?> post(String path, String sKey, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path).post(form.build());
        if (sKey != null) {
            request.header("sKey", sKey);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new account with the SMS code the server stand-in sent, and returns its phone. */
    protected static String register(String password) {
        String phone = newPhone();
        Map<?, ?> data = (Map<?, ?>) post("api/user/getCode", null, "phone", phone, "type", "1").get("data");
        post("api/user/register", (String) data.get("sKey"), "phone", phone, "code", server.smsCode(phone), "passWord", password);
        return phone;
    }

    /** Registers a new account and signs in through the login screen. */
    protected String signIn() {
        String phone = register("123456");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_psw, "123456");
        click(login, R.id.btn_login_denglu);
        waitFor(() -> !SPUtils.getInstance().getString("token").isEmpty());
        nextStarted();
        return phone;
    }
}
