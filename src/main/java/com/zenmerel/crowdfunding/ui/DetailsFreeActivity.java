/*
 * Shows one crowdfunding entry. On start it reads an entry id and a share-only flag from the
 * launching intent, posts the id to the details endpoint, and fills the banner, the text fields
 * and an HTML body in a WebView from the reply. Taps on collect, share, report and bottom-share
 * first need a logged-in user; otherwise a login dialog opens. Collect switches between two
 * endpoints, and the shared antCollect flag keeps the star icon and the next request in step.
 * Share fetches a link, text and logo, then opens a platform picker whose outcomes come back
 * through mHandler as toasts, and a reply code of 99 in any of the four requests triggers a
 * re-login.
 */
package com.zenmerel.crowdfunding.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.zenmerel.crowdfunding.QRCodeUtil.QRCodeUtil;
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
import com.zenmerel.crowdfunding.utils.HtmlFormat;
import com.zenmerel.crowdfunding.utils.ShareSDKUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsFreeActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_freedetails_collect)
    ImageView imgCollect;
    @BindView(R.id.ll_freedetails_collect)
    LinearLayout llFreedetailsCollect;
    @BindView(R.id.ll_freedetails_share)
    LinearLayout llFreedetailsShare;
    @BindView(R.id.btn_freedetails_report)
    TextView btnReport;

    @BindView(R.id.banner_freedetails)
    ImageView bannerImg;
    @BindView(R.id.tv_freedetails_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_freedetails_city)
    TextView tvCity;
    @BindView(R.id.tv_freedetails_type)
    TextView tvType;
    @BindView(R.id.tv_freedetails_target)
    TextView tvTarget;
    @BindView(R.id.tv_freedetails_remain)
    TextView tvRemain;
    @BindView(R.id.ll_freedetails_bottom_share)
    LinearLayout llBottomShare;
    @BindView(R.id.web_raise_details)
    WebView webView;
    @BindView(R.id.ll_freedetails_bottom)
    LinearLayout llBottom;

    /**
     * Entry id from the intent extras; it stays 0 when the extras lack the key, and it is sent as
     * cfId in every request here except the share-info one.
     */
    private int raiseid = 0;
    /**
     * Set to 1 when the current user has collected this entry. It is set from the details reply
     * and flipped by the collect and cancel replies, and it picks which of the two requests the
     * collect button sends next.
     */
    private int antCollect;
    /**
     * Set to 1 once this user has reported the entry, either from the details reply or from an
     * event with code 77; while it is 1 the report screen cannot be opened again.
     */
    private int antReport;
    /**
     * A value of 1 shows only the bottom share bar; any other value, including a missing extra,
     * shows the regular bottom bar.
     */
    private int onlyshare;
    /**
     * Share link and text, like strLogo below, are filled by getRecomdInfo before openShare and
     * read later, when a platform is tapped in the share dialog.
     */
    private String strUrl;
    private String strContext;
    /**
     * Each share outcome is only posted as a message code (2 success, 6 error, 8 cancel), and
     * mHandler turns it into the matching toast.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            mHandler.sendEmptyMessage(6);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            mHandler.sendEmptyMessage(8);
        }
    };
    /**
     * Built during construction, so it handles messages on the thread that created the activity;
     * codes other than 2, 6 and 8 are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtils.showShort("分享成功");
                    break;
                case 6:
                    //失败
                    ToastUtils.showShort("分享失败");
                    break;
                case 8:
                    //取消
                    ToastUtils.showLong("分享取消");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_free);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Picks the visible bottom bar before loading the details. With no extras it only shows a
     * retry toast, and no request is sent.
     */
    private void initView() {
        tvMiddleTitle.setText("详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            raiseid = bundle.getInt("raiseid");
            onlyshare = bundle.getInt("onlyshare");
            if (onlyshare == 1) {
                llBottom.setVisibility(View.GONE);
                llBottomShare.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                llBottomShare.setVisibility(View.GONE);
            }
            getInfo();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * Sets the WebView up for script-free viewing at a fixed scale, and stops link taps inside the
     * page from loading anything.
     */
    private void initWeb() {
        //设置参数
        WebSettings webSettings = webView.getSettings();
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不支持js
        webSettings.setJavaScriptEnabled(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        //不支持缩放
        webSettings.setSupportZoom(false);

        // The wide viewport, together with overview mode below, lays the page out at its viewport
        // width and then scales it to fit the screen.
        webSettings.setUseWideViewPort(true);
        //字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        //拦截页面内的链接跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks the URL as handled, so the WebView does not navigate.
                return true;
            }
        });
    }

    /**
     * Posts the entry id. On code 0 it stores the collect and report flags and fills every detail
     * view; code 99 forces a re-login, and any other code toasts the server message. The loading
     * dialog is dismissed only in onSuccess.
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
                            antCollect = raiseBean.getData().getIsMyFavorite();
                            antReport = raiseBean.getData().getIsReportByYou();
                            RaiseDetailsBean.DataBean.CrowdFundBean fundBean = raiseBean.getData().getCrowdFund();
                            // Only the checked star is set here; any value other than 1 leaves the
                            // icon as it is.
                            if (antCollect == 1) {
                                imgCollect.setImageResource(R.mipmap.icon_star_check);
                            }
                            // The logo path from the reply is appended to a fixed host. The
                            // placeholder shows while loading and also when loading fails.
                            GlideApp.with(DetailsFreeActivity.this)
                                    .load("http://crowdfund.example/" + fundBean.getLogoOne())
                                    .error(R.mipmap.icon_placeholder)
                                    .placeholder(R.mipmap.icon_placeholder)
                                    .into(bannerImg);

                            tvTittle.setText(fundBean.getTitle());
                            tvCity.setText(fundBean.getCityName());
                            // Decorates the raw values: the type is wrapped in # marks, and the
                            // money and remaining days get unit suffixes, so a money value of 5000
                            // shows as 5000元.
                            tvType.setText("#" + fundBean.getTypeName() + "#");
                            tvTarget.setText(fundBean.getMoney() + "元");
                            tvRemain.setText(fundBean.getSurplusDay() + "天");


                            // The details HTML goes through HtmlFormat first. Scripts and file
                            // access are then turned off on this WebView before the content is
                            // loaded with no base URL.
                            String content = HtmlFormat.getNewContent(fundBean.getDetails());
                            //设置参数
                            webView.getSettings().setJavaScriptEnabled(false);
                            webView.getSettings().setAllowFileAccess(false);
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                            webView.setWebChromeClient(new WebChromeClient());
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * The title-bar back button only closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shared handler for the four action views. When no user is logged in, each of them only shows
     * the login dialog.
     */
    @OnClick({R.id.ll_freedetails_collect, R.id.ll_freedetails_share, R.id.btn_freedetails_report, R.id.ll_freedetails_bottom_share})
    public void onViewClicked(View view) {
        if (!UserUtils.getInstance().isLogin()) {
            TologinDialog tologinDialog = new TologinDialog();
            tologinDialog.show(getSupportFragmentManager(), "tologinDialog");
        } else {
            switch (view.getId()) {
                case R.id.ll_freedetails_collect:
                    // The stored flag decides the direction: 1 sends the cancel request and
                    // anything else sends the collect request.
                    if (antCollect == 1) {
                        //取消收藏
                        cancelCollect();
                    } else {
                        //收藏
                        setCollect();
                    }
                    break;
                // Both share views run the same fetch-then-dialog flow.
                case R.id.ll_freedetails_share:
                    //分享
                    getRecomdInfo();
                    break;
                case R.id.btn_freedetails_report:
                    //举报
                    if (antReport == 1) {
                        ToastUtils.showShort("已经举报过了");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("raiseid", raiseid);
                        ActivityUtils.startActivity(bundle, ReleaseReportActivity.class);
                    }
                    break;
                case R.id.ll_freedetails_bottom_share:
                    //分享
                    getRecomdInfo();
                    break;
            }
        }
    }

    /**
     * Marks the entry as collected. The server message is toasted for every code, but only code 0
     * sets antCollect to 1 and checks the star.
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
     * Mirror of setCollect: only code 0 sets antCollect back to 0 and restores the unchecked star
     * icon.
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
     * Logo for the share card; it stays empty until a share-info reply arrives.
     */
    private String strLogo = "";

    /**
     * Sends no entry id. On code 0 it stores the link, text and logo, builds a QR bitmap from the
     * link with size argument 400, and opens the share dialog.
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
                        if ("0".equals(baseBean.getCode())) {
                            strUrl = baseBean.getData().getUrl();
                            strContext = baseBean.getData().getContext();
                            strLogo = baseBean.getData().getLogo();
                            openShare(QRCodeUtil.createQRCodeBitmap(strUrl, 400));
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the share dialog and maps the tapped platform type: 1 calls shareWXimg and 2 calls
     * shareWXZoom, both with link, text and logo; 3 calls shareQzone without the logo. Any other
     * type does nothing.
     */
    private void openShare(Bitmap codeBitmap) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(getSupportFragmentManager(), "shareDialog");
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void clickPlatform(int type) {
                switch (type) {
                    case 1:
                        //微信好友
                        ShareSDKUtils.getInstance().shareWXimg(strUrl,
                                strContext,
                                strLogo,
                                mPlatformActionListener);
                        break;
                    case 2:
                        //朋友圈
                        ShareSDKUtils.getInstance().shareWXZoom(strUrl,
                                strContext,
                                strLogo,
                                mPlatformActionListener);
                        break;
                    case 3:
                        //qq
                        ShareSDKUtils.getInstance().shareQzone(strUrl,
                                strContext,
                                mPlatformActionListener);
                        break;
                }
            }
        });
    }

    /**
     * Event-bus subscriber that runs on the main thread. Code 77 marks the entry as reported, so a
     * later report tap shows a toast instead of opening the report screen; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHaveReport(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 77:
                antReport = 1;
                break;
        }
    }
}
