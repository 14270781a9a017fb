/*
 * Shows the participation instructions. The title is set and the WebView is configured, then the
 * WANTHELP text is fetched, passed through HtmlFormat.getNewContent and rendered as HTML. The next
 * button opens RescueLimitActivity while this screen stays on the back stack.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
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
import com.zenmerel.crowdfunding.utils.HtmlFormat;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class TakePartInActivity extends BaseActivity {


    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.web_perfect_explain)
    WebView webView;
    @BindView(R.id.btn_join_next)
    TextView btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takepartin);
        ButterKnife.bind(this);

        initView();

        //展示web信息
        initWeb();
    }

    /**
     * Settings and the client are applied before getWebInfo runs, so the fetched HTML is rendered
     * with them.
     */
    private void initWeb() {

        WebSettings webSettings = webView.getSettings();

        //是否支持缩放，隐藏底部缩放图标
        webSettings.setDisplayZoomControls(false);

        //支持js
        webSettings.setJavaScriptEnabled(true);

        //是否开启wedview内置缩放功能
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(false);

        //将web页面按照屏幕分辨率加载
        webSettings.setUseWideViewPort(true);

        //设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        //是否加载和屏幕一样的大小
        webSettings.setLoadWithOverviewMode(true);

        //取消页面跳转
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the clicked URL, and nothing else
                // handles it, so links on the page do nothing.
                return true;
            }
        });

        getWebInfo();

    }

    private void getWebInfo() {

        //打开加载条  Loading
        DialogUtils.showLoadingDlg(this);

        //发起请求 获取参与说明
        OkGo.<BaseBean>post(Constant.WANTHELP).tag(this).execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                //请求完毕关闭加载条
                DialogUtils.stopLoadingDlg();

                BaseBean baseBean = response.body();


                // Code "0" renders the instructions, "99" sends the user to log in again, and any
                // other code shows the server's message.
                if ("0".equals(baseBean.getCode())) {

                    // With a null base URL, relative paths in the HTML have no site to resolve
                    // against.
                    String content = HtmlFormat.getNewContent(baseBean.getData().getInstructions());

                    // 加载并显示当前html代码
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();

                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        });


    }

    private void initView() {
        tvMiddleTitle.setText("参与");
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_join_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_join_next:
                // This screen is not finished, so back from the next page returns here.
                ActivityUtils.startActivity(RescueLimitActivity.class);

                break;
        }
    }
}
