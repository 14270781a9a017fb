/*
 * Shows the agent's recommendation page. It displays the balance passed in by the caller and has a
 * withdrawal entry that forwards that balance, links to recommended shops, income details and
 * recommended car owners, and a share row. The share row first checks that both external-storage
 * permissions are held, then fetches share data from the server and opens the share dialog. The
 * type the user picks in that dialog is shared through ShareSDKUtils. Share results reach a
 * listener that posts message codes to a Handler, which shows toasts for failure and cancel.
 */
package com.zenmerel.crowdfunding.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.MyRecommendDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.LogUtils;
import com.zenmerel.crowdfunding.utils.ShareSDKUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

public class MyRecommendAgentActivity extends BaseActivity {

    @BindView(R.id.img_myrecomdagent_back)
    ImageView imgBack;
    @BindView(R.id.tv_myrecomdagent_remain)
    TextView tvRemain;
    @BindView(R.id.btn_myrecomdagent_withdrawal)
    TextView btnWithdrawal;
    @BindView(R.id.cons_myrecomdagent_share)
    ConstraintLayout consShare;
    @BindView(R.id.cons_myrecomdagent_shop)
    ConstraintLayout consShop;
    @BindView(R.id.cons_myrecomdagent_incomedetail)
    ConstraintLayout consIncomedetail;
    @BindView(R.id.cons_myrecomdagent_car)
    ConstraintLayout consCar;

    /**
     * Balance read from the launching intent in onCreate and passed on unchanged to the withdrawal
     * screen. It stays 0.0 when no extras were given.
     */
    private double userIncome;
    private String strUrl;
    private String strContext;
    /**
     * Turns share results into message codes for mHandler: 2 on completion, 6 on error, 8 on
     * cancel.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            mHandler.sendEmptyMessage(6);
            LogUtils.d("xinxin", throwable.getMessage() + "   " + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            mHandler.sendEmptyMessage(8);
        }
    };
    /**
     * Bound to the thread that creates the activity. Only codes 6 and 8 produce a toast; any other
     * code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    ToastUtils.showShort("分享失败");
                    break;
                case 8:
                    ToastUtils.showLong("分享取消");
                    break;
            }
        }
    };
    /**
     * Logo value from the last successful fetch. The WeChat, Moments and QQ shares use it; the
     * Qzone share does not.
     */
    private String strLogo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecommend_agent);
        ButterKnife.bind(this);

        // Extras may be absent. In that case the balance label keeps its layout text and
        // userIncome stays 0.0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userIncome = bundle.getDouble("userIncome", 0);
            // The double is concatenated directly, so 12.5 shows as "¥12.5" and 10 as "¥10.0"; no
            // currency formatting or rounding is applied.
            tvRemain.setText("¥" + userIncome);
        }
    }


    @OnClick({R.id.img_myrecomdagent_back, R.id.btn_myrecomdagent_withdrawal, R.id.cons_myrecomdagent_share, R.id.cons_myrecomdagent_shop, R.id.cons_myrecomdagent_incomedetail, R.id.cons_myrecomdagent_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_myrecomdagent_back:
                finish();
                break;

            case R.id.btn_myrecomdagent_withdrawal:
                // The balance goes out under the same "userIncome" key that onCreate reads, so the
                // withdrawal screen gets the figure shown here.
                Bundle bundle = new Bundle();
                bundle.putDouble("userIncome", userIncome);
                ActivityUtils.startActivity(bundle, WithDrawalActivity.class);
                break;

            case R.id.cons_myrecomdagent_share:
                // Sharing waits on the storage permission check rather than starting directly.
                getPermission();

                break;

            case R.id.cons_myrecomdagent_shop:
                ActivityUtils.startActivity(MyRecomdShopsActivity.class);
                break;

            case R.id.cons_myrecomdagent_incomedetail:
                ActivityUtils.startActivity(MyIncomedetailsActivity.class);
                break;

            case R.id.cons_myrecomdagent_car:
                ActivityUtils.startActivity(MyRecommendCarsActivity.class);
                break;
        }
    }

    private void getPermission() {
        // If both permissions are already held, the fetch starts at once; otherwise the request
        // flow below decides.
        if (XXPermissions.isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            getRecomdInfo();
        } else {
            XXPermissions.with(this)
                    //是否为true，每次运行都应该请求权限
                    .constantRequest()
                    // 申请多个权限
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // When isAll is false, nothing happens here; the fetch needs every
                            // requested permission to be granted.
                            if (isAll) {
                                getRecomdInfo();
                            }
                        }

                        // A denial only shows a toast asking the user to enable the permissions;
                        // no fetch is made.
                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            //被拒绝权限后的操作
                            ToastUtils.showShort("请开启相关权限");
                        }
                    });
        }
    }

    /**
     * Same fetch as on the plain recommendation screen: a loading dialog, a POST tagged with the
     * activity, then a branch on the response code.
     */
    private void getRecomdInfo() {
        DialogUtils.showLoadingDlg(this);

        OkGo.<BaseBean>post(Constant.GETRECOMDINFO)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // Code "0" stores the share fields and opens the dialog, "99" triggers
                        // re-login, and any other code toasts the server message.
                        if ("0".equals(baseBean.getCode())) {
                            strUrl = baseBean.getData().getUrl();
                            strContext = baseBean.getData().getContext();
                            strLogo = baseBean.getData().getLogo();


                            // Called only after all three fields are set, since the dialog's
                            // callbacks read them later.
                            showRecommend();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Each call builds a fresh dialog carrying the fetched URL. Its listener maps the chosen type
     * to one ShareSDKUtils call.
     */
    private void showRecommend() {
        MyRecommendDialog recommendDialog = new MyRecommendDialog();
        recommendDialog.setShareUrl(strUrl);
        recommendDialog.show(getSupportFragmentManager(), "recommendDialog");
        recommendDialog.setOnRecommendListener(new MyRecommendDialog.OnRecommendListener() {
            @Override
            public void recommendType(int type) {
                // Only types 1, 2, 4 and 5 are handled; any other type value makes no share call.
                switch (type) {
                    case 1:
                        //分享到微信好友
                        ShareSDKUtils.getInstance().shareWXimg(strUrl, strContext, strLogo, mPlatformActionListener);
                        break;

                    case 2:
                        //分享到朋友圈
                        ShareSDKUtils.getInstance().shareWXZoom(strUrl, strContext, strLogo, mPlatformActionListener);
                        break;

                    case 4:

                        //QQ好友
                        ShareSDKUtils.getInstance().shareQQ(strUrl, strContext, strLogo, mPlatformActionListener);
                        break;

                    // The Qzone call is the only one without the logo argument.
                    case 5:
                        //QQ空间
                        ShareSDKUtils.getInstance().shareQzone(strUrl, strContext, mPlatformActionListener);

                        break;
                }
            }
        });
    }


}
