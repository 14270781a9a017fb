/*
 * Shows the details of one crowdfunding entry and lets a logged-in user favorite or unfavorite it,
 * share it, or report it. The entry id comes from the launching intent's "raiseid" extra. initView
 * passes that id to getInfo, whose response fills the banner, title and city and sets two flags,
 * antCollect and antReport. The click handler later reads those flags to choose between collecting
 * and cancelling, or between a toast and the report screen. Share outcomes reach mHandler as
 * message codes 2, 6 or 8, and an EventBus event with code 77 marks the entry as reported. In all
 * three requests here, server code "0" means success and "99" triggers a relogin.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.RaiseDetailsBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.ShareDialog;
import com.zenmerel.crowdfunding.dialogfragment.TologinDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ShareSDKUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsHelpActivity extends BaseActivity {
    @BindView(R.id.banner_helpdetails)
    Banner banner;//轮播图
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;//返回按钮
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;//标题
    @BindView(R.id.tv_helpdetails_tittle)
    TextView tvTittle;//标题
    @BindView(R.id.tv_helpdetails_city)
    TextView tvCity;//城市
    @BindView(R.id.ll_helpdetails_collect)
    LinearLayout llhelpdetailsCollect;//收藏
    @BindView(R.id.ll_helpdetails_share)
    LinearLayout llhelpdetailsShare;//分享
    @BindView(R.id.btn_helpdetails_report)
    TextView btnhelpdetailsReport;//举报
    @BindView(R.id.img_helpdetails_collect)
    ImageView imgCollect;//收藏按钮
    //收藏标识
    private int antCollect;
    //举报标识
    private int antReport;

    /**
     * Each share outcome is sent as a message code rather than shown here: mHandler maps 2 to
     * success, 6 to failure and 8 to cancel.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            mHandler.sendEmptyMessage(6);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            mHandler.sendEmptyMessage(8);
        }
    };
    /**
     * A Handler built without a Looper binds to the thread that constructs it, which is the main
     * thread for an activity field initializer, so the toasts run there; codes other than 2, 6 and
     * 8 are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtils.showShort("分享成功");
                    break;
                case 6:
                    ToastUtils.showShort("分享失败");
                    break;
                case 8:
                    ToastUtils.showLong("分享取消");
                    break;
            }
        }
    };
    //众筹id
    private int raiseid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_help);
        // Binding must come after setContentView so the annotated views exist, and before
        // initView, which writes to tvMiddleTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * If there are no extras, no request is made and the screen stays unfilled. If the extras lack
     * "raiseid", getInt returns 0 and that id is still requested.
     */
    private void initView() {
        tvMiddleTitle.setText("详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            raiseid = bundle.getInt("raiseid");
            getInfo();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * The request is tagged with this activity so OkGo can cancel it by tag; the returned flags
     * drive the later collect and report choices in onViewClicked.
     */
    private void getInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<RaiseDetailsBean>post(Constant.GETRAISEDETAILS)
                .tag(this)
                .params("cfId", raiseid)
                .execute(new JsonCallback<RaiseDetailsBean>() {
                    @Override
                    public void onSuccess(Response<RaiseDetailsBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RaiseDetailsBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            // A value of 1 means the user has already favorited the entry; only
                            // that case changes the star icon, and any other value leaves the
                            // layout's default icon.
                            antCollect = raiseBean.getData().getIsMyFavorite();
                            RaiseDetailsBean.DataBean.CrowdFundBean fundBean=raiseBean.getData().getCrowdFund();
                            antReport=fundBean.getIsreport();
                            if (antCollect == 1) {
                                imgCollect.setImageResource(R.mipmap.icon_star_check);
                            }
                            // The logo field holds every banner image path in a single string,
                            // which loadBanner splits.
                            loadBanner(fundBean.getLogo());
                            tvTittle.setText(fundBean.getTitle());
                            tvCity.setText(fundBean.getCityName());
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    private void loadBanner(String strLogos) {
        List imgList = Arrays.asList(strLogos.split("@@"));
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // With auto-play on, the banner advances to the next image every 1500 ms.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.setImages(imgList);
        banner.start();

    }

    /**
     * The back arrow only finishes the activity; it does not need a login.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * All three actions need a login; without one only the login dialog is shown. Favoriting
     * toggles on antCollect, which getInfo sets and the two collect requests update only on
     * success, so a failed request leaves both the flag and the icon unchanged.
     */
    @OnClick({R.id.ll_helpdetails_collect, R.id.ll_helpdetails_share, R.id.btn_helpdetails_report})
    public void onViewClicked(View view) {
        if (!UserUtils.getInstance().isLogin()) {
            TologinDialog tologinDialog = new TologinDialog();
            tologinDialog.show(getSupportFragmentManager(), "tologinDialog");
        } else {
            switch (view.getId()) {
                case R.id.ll_helpdetails_collect:
                    if (antCollect == 1) {
                        cancelCollect();
                    } else {
                        setCollect();
                    }
                    break;
                case R.id.ll_helpdetails_share:
                    openShare();
                    break;
                case R.id.btn_helpdetails_report:
                    // antReport comes from the server's isreport value or from the code 77 event,
                    // so a report made in ReleaseReportActivity is refused here without reloading
                    // the details.
                    if (antReport == 1) {
                        ToastUtils.showShort("已经举报过了");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("raiseid", raiseid);
                        ActivityUtils.startActivity(bundle, ReleaseReportActivity.class);
                    }
                    break;
            }

        }
    }

    /**
     * The server message is shown for every response, including code "99" just before the relogin.
     */
    private void setCollect() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.COLLECTRAISE)
                .tag(this)
                .params("cfId", raiseid)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        ToastUtils.showShort(raiseBean.getMsg());
                        if ("0".equals(raiseBean.getCode())) {
                            antCollect = 1;
                            imgCollect.setImageResource(R.mipmap.icon_star_check);
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * Mirrors setCollect: on success it clears the flag and restores the uncollected icon, so the
     * next tap collects again.
     */
    private void cancelCollect() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.CANCELCOLLECTRAISE)
                .tag(this)
                .params("cfId", raiseid)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        ToastUtils.showShort(raiseBean.getMsg());
                        if ("0".equals(raiseBean.getCode())) {
                            antCollect = 0;
                            imgCollect.setImageResource(R.mipmap.icon_details_collect);
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * The dialog reports the chosen platform as a number: 1 calls shareWX, 2 calls shareWXZoom and
     * 3 calls shareQzone. Any other value does nothing. All three pass mPlatformActionListener, so
     * results end up in mHandler.
     */
    private void openShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(getSupportFragmentManager(), "shareDialog");
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void clickPlatform(int type) {
                switch (type) {
                    case 1:
                        ShareSDKUtils.getInstance().shareWX("标题", "内容", "", "", mPlatformActionListener);
                        break;
                    case 2:
                        ShareSDKUtils.getInstance().shareWXZoom("测试标题", "测试内容", "http://img.pptjia.com/image/20180117/f4b76385a3ccdbac48893cc6418806d5.jpg", "http://www.baidu.com", mPlatformActionListener);
                        break;
                    case 3:
                        ShareSDKUtils.getInstance().shareQzone("测试标题", "测试内容", "http://img.pptjia.com/image/20180117/f4b76385a3ccdbac48893cc6418806d5.jpg", "http://www.baidu.com", mPlatformActionListener);
                        break;
                }

            }
        });
    }

    /**
     * Delivered on the main thread. Code 77 marks the entry as reported, so the report button then
     * shows a toast instead of opening the report screen. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHaveReport(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 77:
                antReport=1;
                break;
        }
    }

}
