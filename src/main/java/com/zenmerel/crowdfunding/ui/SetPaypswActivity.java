/*
 * A screen for setting the user's payment password. The user first asks for a verification code
 * for the phone number stored in preferences, and a successful reply yields an sKey. On commit the
 * new password, its confirmation and the code are checked locally, then posted with that sKey as a
 * header. sKey stays null until a send succeeds, so the order send then commit matters. Both
 * requests use the same reply handling: code "0" is success, "99" forces a fresh login, and
 * anything else only shows the server message.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class SetPaypswActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_setpaypsw_psw)
    EditText editPsw;
    @BindView(R.id.edit_setpaypsw_confirmpsw)
    EditText editConfirmpsw;
    @BindView(R.id.btn_setpaypsw_send)
    TimerTextView btnSend;
    @BindView(R.id.edit_setpaypsw_code)
    EditText editCode;
    @BindView(R.id.btn_setpaypsw_commit)
    TextView btnCommit;
    @BindView(R.id.tv_setpaypsw_tip)
    TextView tvTip;
    @BindView(R.id.tv_setpaypsw_code)
    TextView tvSetpaypswCode;

    /**
     * Filled by checkInfo just before setPayPsw reads them, so the posted values always match what
     * was validated.
     */
    private String sPsw;
    private String sPswConfirm;
    private String sCode;
    private String strPhone;
    /**
     * Set only by a successful code request; setPayPsw sends whatever value it holds.
     */
    private String sKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_paypsw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMiddleTitle.setText("设置支付密码");
        // The countdown length must be set before beginRun can start the timer.
        btnSend.setDurations(Constant.COUNTDOWNTIME);
        // The phone number is read once here and reused by sendCode, so a number changed later on
        // another screen is not seen until this screen is recreated.
        strPhone = SPUtils.getInstance().getString("userPhone");
        String strTip = "请为您的账号:" + strPhone + "设置支付密码";
        tvTip.setText(strTip);
    }


    @OnClick({R.id.title_left_one_btn, R.id.btn_setpaypsw_send, R.id.btn_setpaypsw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_setpaypsw_send:
                // While the countdown is running a new code request is refused, which limits
                // resends to one per countdown.
                if (btnSend.isRun()) {
                    ToastUtils.showShort("已经发送了");
                } else {
                    sendCode();
                }

                break;
            case R.id.btn_setpaypsw_commit:
                // The request goes out only when all local checks pass; otherwise checkInfo has
                // already shown the reason.
                if (checkInfo()) {
                    setPayPsw();
                }
                break;
        }
    }

    private void setPayPsw() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.SETPAYPSW)
                .tag(this)
                .params("newPwd", sPsw)
                .params("againNewPwd", sPswConfirm)
                .params("code", sCode)
                .params("type", 1)
                .headers("sKey", sKey)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The server message is shown for every reply code, including success.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            // Stores a flag saying a payment password now exists, which other
                            // screens can read from preferences.
                            SPUtils.getInstance().put("isSetPayPwd", 1);
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * Returns true only if the password passes RegexUtils.isInteger and has at least 6 characters,
     * equals the confirmation, and the code also passes isInteger with at least 6 characters. The
     * checks run in that order and only the first failure is reported. For example "123456" with
     * confirmation "123457" shows the mismatch message and returns false without looking at the
     * code.
     */
    private boolean checkInfo() {
        boolean isCorrect = false;
        sPsw = editPsw.getText().toString().trim();
        sPswConfirm = editConfirmpsw.getText().toString().trim();
        // Unlike the two password fields, the code is not trimmed, so surrounding spaces go to the
        // integer check as typed.
        sCode = editCode.getText().toString();
        if (RegexUtils.isInteger(sPsw) && sPsw.length() >= 6) {
            if (!TextUtils.equals(sPsw, sPswConfirm)) {
                ToastUtils.showShort("支付密码不一致");
            } else if (RegexUtils.isInteger(sCode) && sCode.length() >= 6) {
                isCorrect = true;
            } else {
                ToastUtils.showShort("请输入6位验证码");
            }
        } else {
            ToastUtils.showShort("请输入6位整数支付密码");
        }
        return isCorrect;
    }

    private void sendCode() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.GETAUTHCODE)
                .tag(this)
                .params("phone", strPhone)
                .params("type", 3)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            sKey = baseBean.getData().getSKey();
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button ready to retry.
                            btnSend.beginRun();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer does not keep running after the screen is gone.
        btnSend.stopRun();
    }
}
