/*
 * Shows instruction HTML fetched from the server in a WebView and offers a button that moves on to
 * the shop screen. initWeb configures the WebView first and then requests the HTML. On success the
 * HTML is passed through HtmlFormat.getNewContent and loaded as a data string. Link taps inside
 * the page are swallowed, so the page never navigates away. The action button opens
 * MyShopstoreActivity and then asks FinishActivityManager to close PerfectInfoActivity and this
 * screen.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.FinishActivityManager;
import com.zenmerel.crowdfunding.utils.HtmlFormat;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class RescueLimitActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.web_rescuelimit)
    WebView webView;
    @BindView(R.id.btn_getrescuelimit)
    TextView btnGetrescuelimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_limit);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("助力公益");
        initWeb();
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        // Zoom is switched off throughout, while the wide viewport together with overview mode
        // scales the page to fit the screen width.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLoadWithOverviewMode(true);

        // 拦截页面内的链接跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true reports the URL as handled without loading anything, so every
                // link tap inside the page is ignored.
                return true;
            }
        });
        // The request is sent only after the client and settings are in place, so the loaded
        // content uses them.
        getWebInfo();
    }

    private void getWebInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.WANTHELP)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // Code "0" loads the instructions, code "99" starts re-login, and any
                        // other code only shows the server message.
                        if ("0".equals(baseBean.getCode())) {
                            String dataHtml = baseBean.getData().getInstructions();
                            String content = HtmlFormat.getNewContent(dataHtml);
                            // With a null base URL, the formatted HTML is loaded as a UTF-8 string
                            // rather than fetched from an address.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                            webView.getSettings().setJavaScriptEnabled(true);
                            // The WebChromeClient is attached only here, after a successful
                            // response.
                            webView.setWebChromeClient(new WebChromeClient());
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_getrescuelimit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_getrescuelimit:
                // The shop screen is started first. Closing is then done through
                // FinishActivityManager by class, which reaches PerfectInfoActivity as well as
                // this activity.
                ActivityUtils.startActivity(MyShopstoreActivity.class);
                FinishActivityManager.getManager().finishActivity(PerfectInfoActivity.class);
                FinishActivityManager.getManager().finishActivity(RescueLimitActivity.class);
                break;
            default:
                break;
        }
    }
}
