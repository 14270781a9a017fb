/*
 * Handles the SMS check for binding a bank card, using the reserved phone and card id from the
 * intent extras. The send button asks VERTIFYBANKCAR to send a code for that card id, and the
 * TimerTextView countdown starts only when the server accepts. The next button posts the typed
 * code with the same id to VERTIFYCODE. A verified code posts a sticky EventInfo(57) and closes
 * the screen.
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
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.TimerTextView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_verifyphone_code)
    TextView tvVerifyphoneCode;
    @BindView(R.id.btn_verifyphone_send)
    TimerTextView btnSend;
    @BindView(R.id.edit_verifyphone_code)
    EditText editCode;
    @BindView(R.id.btn_verifyphone_next)
    TextView btnNext;
    @BindView(R.id.tv_verifyphone_toptip)
    TextView tvToptip;


    private String strPhone;

    /**
     * Stays 0 when no extras arrive, and both requests are still sent with that value.
     */
    private int antBankcarid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        tvMiddleTitle.setText("验证手机号");

        // The countdown length is set here, before any beginRun from beginSend.
        btnSend.setDurations(Constant.COUNTDOWNTIME);

        //获取上一页面传递的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strPhone = bundle.getString("reservedphone");
            antBankcarid = bundle.getInt("bankcardid");

            String sTip = "绑定银行卡需要短信确认，验证码已发送至手机：\n" + strPhone + "，请按提示操作";
            tvToptip.setText(sTip);

        } else {
            ToastUtils.showShort("未获取到预留手机信息，请退出重试");
        }

    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_verifyphone_send, R.id.btn_verifyphone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_verifyphone_send:
                // isRun is true while the countdown runs, which blocks a second send until it
                // ends.
                if (btnSend.isRun()) {
                    ToastUtils.showShort("信息已经发送");
                } else {
                    beginSend();
                }

                break;
            case R.id.btn_verifyphone_next:
                String strCode = editCode.getText().toString();
                // Only the length is checked: "12345" is rejected, while "123456" and longer input
                // such as "1234567" are sent unchanged.
                if (strCode.length() >= 6 && strCode != null) {

                    testFinal(strCode);

                } else {
                    ToastUtils.showShort("请先输入6位验证码");
                }


                break;
        }
    }

    private void testFinal(String strCode) {

        //打开加载条  Loading
        DialogUtils.showLoadingDlg(this);

        //发起请求 校验验证码
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(Constant.VERTIFYCODE).tag(this);
        request.params("bankCardId", antBankcarid);
        request.params("code", strCode);

        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                DialogUtils.stopLoadingDlg();

                BaseBean baseBean = response.body();

                // The server message is shown for every code, success and "99" included, before
                // branching.
                ToastUtils.showShort(baseBean.getMsg());

                // The event is sticky, so a subscriber that registers after this screen closes
                // still receives it. "99" sends the user to log in again, and other codes only
                // leave the toast.
                if ("0".equals(baseBean.getCode())) {
                    //成功绑定银行卡，通知刷新数据，返回上一页
                    EventBus.getDefault().postSticky(new EventInfo(57));
                    finish();

                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();

                }
            }
        });

    }

    private void beginSend() {

        //打开加载条  Loading
        DialogUtils.showLoadingDlg(this);

        //发起请求 发送验证码
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(Constant.VERTIFYBANKCAR).tag(this);

        request.params("bankCardId", antBankcarid);

        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                DialogUtils.stopLoadingDlg();

                BaseBean baseBean = response.body();


                // A failed send leaves the countdown idle so the user can press send again.
                if ("0".equals(baseBean.getCode())) {

                    btnSend.beginRun();


                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();

                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        btnSend.stopRun();
    }
}
