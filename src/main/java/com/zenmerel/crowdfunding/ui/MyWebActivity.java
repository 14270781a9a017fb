/*
 * Renders an HTML fragment from the "webdetails" extra in a WebView under a fixed title.
 * HtmlFormat wraps it so that it fits the screen width, and the back button closes the screen.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.utils.HtmlFormat;

/**
 * Shows the HTML of a help article ("webdetails", webtype 7).
 */
public class MyWebActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.web_myweb)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("帮助详情");
        Bundle bundle = getIntent().getExtras();
        // With no extras or no such key, details is null and HtmlFormat renders an empty body
        // instead of failing.
        String details = bundle == null ? null : bundle.getString("webdetails");
        // A null base URL leaves relative links in the fragment with no origin to resolve against.
        webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(details), "text/html", "UTF-8", null);
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
