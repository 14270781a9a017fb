/*
 * Shows the "my recommendation" screen. The back button closes it, one row opens the list of
 * recommended car owners, and the other row fetches the user's share data from the server and
 * opens a share dialog. A successful fetch stores the URL, text and logo in fields, and the
 * dialog's share callback later reads those fields to share to WeChat, Moments, QQ or Qzone. Share
 * results come back through a listener that forwards message codes to a Handler, which shows
 * toasts for failure and cancel.
 */
package com.zenmerel.crowdfunding.ui;

import android.graphics.Bitmap;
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.QRCodeUtil.QRCodeUtil;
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

public class MyRecommendActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.cons_myrecommend_car)
    ConstraintLayout consMyrecommendCar;
    @BindView(R.id.cons_myrecommend_tuiguang)
    ConstraintLayout consTuiguang;
    /**
     * Share URL from the last successful fetch. It is null until then and is read by every share
     * type in showRecommend.
     */
    private String strUrl;
    /**
     * Share text from the same response, passed with the URL to each share call.
     */
    private String strContext;
    /**
     * Receives share results and only posts message codes to mHandler: 2 on completion, 6 on
     * error, 8 on cancel. mHandler is declared below, but it is read only when a callback fires,
     * after construction has finished.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            mHandler.sendEmptyMessage(6);
            // Logs the throwable's message followed by the action code i.
            LogUtils.d("xinxin", throwable.getMessage() + "   " + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            mHandler.sendEmptyMessage(8);
        }
    };
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. Codes 6
     * and 8 map to the failure and cancel toasts; any other code, such as 2, falls through the
     * switch with no output.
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
     * Logo value from the last successful fetch. It starts empty and is not passed to the Qzone
     * share.
     */
    private String strLogo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的推荐");
    }

    /**
     * One handler serves all three click targets and dispatches on the view id.
     */
    @OnClick({R.id.title_left_one_btn, R.id.cons_myrecommend_car, R.id.cons_myrecommend_tuiguang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;

            case R.id.cons_myrecommend_car:
                ActivityUtils.startActivity(MyRecommendCarsActivity.class);
                break;

            case R.id.cons_myrecommend_tuiguang:
                // A fetch runs on every tap, so each tap starts a new request and, on success,
                // opens a new dialog.
                getRecomdInfo();
                break;
        }
    }

    /**
     * Posts to the recommendation-info endpoint while a loading dialog is up. The request is
     * tagged with the activity so OkGo requests can be cancelled by that tag.
     */
    private void getRecomdInfo() {
        DialogUtils.showLoadingDlg(this);

        OkGo.<BaseBean>post(Constant.GETRECOMDINFO)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The loading dialog is closed before the code is checked, so it goes away
                        // on every outcome that reaches onSuccess.
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // Code "0" is success, "99" sends the user to log in again, and any other
                        // code shows the server's message.
                        if ("0".equals(baseBean.getCode())) {
                            strUrl = baseBean.getData().getUrl();
                            strContext = baseBean.getData().getContext();
                            // All three fields are stored before the dialog opens, because the
                            // share callbacks read them from the fields rather than from the
                            // response.
                            strLogo = baseBean.getData().getLogo();

                            //获取二维码
                            showRecommend(QRCodeUtil.createQRCodeBitmap(strUrl, 400));
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the share dialog with the fetched URL, then attaches the listener that turns the
     * user's chosen type into a share call using the stored fields and mPlatformActionListener.
     */
    private void showRecommend(Bitmap qrCodeBitmap) {
        MyRecommendDialog recommendDialog = new MyRecommendDialog();
        recommendDialog.setShareUrl(strUrl);
        recommendDialog.show(getSupportFragmentManager(), "recommendDialog");
        recommendDialog.setOnRecommendListener(new MyRecommendDialog.OnRecommendListener() {
            @Override
            public void recommendType(int type) {
                // Only types 1, 2, 4 and 5 pick a platform; any other value, including 3, makes no
                // share call.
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

                    // The Qzone share takes only the URL and text, without the logo.
                    case 5:
                        //QQ空间
                        ShareSDKUtils.getInstance().shareQzone(strUrl, strContext, mPlatformActionListener);

                        break;
                }
            }
        });
    }

}
