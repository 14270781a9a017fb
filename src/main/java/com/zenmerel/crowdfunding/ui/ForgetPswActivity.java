/*
 * Resets a forgotten password in two server calls that share state. Requesting an SMS code posts
 * the phone, and on success stores the returned sKey and starts the button's countdown; committing
 * validates phone, code and password, then posts them with that sKey as a request header. The code
 * request must therefore succeed first, or the commit goes out without a key. The activity extends
 * AppCompatActivity directly, styles the status bar itself and cancels its requests and countdown
 * in onDestroy.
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
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.TimerTextView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.SpaceFilter;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class ForgetPswActivity extends AppCompatActivity {
    @BindView(R.id.img_forgetpsw_back)
    ImageView imgBack;
    @BindView(R.id.edit_forgetpsw_phone)
    EditText editPhone;
    @BindView(R.id.edit_forgetpsw_code)
    EditText editCode;
    @BindView(R.id.btn_forgetpsw_code)
    TimerTextView btnSendCode;
    @BindView(R.id.edit_forgetpsw_psw)
    EditText editPsw;
    @BindView(R.id.btn_forgetpsw_commit)
    TextView btnCommit;

    /**
     * Null until a code request succeeds; later successful code requests overwrite it, so the most
     * recent key is sent.
     */
    private String sKey;
    private String myPhone;
    private String myCode;
    private String myPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsw);
        ButterKnife.bind(this);
        // setFilters replaces any filters from the layout, so SpaceFilter is the only input filter
        // left on the password field.
        editPsw.setFilters(new InputFilter[]{new SpaceFilter()});
        // The countdown length comes from Constant.COUNTDOWNTIME; while it runs, isRun reports
        // true.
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

    @OnClick({R.id.img_forgetpsw_back, R.id.btn_forgetpsw_code, R.id.btn_forgetpsw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_forgetpsw_back:
                finish();
                break;
            case R.id.btn_forgetpsw_code:
                // A running countdown blocks a second code request, so only one request can go out
                // per countdown period.
                if (btnSendCode.isRun()) {
                    ToastUtils.showShort("信息已经发送");
                } else {
                    beginSend();
                }
                break;
            case R.id.btn_forgetpsw_commit:
                if (checkInfo()) {
                    resetPsw();
                }
                break;
        }
    }

    //获取短信验证码
    private void beginSend() {
        // The phone is read straight from the input here, separately from checkInfo, so myPhone is
        // not set until commit.
        String strPhone = editPhone.getText().toString();
        if (!RegexUtils.isMobileExact(strPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            DialogUtils.showLoadingDlg(this);
            OkGo.<BaseBean>post(Constant.GETAUTHCODE)
                    .tag(this)
                    .params("phone", strPhone)
                    .params("type", 2)
                    .execute(new JsonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            DialogUtils.stopLoadingDlg();
                            BaseBean baseBean = response.body();
                            // The server message is shown for every response, success included,
                            // before the code is examined.
                            ToastUtils.showShort(baseBean.getMsg());
                            // getResultCode turns the string code into an int: 0 stores the key
                            // and starts the countdown, 99 triggers re-login, and any other value
                            // leaves only the toast.
                            int res = UserUtils.getInstance().getResultCode(baseBean.getCode());
                            if (res == 0) {
                                sKey = baseBean.getData().getSKey();
                                // The countdown starts only after the server accepts the request,
                                // so a failed send lets the user retry at once.
                                btnSendCode.beginRun();
                            } else if (res == 99) {
                                UserUtils.getInstance().reLogin();
                            }
                        }
                    });
        }
    }

    //提交
    private void resetPsw() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.FORGETPSW)
                .tag(this)
                .headers("sKey", sKey)
                .params("phone", myPhone)
                .params("code", myCode)
                .params("passWord", myPsw)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        int res = UserUtils.getInstance().getResultCode(baseBean.getCode());
                        // Only a 0 result closes the screen; any other result keeps the inputs for
                        // another try.
                        if (res == 0) {
                            finish();
                        } else if (res == 99) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }


    /**
     * The code is checked only for a minimum length of six, so "12345" is refused while "1234567"
     * or non-digit text passes. The password rule is whatever RegexUtils.isPsw accepts.
     */
    private boolean checkInfo() {
        boolean flag = false;
        myPhone = editPhone.getText().toString();
        myCode = editCode.getText().toString();
        myPsw = editPsw.getText().toString();
        if (!RegexUtils.isMobileExact(myPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else if (myCode.length() < 6) {
            ToastUtils.showShort("请输入6位验证码");
        } else if (!RegexUtils.isPsw(myPsw)) {
            ToastUtils.showShort("请先输入6-20位密码");
        } else {
            flag = true;
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and its pending code request together with the screen. destroy()
        // pairs with the init() in initBar.
        OkGo.getInstance().cancelTag(this);
        btnSendCode.stopRun();
        ImmersionBar.with(this).destroy();
    }
}
