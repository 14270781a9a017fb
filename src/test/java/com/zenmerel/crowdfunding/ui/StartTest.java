/*
 * Tests of the launcher's routing and of push handling. Without a token the splash screen leads to
 * login whether permissions are granted or denied. With a token and permissions granted in advance
 * it leads to the main screen, where each tab must carry its title and show exactly one visible
 * root fragment of the expected class. Push broadcasts are sent with the app's package as category
 * and the main looper idled, and then the stored registration id and the opened web page are
 * checked.
 */
package com.zenmerel.crowdfunding.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.fragment.CrowdFragment;
import com.zenmerel.crowdfunding.fragment.MyFragment;
import com.zenmerel.crowdfunding.fragment.SalvationFragment;
import com.zenmerel.crowdfunding.utils.SPUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** S1: the launcher asks for its permissions, takes one location fix and routes by the stored token; X3 push. */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenOpensLogin() {
        Launch.grantAsked(open(SplashActivity.class));
        assertEquals(LoginActivity.class, openStarted().getClass());
    }

    @Test
    public void deniedPermissionsStillOpenLogin() {
        // Denying every requested permission must not block the route to login.
        Launch.answerAsked(open(SplashActivity.class), PackageManager.PERMISSION_DENIED);
        assertEquals(LoginActivity.class, openStarted().getClass());
    }

    @Test
    public void withTokenOpensMainWithItsTabs() {
        String phone = signIn();
        // Permissions are granted before the splash opens, so it has nothing to ask and needs no
        // Launch answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        open(SplashActivity.class);
        Activity main = openStarted();
        assertEquals(MainActivity.class, main.getClass());
        ViewGroup tabs = main.findViewById(R.id.main_tablayout);
        String[] titles = {"众筹", "救助", "我的"};
        Class<?>[] fragments = {CrowdFragment.class, SalvationFragment.class, MyFragment.class};
        for (int i = 0; i < titles.length; i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            // The tab's last child is taken as its title view.
            assertEquals(titles[i], ((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText().toString());
            tab.performClick();
            ShadowLooper.idleMainLooper();
            // After each tab click, exactly one root fragment may be visible, and it must be the
            // tab's fragment.
            assertEquals(fragments[i], shown(main).getClass());
        }
        // MyFragment shows the signed-in user's phone.
        assertEquals(phone, text(main.getWindow().getDecorView(), R.id.tv_my_phone));
    }

    @Test
    public void pushStoresItsIdAndOpensTheNotifiedPage() {
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "1a0018970a8e3c2b");
        assertEquals("1a0018970a8e3c2b", SPUtils.getInstance().getString("jPushID"));
        String url = server.baseUrl() + "api/H5/about.html";
        // The notification extra is JSON carrying the page url and an id; opening it must start
        // WebActivity under the title "消息详情" and load that url.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"url\":\"" + url + "\",\"id\":\"7\"}");
        Activity web = openStarted();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("消息详情", text(web.getWindow().getDecorView(), R.id.tv_middle_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
    }

    private static void push(String action, String key, String value) {
        // The broadcast carries the app's package name as its category and the key and value as a
        // string extra.
        Intent intent = new Intent(action).addCategory(RuntimeEnvironment.getApplication().getPackageName()).putExtra(key, value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** The one root tab not hidden. */
    private static Fragment shown(Activity main) {
        // Only SupportFragment instances count, and assertNull fails if a second one is visible;
        // the method returns null if none is.
        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
