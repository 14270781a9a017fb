/*
 * Signs a user in by phone and password. ButterKnife binds the views in onCreate, and one click
 * handler sends forgot-password and register to their activities, finishes on back, and for login
 * runs validation and then a POST of phone and password. On a success code the returned user
 * fields go into SPUtils and MainActivity replaces this screen; otherwise the server message is
 * toasted. checkInfo must run before beginLogin, because it is what copies the field text into
 * myPhone and myPsw.
 */
package com.zenmerel.crowdfunding.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

/**
 * 主界面的登陆界面
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    @BindView(R.id.img_login_back)
    ImageView imgLoginBack;
    @BindView(R.id.edit_login_phone)
    EditText editPhone;
    @BindView(R.id.edit_login_psw)
    EditText editPsw;
    @BindView(R.id.btn_login_denglu)
    TextView btnLogin;

    @BindView(R.id.btn_login_forget)
    TextView btnForget;
    @BindView(R.id.rel_login_denglu)
    RelativeLayout relDenglu;
    @BindView(R.id.btn_login_reginster)
    TextView btnReginster;
    /**
     * Set only by checkInfo and read as the request parameters in beginLogin.
     */
    private String myPhone ;
    private String myPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the @BindView fields are looked up in the inflated layout.
        ButterKnife.bind(this);
        initBar();

    }

    /**
     * Set up here and released in onDestroy through ImmersionBar.with(this).destroy().
     */
    private void initBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f) //改变状态栏字体颜色
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .flymeOSStatusBarFontColor(R.color.all_textcolor) //兼容flymeOS
                .init();
    }

    @OnClick({R.id.btn_login_forget, R.id.btn_login_reginster, R.id.btn_login_denglu,R.id.img_login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_forget:
                startActivity(new Intent(LoginActivity.this, ForgetPswActivity.class));
                break;
            case R.id.btn_login_reginster:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.btn_login_denglu:
                // beginLogin runs only when both checks pass; on failure checkInfo has already
                // shown the toast.
                if (checkInfo()){
                    beginLogin();
                }
                break;
            case R.id.img_login_back:
                finish();
                break;
        }
    }

    private void beginLogin() {
        DialogUtils.showLoadingDlg(LoginActivity.this);
        OkGo.<BaseBean>post(Constant.LOGINUSER)
                .tag(this)
                .params("phone", myPhone)
                .params("passWord", myPsw)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Closed before the body is read, so the dialog goes away for every result
                        // code that reaches this callback.
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // UserUtils turns the string code into an int; only 0 counts as success,
                        // and every other value shows the server message.
                        int resultCode = UserUtils.getInstance().getResultCode(baseBean.getCode());
                        switch (resultCode){
                            case 0:  //成功  用户信息保存在SP中
                                // These keys are what later screens read from SPUtils for the
                                // logged-in user, so their names must stay as they are.
                                SPUtils.getInstance().put("token", baseBean.getData().getToken());
                                SPUtils.getInstance().put("userID",baseBean.getData().getUserId());
                                SPUtils.getInstance().put("userPhone",baseBean.getData().getPhone());
                                SPUtils.getInstance().put("userNick", baseBean.getData().getNickName());
                                SPUtils.getInstance().put("userHead",baseBean.getData().getFilePath());
                                SPUtils.getInstance().put("isSetPayPwd",baseBean.getData().getIsSetPayPwd());
                                SPUtils.getInstance().put("isDaili", baseBean.getData().getIsAgency());
                                SPUtils.getInstance().put("isPerfectInfo", baseBean.getData().getIsAuthCarInfo());

                                // finish removes the login screen, so back from MainActivity does
                                // not return here.
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                                break;
                            default:
                                ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }


    private boolean checkInfo() {
        myPhone = editPhone.getText().toString();
        myPsw = editPsw.getText().toString();
        // The phone is checked first, so with both fields invalid only the phone message shows;
        // for example "123" fails here and the password is never checked.
        if (!RegexUtils.isMobileExact(myPhone)) {
            ToastUtils.showShort("手机号码格式不正确");
        } else if (!RegexUtils.isPsw(myPsw)){
            ToastUtils.showShort("请先输入6-20位密码");
        }else  {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar setup made in initBar when the activity is destroyed.
        ImmersionBar.with(this).destroy();
    }
}
