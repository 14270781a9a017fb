/*
 * Lets a signed-in user change the password. The save click runs checkInfo, which reads both
 * fields into strOld and strNew and validates them; only if that passes does beginReset post those
 * two stored values. Because those fields are the shared state, beginReset relies on checkInfo
 * having run just before it. The server code is mapped through UserUtils.getResultCode, where 0
 * closes the screen and 99 sends the user to log in again.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.SpaceFilter;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class ResetPswActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_resetpsw_topphone)
    TextView tvPhone;
    @BindView(R.id.edit_resetpsw_oldpsw)
    EditText editOldpsw;
    @BindView(R.id.edit_resetpsw_newpsw)
    EditText editNewpsw;
    @BindView(R.id.btn_resetpsw_save)
    TextView btnSave;
    private String strOld;
    private String strNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ButterKnife.bind(this);
        // SpaceFilter is applied to both password fields while typing, in addition to the trim in
        // checkInfo.
        editOldpsw.setFilters(new InputFilter[]{new SpaceFilter()});
        editNewpsw.setFilters(new InputFilter[]{new SpaceFilter()});
        tvMiddleTitle.setText("密码修改");
        // The prompt names the account by the phone saved under the "userPhone" key.
        String sTip = "请为您的账号:" + SPUtils.getInstance().getString("userPhone") + "设置一个新密码";
        tvPhone.setText(sTip);
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_resetpsw_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_resetpsw_save:
                // The request is sent only when checkInfo returns true; its toasts explain any
                // rejection.
                if (checkInfo()) {
                    beginReset();
                }
                break;
        }
    }

    private void beginReset() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.RESETPSW).tag(this)
                .params("oldPassword", strOld)
                .params("newPassword", strNew)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        // The server's string code is turned into an int before the checks.
                        // Results other than 0 and 99 leave the screen open with just the toast.
                        int resultCode = UserUtils.getInstance().getResultCode(baseBean.getCode());
                        if (resultCode == 0) {
                            ResetPswActivity.this.finish();
                        } else if (resultCode == 99) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    private boolean checkInfo() {
        // Values are trimmed and stored in fields because beginReset sends these exact strings,
        // not the raw field text.
        strOld = editOldpsw.getText().toString().trim();
        strNew = editNewpsw.getText().toString().trim();
        // Checks run in order and stop at the first failure, so a bad old password is reported
        // before the new one is examined. A new password equal to the old one is caught only after
        // both pass isPsw.
        if (!RegexUtils.isPsw(strOld)) {
            ToastUtils.showShort("请输入6-20位原密码");
        } else if (!RegexUtils.isPsw(strNew)) {
            ToastUtils.showShort("请输入6-20位新密码");
        } else if (TextUtils.equals(strNew, strOld)) {
            ToastUtils.showShort("密码不能一致");
        } else {
            return true;
        }
        return false;
    }
}
