/*
 * Collects a phone number, an SMS verification code and a password, and registers the account in
 * two server round trips. Tapping the code button checks the phone and posts it to the auth-code
 * endpoint; on success the returned sKey is kept in a field and the countdown button starts.
 * Tapping register copies the three inputs into fields through checkInfo, which also requires the
 * agreement toggle, then posts them with sKey as a header. Every request is tagged with the
 * activity, so onDestroy can cancel pending calls and stop the countdown.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.RegisterBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.TimerTextView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.SpaceFilter;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.img_register_back)
    ImageView imgBack;
    @BindView(R.id.edit_register_phone)
    EditText editPhone;
    @BindView(R.id.edit_register_code)
    EditText editCode;
    @BindView(R.id.btn_register_code)
    TimerTextView btnSendCode;
    @BindView(R.id.edit_register_psw)
    EditText editPsw;
    @BindView(R.id.img_register_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.btn_register_xieyi)
    TextView btnXieyi;
    @BindView(R.id.btn_register_zhuce)
    TextView btnZhuce;
    /**
     * Only selectXieyi flips this flag, and checkInfo refuses to register until it is true, so the
     * user must tap the agreement icon at least once.
     */
    private boolean isAgree = false;
    /**
     * Stays null until a code request in beginSend succeeds; beginRegister sends whatever value it
     * holds at that moment.
     */
    private String sKey;
    /**
     * These three are filled by checkInfo on each register tap, so beginRegister always sends the
     * values that were checked just before it.
     */
    private String myPhone;
    private String myCode;
    private String myPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The filter is installed before any typing, so every character entered into the password
        // passes through SpaceFilter.
        editPsw.setFilters(new InputFilter[]{new SpaceFilter()});
        // The countdown length must be set before beginRun is first called from a successful code
        // request.
        btnSendCode.setDurations(Constant.COUNTDOWNTIME);
        initBar();
    }

    private void initBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .flymeOSStatusBarFontColor(R.color.all_textcolor)
                .init();
    }

    @OnClick({R.id.img_register_back, R.id.btn_register_code, R.id.btn_register_xieyi, R.id.btn_register_zhuce, R.id.img_register_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_register_back:
                finish();
                break;
            case R.id.img_register_xieyi:
                selectXieyi();
                break;
            case R.id.btn_register_code:
                // While the countdown runs, a second tap only shows a toast and sends no new
                // request.
                if (btnSendCode.isRun()) {
                    ToastUtils.showShort("信息已经发送");
                    return;
                } else {
                    beginSend();
                }
                break;
            case R.id.btn_register_xieyi:
                Bundle bundle = new Bundle();
                bundle.putInt("webtype", 1);
                ActivityUtils.startActivity(bundle, WebActivity.class);
                break;
            case R.id.btn_register_zhuce:
                if (checkInfo()) {
                    beginRegister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog opened here is closed in onSuccess. The server code is mapped through
     * UserUtils.getResultCode, and only a result of 0 closes the screen.
     */
    private void beginRegister() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<RegisterBean>post(Constant.REGISTERUSER)
                .tag(this)
                .headers("sKey", sKey)
                .params("phone", myPhone)
                .params("code", myCode)
                .params("passWord", myPsw)
                .execute(new JsonCallback<RegisterBean>() {
                    @Override
                    public void onSuccess(Response<RegisterBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RegisterBean registerBean = response.body();
                        // The server message is shown for every response, including success.
                        ToastUtils.showShort(registerBean.getMsg());
                        // Any result other than 0 leaves the form filled in so the user can
                        // correct it and retry.
                        int server_code = UserUtils.getInstance().getResultCode(registerBean.getCode());
                        if (server_code == 0) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, so each tap shows at most one toast. For
     * example, a valid phone with code "12345" gives length 5 < 6, shows the code toast and
     * returns false without checking the password. The fields are assigned before the checks, so
     * they hold the latest text even when the result is invalid.
     */
    private boolean checkInfo() {
        boolean valid = false;
        myPhone = editPhone.getText().toString();
        myCode = editCode.getText().toString();
        myPsw = editPsw.getText().toString();
        if (!RegexUtils.isMobileExact(myPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else if (myCode.length() < 6) {
            ToastUtils.showShort("请输入6位验证码");
        } else if (!RegexUtils.isPsw(myPsw)) {
            ToastUtils.showShort("请先输入6-20位密码");
        } else if (!isAgree) {
            ToastUtils.showShort("请先同意协议");
        } else {
            valid = true;
        }
        return valid;
    }

    private void beginSend() {
        // The phone is read straight from the input rather than from myPhone, so a code can be
        // requested before checkInfo has ever run.
        String strPhone = editPhone.getText().toString();
        if (!RegexUtils.isMobileExact(strPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            DialogUtils.showLoadingDlg(this);
            OkGo.<BaseBean>post(Constant.GETAUTHCODE)
                    .tag(this)
                    .params("phone", strPhone)
                    .params("type", 1)
                    .execute(new JsonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            DialogUtils.stopLoadingDlg();
                            BaseBean baseBean = response.body();
                            int server_code = UserUtils.getInstance().getResultCode(baseBean.getCode());
                            if (server_code == 0) {
                                // sKey is saved and the countdown started only on success, so
                                // after a failure the button stays ready for another tap.
                                sKey = baseBean.getData().getSKey();
                                btnSendCode.beginRun();
                            } else {
                                ToastUtils.showShort("发送验证码失败，请重试");
                            }
                        }
                    });
        }
    }


    /**
     * The flag and the icon change together, so the displayed image always matches isAgree.
     */
    private void selectXieyi() {
        if (isAgree) {
            isAgree = false;
            GlideApp.with(this).load(R.mipmap.icon_unagree).into(imgXieyi);
        } else {
            isAgree = true;
            GlideApp.with(this).load(R.mipmap.icon_agree).into(imgXieyi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops pending requests so their callbacks do not touch views of a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
        btnSendCode.stopRun();
        ImmersionBar.with(this).destroy();
    }
}
