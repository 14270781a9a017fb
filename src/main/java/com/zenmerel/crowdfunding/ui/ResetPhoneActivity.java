/*
 * Lets the user change the account phone number in two steps. A send click checks the typed number
 * and posts it to request a verification code, and the TimerTextView countdown starts only when
 * the server answers code "0". A commit click posts the phone and the typed code to the reset
 * endpoint. Both requests are tagged with the activity, open a loading dialog that the success
 * callback closes, and toast the server message. While btnSend is counting down, further send
 * clicks issue no request, and onDestroy stops the countdown.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.TimerTextView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class ResetPhoneActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_resetphone_phone)
    EditText editPhone;
    @BindView(R.id.btn_resetphone_send)
    TimerTextView btnSend;
    @BindView(R.id.edit_resetphone_code)
    EditText editCode;
    @BindView(R.id.btn_resetphone_commit)
    TextView btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMiddleTitle.setText("手机号修改");
        // Sets how long the countdown runs once beginRun is called after a successful send
        // request.
        btnSend.setDurations(Constant.COUNTDOWNTIME);
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_resetphone_send, R.id.btn_resetphone_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_resetphone_send:
                // While the countdown runs, a click only toasts that the message was already sent,
                // so no second code request goes out until the timer ends.
                if (btnSend.isRun()) {
                    ToastUtils.showShort("信息已经发送");
                } else {
                    beginSend();
                }
                break;
            case R.id.btn_resetphone_commit:
                beginReset();
                break;
        }
    }

    private void beginSend() {
        String strPhone = editPhone.getText().toString();
        // The number is checked before any dialog or request, so an invalid number leaves the
        // button idle and no loading dialog open.
        if (!RegexUtils.isMobileExact(strPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else {
            DialogUtils.showLoadingDlg(this);
            OkGo.<BaseBean>post(Constant.RESETPHONECODE).tag(this).params("phone", strPhone).execute(new JsonCallback<BaseBean>() {
                @Override
                public void onSuccess(Response<BaseBean> response) {
                    DialogUtils.stopLoadingDlg();
                    BaseBean baseBean = response.body();
                    ToastUtils.showShort(baseBean.getMsg());
                    // The countdown starts only on code "0"; any other code leaves the button
                    // clickable so the user can retry after reading the toast.
                    if ("0".equals(baseBean.getCode())) {
                        btnSend.beginRun();
                    }
                }
            });
        }
    }

    private void beginReset() {
        String strCode = editCode.getText().toString();
        // Only a minimum length of six is enforced, so longer input passes through. The phone sent
        // with it is read fresh from the field, not taken from the earlier send request.
        if (strCode.length() < 6) {
            ToastUtils.showShort("请输入6位验证码");
        } else {
            DialogUtils.showLoadingDlg(this);
            OkGo.<BaseBean>post(Constant.RESETPHONE).tag(this)
                    .params("phone", editPhone.getText().toString())
                    .params("code", strCode)
                    .execute(new JsonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(Response<BaseBean> response) {
                            DialogUtils.stopLoadingDlg();
                            BaseBean baseBean = response.body();
                            ToastUtils.showShort(baseBean.getMsg());
                            // Codes "0" and "99" both end in reLogin, so either way the user must
                            // sign in again; any other code only shows the toast.
                            if ("0".equals(baseBean.getCode())) {
                                UserUtils.getInstance().reLogin();
                            } else if ("99".equals(baseBean.getCode())) {
                                UserUtils.getInstance().reLogin();
                            }

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer is not left running for a destroyed screen.
        btnSend.stopRun();
    }
}
