/*
 * Account management screen. Its click handler sends the user to logout, login-password,
 * phone-number or payment-password screens. For the payment password, a stored isSetPayPwd flag
 * decides whether the user resets an existing password or sets a new one.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

/**
 * des:会员中心-账户管理
 */
public class AccountManageActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_accountmanage_resetpsw)//修改登录密码
    RelativeLayout relResetpsw;
    @BindView(R.id.rel_accountmanage_resetphone)//修改手机号
    RelativeLayout relResetphone;
    @BindView(R.id.rel_accountmanage_paypswmanage)//支付密码管理
    RelativeLayout relPaypswmanage;
    @BindView(R.id.btn_accountmanage_logout)//安全退出
    TextView btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // Views must be bound before the title text can be set.
        ButterKnife.bind(this);
        tvMiddleTitle.setText("账号管理");
    }

    @OnClick({R.id.btn_accountmanage_logout,    R.id.rel_accountmanage_resetpsw,
            R.id.rel_accountmanage_resetphone,    R.id.rel_accountmanage_paypswmanage,
            R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_accountmanage_logout:
                // Logging out goes through the relogin flow of UserUtils.
                UserUtils.getInstance().reLogin();
                break;
            case R.id.rel_accountmanage_paypswmanage:
                // A flag of 1 opens the reset screen. Any other stored value, including an unset
                // one, opens the screen that creates a payment password.
                if (SPUtils.getInstance().getInt("isSetPayPwd") == 1) {
                    ActivityUtils.startActivity(ResetPaypswActivity.class);
                } else {
                    ActivityUtils.startActivity(SetPaypswActivity.class);
                }
                break;
            case R.id.rel_accountmanage_resetphone:
                ActivityUtils.startActivity(ResetPhoneActivity.class);
                break;
            case R.id.rel_accountmanage_resetpsw:
                ActivityUtils.startActivity(ResetPswActivity.class);
                break;
            case R.id.title_left_one_btn:
                // The back arrow simply closes this screen.
                finish();
                break;
        }
    }
}
