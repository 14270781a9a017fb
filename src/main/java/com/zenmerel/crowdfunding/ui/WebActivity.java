/*
 * Picks a page title and URL from the "webtype" extra and loads the page in a WebView with
 * JavaScript on and the page scaled to fit the screen. Types 1 to 4 use fixed addresses from
 * Constant, while 5 and 6 read the address from the extras. Any other type leaves the title as it
 * is and loads nothing.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.constant.Constant;

/**
 * Web page by "webtype": 1 registration agreement, 2 about us, 3 rescue (launch) agreement,
 * 4 service agreement of the vehicle info, 5 a pushed link and 6 a banner link, both in "weburl";
 * 6 takes its title from "webtittle".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView tvMiddleTitle = findViewById(R.id.tv_middle_title);
        findViewById(R.id.title_left_one_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with the next setting, this lays pages out for a wide viewport and zooms out so
        // the whole width fits on screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());

        Bundle bundle = getIntent().getExtras();
        // Missing extras give type 0, which falls to the default branch, so cases 5 and 6 only run
        // when a bundle is present.
        int webType = bundle == null ? 0 : bundle.getInt("webtype");
        String url = null;
        switch (webType) {
            case 1:
                tvMiddleTitle.setText("注册协议");
                url = Constant.REGISTERXIEYI;
                break;
            case 2:
                tvMiddleTitle.setText("关于我们");
                url = Constant.ABOUTUS;
                break;
            case 3:
                tvMiddleTitle.setText("救助协议");
                url = Constant.HELPXIEYI;
                break;
            case 4:
                tvMiddleTitle.setText("服务协议");
                url = Constant.PERFECTXIEYI;
                break;
            case 5:
                tvMiddleTitle.setText("消息详情");
                url = bundle.getString("weburl");
                break;
            case 6:
                tvMiddleTitle.setText(bundle.getString("webtittle"));
                url = bundle.getString("weburl");
                break;
            default:
                break;
        }
        // A missing or empty weburl skips loading and leaves the WebView blank instead of loading
        // an empty address.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }
}
