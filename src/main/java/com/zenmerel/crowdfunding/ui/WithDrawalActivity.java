/*
 * Lets the user request a withdrawal. The available balance arrives as the userIncome extra and is
 * shown, and the all button copies it into the amount field. Submit runs checkInfo, which parses
 * the amount into withdrawAmount, before tixian posts it to WITHDRAWAL. On success the screen
 * closes MyRecommendAgentActivity through FinishActivityManager, then itself.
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
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.FinishActivityManager;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class WithDrawalActivity extends BaseActivity {


    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_withdrawal_money)
    EditText editMoney;
    @BindView(R.id.tv_withdrawal_remain)
    TextView tvRemain;
    @BindView(R.id.btn_withdrawal_all)
    TextView btnAll;
    @BindView(R.id.btn_submit_withdrawal)
    TextView btnSubmit;

    /**
     * Stays 0 when there are no extras or no userIncome extra.
     */
    private double userIncome;
    /**
     * Written by checkInfo and read right after by the submit branch; it holds a usable amount
     * only when checkInfo returned true.
     */
    private double withdrawAmount;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawal);
        ButterKnife.bind(this);

        tvMiddleTitle.setText("提现");

        //获取上一页面传递的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userIncome = bundle.getDouble("userIncome", 0);

            // Double concatenation prints at least one decimal: 12.5 shows "12.5", and 100 shows
            // "100.0".
            tvRemain.setText("当前可提现余额" + userIncome + "元，");


        }

    }


    @OnClick({R.id.title_left_one_btn, R.id.btn_withdrawal_all, R.id.btn_submit_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();

                break;
            case R.id.btn_withdrawal_all:
                KeyboardUtils.hideSoftInput(editMoney);

                // The same formatting fills the field, so 100 becomes "100.0", which checkInfo
                // parses back to 100.0.
                editMoney.setText(userIncome + "");

                break;
            case R.id.btn_submit_withdrawal:
                if (checkInfo()) {
                    tixian(withdrawAmount);
                }
                break;
        }
    }

    /**
     * The trimmed input decides the result. "" shows the empty-amount toast, "-5" or "0" fail the
     * positive check, and "12.5" sets withdrawAmount to 12.5 and returns true.
     */
    private boolean checkInfo() {

        boolean valid = false;

        String withdrawMoney = editMoney.getText().toString().trim();

        if (TextUtils.isEmpty(withdrawMoney)) {
            ToastUtils.showShort("请先输入提现金额");

        } else {
            // Text that is not a number, such as a lone ".", counts as 0.
            try {
                withdrawAmount = Double.parseDouble(withdrawMoney);
            } catch (NumberFormatException e) {
                withdrawAmount = 0;
            }
            if (withdrawAmount <= 0) {
                ToastUtils.showShort("提现金额不能为0");
            } else {
                valid = true;
            }
        }

        return valid;
    }

    private void tixian(double amount) {

        DialogUtils.showLoadingDlg(this);

        //发起请求 申请提现
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(Constant.WITHDRAWAL).tag(this);
        // The parsed double is sent as the money parameter, for example 12.5 for input " 12.5 ".
        request.params("money", amount);


        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                DialogUtils.stopLoadingDlg();

                BaseBean baseBean = response.body();


                // Any code other than "0" and "99" shows the server's message.
                if ("0".equals(baseBean.getCode())) {
                    ToastUtils.showShort("申请提交成功，等待审核");

                    //关闭之前的页面并Finish
                    FinishActivityManager.getManager().finishActivity(MyRecommendAgentActivity.class);

                    finish();

                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        });
    }
}
