/*
 * Lets the user view and set the Alipay account and real name linked to them. On creation it
 * fetches the current binding and fills both fields with it. On commit, checkInfo copies the field
 * texts into strAccount and strName and rejects empty ones, and only after that beginBind posts
 * them and closes the screen on success. Both requests read the same codes: "0" is success and
 * "99" calls reLogin. For any other code the fetch shows the server message, and the bind shows it
 * for every code.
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
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_bindalipay_account)
    EditText editAccount;
    @BindView(R.id.edit_bindalipay_name)
    EditText editName;
    @BindView(R.id.btn_bindalipay_commit)
    TextView btnCommit;
    /**
     * Filled by checkInfo and read by beginBind, so checkInfo must run before each bind.
     */
    private String strAccount;
    private String strName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("绑定支付宝账户");
        getMybindInfo();
    }

    private void getMybindInfo() {
        // Sent with no parameters; the response's data supplies both field values.
        OkGo.<BaseBean>post(Constant.GETMYALIPAY)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            // These setText calls replace anything the user typed before the
                            // response arrived.
                            editAccount.setText(baseBean.getData().getAliAccount());
                            editName.setText(baseBean.getData().getRealName());
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_bindalipay_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_bindalipay_commit:
                // An empty field stops here with a toast, and no request is sent.
                if (checkInfo()) {
                    beginBind();
                }
                break;
        }
    }

    private void beginBind() {
        // The loading dialog opened here is closed at the start of onSuccess.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.BINDALIPAY)
                .tag(this)
                .params("aliAcct", strAccount)
                .params("realName", strName)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The server message is shown before the code check, so success and
                        // failure both show it.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            // The screen closes only on "0"; other codes leave it open, so the
                            // user can edit and commit again.
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * Checks the account first, so only the first empty field is reported. TextUtils.isEmpty
     * checks only for null or zero length, so a value of spaces passes: an account of " " is
     * accepted and sent.
     */
    private boolean checkInfo() {
        boolean isPass = false;
        strAccount = editAccount.getText().toString();
        strName = editName.getText().toString();
        if (TextUtils.isEmpty(strAccount)) {
            ToastUtils.showShort("账号不能为空");
        } else if (TextUtils.isEmpty(strName)) {
            ToastUtils.showShort("姓名不能为空");
        } else {
            isPass = true;
        }
        return isPass;
    }
}
