/*
 * Robolectric tests drive the settings, account, update, cache and web-page screens by clicking
 * views by id and then check the outcome in the test server's records, shared preferences, started
 * intents and the shadowed WebView. Most tests sign in first, open a screen, click with the main
 * looper idled after each click, and then wait for a tagged dialog, a toast or the screen
 * finishing. Every change to server-held data is made while holding the server's lock, and the
 * update test puts the version record back in a finally block so that later tests see it
 * unchanged.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ST1–ST7: settings, about us, the update check, the cache, the login and payment passwords, the phone; X4 web pages. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsFromTheMyTabShowAboutUs() throws IOException {
        signIn();
        Activity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(2).performClick();
        click(main, R.id.cons_my_setting);
        Activity settings = openStarted();
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.tv_middle_title));
        click(settings, R.id.rel_setting_aboutus);
        // assertPage checks the title bar and also fetches the URL the WebView loaded, so the
        // about-us text must come from the page the server serves.
        assertPage(openStarted(), "关于我们", "一个面向车主的互助众筹与生活服务平台");
    }

    @Test
    public void updateCheckAnswersLatestOrOffersTheNewerRelease() throws IOException {
        signIn();
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rel_setting_update);
        // The version record is still unchanged at this point, so the check has to answer with the
        // "already the latest version" dialog.
        View latest = dialog(settings, "updateDialog");
        assertEquals("已经是最新版本", text(latest, R.id.tv_updateversion_content));
        click(latest, R.id.tv_updateversion_confirm);
        byte[] apk = "PK release 1.1".getBytes();
        // upload returns a path relative to the server root, so joining it to baseUrl gives the
        // link the app will download from.
        String link = server.baseUrl() + upload(apk);
        // This copy is taken before the three keys are overwritten, so that putAll in the finally
        // block can write each original value back.
        Map<String, Object> held = new HashMap<>(server.version);
        synchronized (server) {
            server.version.put("vId", 2);
            server.version.put("vCode", "1.1");
            server.version.put("vLink", link);
        }
        try {
            click(settings, R.id.rel_setting_update);
            // The newer-release path asks for permissions at this point, and they are granted
            // before the offer dialog is awaited.
            Launch.grantAsked(settings);
            View offer = dialog(settings, "updateVersionDialog");
            assertEquals("最新版本：1.1", text(offer, R.id.tv_updateversion_version));
            click(offer, R.id.tv_updateversion_confirm);
            // Confirming the offer must start an APK install view intent, and the file saved in
            // the external cache as "weiaijia" + version + ".apk" must hold exactly the uploaded
            // bytes, which proves the download ran end to end.
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(settings.getExternalCacheDir(), "weiaijia1.1.apk").toPath()));
        } finally {
            synchronized (server) {
                server.version.putAll(held);
            }
        }
    }

    @Test
    public void clearTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        // A 4096-byte file in the cache dir means the size label cannot read "0K" when the screen
        // opens.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = open(SettingActivity.class);
        assertNotEquals("0K", settings.tvCachesize.getText().toString());
        click(settings, R.id.rel_setting_clearcache);
        click(dialog(settings, "clearCacheDialog"), R.id.tv_clearcache_confirm);
        waitForToast("清除缓存成功");
        // After the confirmed clear, both the label and the file on disk must show an empty cache.
        assertEquals("0K", settings.tvCachesize.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void changeTheLoginPassword() {
        String phone = signIn();
        Activity reset = fromAccount(R.id.rel_accountmanage_resetpsw);
        // Entering the same value as old and new password is refused with the "must not be the
        // same" toast before a valid new password is tried.
        type(reset, R.id.edit_resetpsw_oldpsw, "123456");
        type(reset, R.id.edit_resetpsw_newpsw, "123456");
        click(reset, R.id.btn_resetpsw_save);
        waitForToast("密码不能一致");
        type(reset, R.id.edit_resetpsw_newpsw, "abcdef1");
        click(reset, R.id.btn_resetpsw_save);
        // A successful save finishes the screen, so the server record is only read after that.
        waitFor(reset::isFinishing);
        assertEquals("abcdef1", server.user(phone).get("passWord"));
    }

    @Test
    public void changeThePhoneThenLogInAgain() {
        String phone = signIn();
        // The record is held by reference, so it can still be read after its phone changes and
        // lookup by the old number may no longer match.
        Map<String, Object> user = server.user(phone);
        ResetPhoneActivity reset = (ResetPhoneActivity) fromAccount(R.id.rel_accountmanage_resetphone);
        String newPhone = newPhone();
        type(reset, R.id.edit_resetphone_phone, newPhone);
        click(reset, R.id.btn_resetphone_send);
        // The send button's countdown running shows that the code request went out, so a code
        // exists on the server for the new phone.
        waitFor(reset.btnSend::isRun);
        // A 5-digit code is refused with the "enter the 6-digit code" toast.
        type(reset, R.id.edit_resetphone_code, "12345");
        click(reset, R.id.btn_resetphone_commit);
        waitForToast("请输入6位验证码");
        type(reset, R.id.edit_resetphone_code, server.smsCode(newPhone));
        click(reset, R.id.btn_resetphone_commit);
        // A successful change sends the user to login, and the stored token is cleared to an empty
        // string.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(newPhone, user.get("phone"));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void setThePaymentPassword() {
        String phone = signIn();
        SetPaypswActivity set = (SetPaypswActivity) fromAccount(R.id.rel_accountmanage_paypswmanage);
        click(set, R.id.btn_setpaypsw_send);
        waitFor(set.btnSend::isRun);
        type(set, R.id.edit_setpaypsw_psw, "135790");
        // The confirmation differs from the password (135790 vs 135791), so the commit is refused
        // with the mismatch toast.
        type(set, R.id.edit_setpaypsw_confirmpsw, "135791");
        type(set, R.id.edit_setpaypsw_code, server.smsCode(phone));
        click(set, R.id.btn_setpaypsw_commit);
        waitForToast("支付密码不一致");
        type(set, R.id.edit_setpaypsw_confirmpsw, "135790");
        click(set, R.id.btn_setpaypsw_commit);
        waitFor(set::isFinishing);
        assertEquals("135790", server.user(phone).get("payPwd"));
        // The local isSetPayPwd flag set to 1 is what later makes the same account entry open the
        // reset screen instead of the set screen.
        assertEquals(1, SPUtils.getInstance().getInt("isSetPayPwd"));
    }

    @Test
    public void changeThePaymentPassword() {
        String phone = signIn();
        // The server password and the local flag are both seeded, so the payment-password entry
        // opens ResetPaypswActivity rather than SetPaypswActivity as it does in
        // setThePaymentPassword.
        synchronized (server) {
            server.user(phone).put("payPwd", "135790");
        }
        SPUtils.getInstance().put("isSetPayPwd", 1);
        ResetPaypswActivity reset = (ResetPaypswActivity) fromAccount(R.id.rel_accountmanage_paypswmanage);
        // An old password of only five digits is refused with the 6-digit payment password toast.
        type(reset, R.id.edit_resetpaypsw_oldpsw, "13579");
        type(reset, R.id.edit_resetpaypsw_newpsw, "246802");
        click(reset, R.id.btn_resetpaypsw_commit);
        waitForToast("请输入6位整数支付密码");
        type(reset, R.id.edit_resetpaypsw_oldpsw, "135790");
        click(reset, R.id.btn_resetpaypsw_commit);
        waitFor(reset::isFinishing);
        assertEquals("246802", server.user(phone).get("payPwd"));
    }

    @Test
    public void webPagesByType() throws IOException {
        // Each row holds the webtype, the expected title and a text its page must contain; types 1
        // and 4 both serve the user-agreement page.
        String[][] agreements = {{"1", "注册协议", "用户协议"}, {"3", "救助协议", "救助协议"}, {"4", "服务协议", "用户协议"}};
        for (String[] page : agreements) {
            Bundle extras = new Bundle();
            extras.putInt("webtype", Integer.parseInt(page[0]));
            assertPage(open(WebActivity.class, extras), page[1], page[2]);
        }
        Bundle link = new Bundle();
        // Type 6 loads the given weburl and takes its title from webtittle.
        link.putInt("webtype", 6);
        link.putString("weburl", server.baseUrl() + "api/H5/about.html");
        link.putString("webtittle", "动态详情");
        assertPage(open(WebActivity.class, link), "动态详情", "关于我们");
        Bundle help = new Bundle();
        // Type 7 goes to MyWebActivity, which loads the given HTML as data with a base URL instead
        // of a URL, under the fixed title "帮助详情".
        help.putInt("webtype", 7);
        help.putString("webdetails", "<p>推广代理可在“我的收益”中申请提现</p>");
        MyWebActivity details = open(MyWebActivity.class, help);
        assertEquals("帮助详情", details.tvMiddleTitle.getText().toString());
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data.contains("推广代理可在“我的收益”中申请提现"));
    }

    /** Opens the account management entry with this id and the screen it starts. */
    private Activity fromAccount(int id) {
        // The account-management screen is opened fresh and the screen started by clicking the
        // entry is returned.
        click(open(AccountManageActivity.class), id);
        return openStarted();
    }

    /** The web screen's title, and the page it loads as the server serves it. */
    private static void assertPage(Activity web, String title, String pageText) throws IOException {
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.tv_middle_title));
        // The URL comes from the WebView shadow's record of its last load, so this works only for
        // screens that load a URL rather than data.
        String url = shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl();
        // try-with-resources closes the response, and the URL is passed as the assertion message
        // so a failure shows which page was fetched.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(url, response.body().string().contains(pageText));
        }
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda hand the fragment it found back out.
        DialogFragment[] found = new DialogFragment[1];
        // Waiting covers both the fragment being added and its view being created, because getView
        // is null until the fragment's view exists.
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0].getView();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next step sees its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    /** Puts a file on the server through the app's upload endpoint and returns its path there. */
    private static String upload(byte[] bytes) throws IOException {
        // The bytes are sent as form field "image" named release.apk with no media type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "release.apk", RequestBody.create(null, bytes)).build();
        // The token header is read from preferences, so a user must be signed in before calling
        // this (the update test signs in first).
        Request request = new Request.Builder().url(server.baseUrl() + "api/upload/imageOne")
                .header("token", SPUtils.getInstance().getString("token")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply is parsed as JSON, and the path is taken from data.filePath.
            return (String) ((Map<?, ?>) new Gson().fromJson(response.body().string(), Map.class).get("data")).get("filePath");
        }
    }
}
