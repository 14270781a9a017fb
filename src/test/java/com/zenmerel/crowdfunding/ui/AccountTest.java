/*
 * Drives the login, registration, forgotten-password, logout and forced re-login screens against
 * the shared `server` object, then checks what each flow leaves behind. It checks the screen
 * started next, the toasts shown, the session values in SPUtils and which screens are finishing.
 * Every test that changes server data does it inside `synchronized (server)`. The private `login`
 * helper types the phone and password and returns the class name of the screen the login button
 * starts.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.widget.EditText;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** S2–S5: log in, register, reset a forgotten password, log out and the forced re-login. */
public class AccountTest extends AppTest {

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        // `register` returns the phone of a new user whose password is "123456". That user's
        // server record is then changed so the login reply carries a pay password, the agency and
        // vehicle-info flags, and a head picture.
        String phone = register("123456");
        Map<String, Object> user;
        // The user map is edited under the server lock, as every server edit in these tests is.
        synchronized (server) {
            user = server.user(phone);
            user.put("payPwd", "246810");
            user.put("isAgency", 1);
            user.put("isAuthCarInfo", 1);
            user.put("filePath", "upload/head.jpg");
        }
        LoginActivity login = open(LoginActivity.class);
        // A seven-digit number is refused with the format toast before any login happens. The full
        // phone then logs in on the same screen.
        type(login, R.id.edit_login_phone, "1390000");
        click(login, R.id.btn_login_denglu);
        waitForToast("手机号码格式不正确");
        assertEquals(MainActivity.class.getName(), login(login, phone, "123456"));
        SPUtils sp = SPUtils.getInstance();
        // `assertSame` proves that the stored token keys exactly this user's map in the server's
        // token table, not just an equal copy.
        assertSame(user, server.tokens.get(sp.getString("token")));
        assertEquals((int) user.get("userId"), sp.getInt("userID"));
        assertEquals(phone, sp.getString("userPhone"));
        assertEquals(user.get("nickName"), sp.getString("userNick"));
        assertEquals("upload/head.jpg", sp.getString("userHead"));
        // The `payPwd`, `isAgency` and `isAuthCarInfo` values set above come back as the ints
        // `isSetPayPwd`, `isDaili` and `isPerfectInfo`.
        assertEquals(1, sp.getInt("isSetPayPwd"));
        assertEquals(1, sp.getInt("isDaili"));
        assertEquals(1, sp.getInt("isPerfectInfo"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login_reginster);
        RegisterActivity register = (RegisterActivity) openStarted();
        String phone = newPhone();
        type(register, R.id.edit_register_phone, phone);
        click(register, R.id.btn_register_code);
        // Waits until the send-code button's `isRun` is true, so the code request has been made
        // before the code is read from the server.
        waitFor(register.btnSendCode::isRun);
        type(register, R.id.edit_register_code, server.smsCode(phone));
        type(register, R.id.edit_register_psw, "abc123");
        // a keyboard that commits a styled space
        ((EditText) register.findViewById(R.id.edit_register_psw)).getText().append(new SpannableString(" "));
        assertEquals("abc123", text(register, R.id.edit_register_psw));
        // Registering without ticking the agreement image is refused with a toast. The click on
        // `img_register_xieyi` ticks it.
        click(register, R.id.btn_register_zhuce);
        waitForToast("请先同意协议");
        click(register, R.id.img_register_xieyi);
        click(register, R.id.btn_register_zhuce);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The login screen opened at the start is still usable after registration finishes, and
        // the new password logs in.
        assertEquals(MainActivity.class.getName(), login(login, phone, "abc123"));
    }

    @Test
    public void resetAForgottenPasswordThenLogIn() {
        String phone = register("123456");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login_forget);
        ForgetPswActivity forget = (ForgetPswActivity) openStarted();
        type(forget, R.id.edit_forgetpsw_phone, phone);
        click(forget, R.id.btn_forgetpsw_code);
        waitFor(forget.btnSendCode::isRun);
        // A five-digit code is refused with the six-digit-code toast, and nothing is submitted.
        // The real code typed next succeeds.
        type(forget, R.id.edit_forgetpsw_code, "12345");
        type(forget, R.id.edit_forgetpsw_psw, "newpass1");
        click(forget, R.id.btn_forgetpsw_commit);
        waitForToast("请输入6位验证码");
        type(forget, R.id.edit_forgetpsw_code, server.smsCode(phone));
        click(forget, R.id.btn_forgetpsw_commit);
        // Success is detected by the screen finishing, not by a toast.
        waitFor(forget::isFinishing);
        assertEquals(MainActivity.class.getName(), login(login, phone, "newpass1"));
    }

    @Test
    public void logOutFromAccountManagement() {
        signIn();
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rel_setting_accountmanage);
        Activity account = openStarted();
        click(account, R.id.btn_accountmanage_logout);
        // Logging out starts the login screen, empties the stored token and finishes both the
        // settings and account screens.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(settings.isFinishing() && account.isFinishing());
    }

    @Test
    public void aLostSessionForcesANewLogin() {
        signIn();
        synchronized (server) {
            // Removing the token from the server ends the session there while the phone still
            // holds the token.
            server.tokens.remove(SPUtils.getInstance().getString("token"));
        }
        ResetPswActivity reset = open(ResetPswActivity.class);
        type(reset, R.id.edit_resetpsw_oldpsw, "123456");
        type(reset, R.id.edit_resetpsw_newpsw, "654321");
        click(reset, R.id.btn_resetpsw_save);
        // The reset-password request on a dead session sends the user to login with the re-login
        // toast and clears the local token.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(reset.isFinishing());
    }

    /** Logs in on the login screen and returns the screen it opens. */
    private String login(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_psw, password);
        click(login, R.id.btn_login_denglu);
        return nextStarted().getComponent().getClassName();
    }
}
