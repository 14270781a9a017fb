/*
 * Changes the payment password. The user types two numeric passwords, checkInfo checks them and
 * stores them in fields, and setPayPsw posts them with type 2. The tip line is built from the
 * phone number stored under "userPhone" in SPUtils. On a success code the flag "isSetPayPwd" is
 * stored as 1 and the screen closes; code "99" starts re-login.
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
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class ResetPaypswActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_resetpaypsw_oldpsw)
    EditText editOldpsw;
    @BindView(R.id.edit_resetpaypsw_newpsw)
    EditText editNewpsw;
    @BindView(R.id.btn_resetpaypsw_commit)
    TextView btnCommit;
    @BindView(R.id.tv_resetpaypsw_tip)
    TextView tvTip;
    /**
     * Used only to build the tip text in onCreate.
     */
    private String strPhone;
    /**
     * Set by checkInfo right before each setPayPsw call, so the request always carries the values
     * just checked.
     */
    private String sOldpsw;
    private String sNewpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_paypsw);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("修改支付密码");
        strPhone = SPUtils.getInstance().getString("userPhone");
        String strTip = "请为您的账号:" + strPhone + "设置一个新密码";
        tvTip.setText(strTip);
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_resetpaypsw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_resetpaypsw_commit:
                if (checkInfo()) {
                    setPayPsw();
                }
                break;
            default:
                break;
        }
    }


    private void setPayPsw() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.SETPAYPSW)
                .tag(this)
                .params("newPwd", sOldpsw)     //支付密码
                .params("againNewPwd", sNewpsw)
                .params("type", 2)   //修改支付密码填2
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The server message is shown for every response, whatever the code.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            // The flag is written before finish, so screens that read SPUtils
                            // afterwards see the password as set.
                            SPUtils.getInstance().put("isSetPayPwd", 1);// 标记已设置支付密码
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * Each trimmed input must pass RegexUtils.isInteger and be at least 6 characters long, with
     * the first input checked first. For example, "12345" fails on length, while "1234567" passes
     * because only the minimum is enforced. Both failures show the same toast.
     */
    private boolean checkInfo() {
        boolean valid = false;
        sOldpsw = editOldpsw.getText().toString().trim();
        sNewpsw = editNewpsw.getText().toString().trim();
        if (!RegexUtils.isInteger(sOldpsw) || sOldpsw.length() < 6) {
            ToastUtils.showShort("请输入6位整数支付密码");
        } else if (!RegexUtils.isInteger(sNewpsw) || sNewpsw.length() < 6) {
            ToastUtils.showShort("请输入6位整数支付密码");
        } else {
            valid = true;
        }
        return valid;
    }
}
