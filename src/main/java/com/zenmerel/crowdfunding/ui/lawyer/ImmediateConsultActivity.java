/*
 * Runs the paid consultation checkout for one lawyer service: it reads the lawyer id, service id
 * and price from the launching extras, lets the user pick Alipay (payType 1) or WeChat (payType
 * 2), and on confirm asks the server to create an order. The order id then goes to the matching
 * payment request, whose server reply starts either the Alipay SDK on a worker thread or the
 * WeChat SDK through the shared api field. Alipay results come back through mHandler on the main
 * thread, where the status code picks the toast and whether the screen closes. Every server reply
 * uses code "0" for success and "99" to force a new login; any other code shows the server
 * message.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.alipay.PayResult;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.WxPayBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;

import java.util.Map;

/**
 * @Description:立即咨询
 */
public class ImmediateConsultActivity extends BaseActivity {

    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_immeditate_consult_price)
    TextView tvPrice;
    @BindView(R.id.img_immeditate_consult_alipay)
    ImageView imgAlipay;
    @BindView(R.id.img_immeditate_consult_wechatpay)
    ImageView imgWechatpay;
    @BindView(R.id.btn_immeditate_consult_surepay)
    TextView btnSurepay;

    /**
     * Read when confirm is tapped and again when the order reply arrives. It starts at 1, so
     * Alipay is used until the WeChat icon is tapped.
     */
    private int payType = 1;  //支付方式1 支付宝 2 微信
    private int lawyerid;
    private int servid;
    private String servpost;

    /**
     * The what value on the Message carrying the Alipay result; mHandler acts only on this value
     * and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_consult);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("立即咨询");
        // The extras are required: without them the screen toasts and finishes, and api is never
        // created. The price is shown as the string plus 元, so "99" becomes "99元".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lawyerid = bundle.getInt("lawyerid");
            servid = bundle.getInt("servid");
            servpost = bundle.getString("servpost");
            tvPrice.setText(servpost + "元");
            // Created with a null app id; the app is only registered in wechatPay, right before a
            // request is sent.
            api = WXAPIFactory.createWXAPI(this, null);
        } else {
            ToastUtils.showShort("请重试");
            finish();
        }
    }

    /**
     * Sends the two ids from the extras. payType is read when the reply arrives, not when the
     * request is sent, so switching method while the request is in flight routes the new order to
     * the other channel.
     */
    private void createOrder() {
        OkGo.<BaseBean>post(Constant.CREATECONSULTORDER)
                .tag(this)
                .params("lawyerId", lawyerid)
                .params("servId", servid)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopProgressDlg();
                        BaseBean lawyerBean = response.body();
                        if ("0".equals(lawyerBean.getCode())) {
                            if (payType == 1) {
                                subAlipay(lawyerBean.getData().getOrderId());
                            } else {
                                subWXPay(lawyerBean.getData().getOrderId());
                            }
                        } else if ("99".equals(lawyerBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(lawyerBean.getMsg());
                        }
                    }

                });
    }

    /**
     * The two payment icons swap selected and unselected images so that only one looks chosen,
     * matching payType.
     */
    @OnClick({R.id.title_left_one_btn, R.id.img_immeditate_consult_alipay, R.id.img_immeditate_consult_wechatpay,
            R.id.btn_immeditate_consult_surepay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.img_immeditate_consult_alipay:
                payType = 1;
                GlideApp.with(this).load(R.mipmap.icon_select_pay).into(imgAlipay);
                GlideApp.with(this).load(R.mipmap.icon_unselect_pay).into(imgWechatpay);
                break;
            case R.id.img_immeditate_consult_wechatpay:
                payType = 2;
                GlideApp.with(this).load(R.mipmap.icon_select_pay).into(imgWechatpay);
                GlideApp.with(this).load(R.mipmap.icon_unselect_pay).into(imgAlipay);
                break;
            case R.id.btn_immeditate_consult_surepay:
                // For WeChat, the client must be installed before any order is created, so no
                // order is made that cannot be paid. Alipay goes straight to order creation.
                if (payType == 2) {
                    if (isWXAppInstalledAndSupported()) {
                        createOrder();
                    } else {
                        ToastUtils.showShort("未安装微信");
                    }
                } else {
                    createOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付
     * <p>
     * antOrderId 订单ID
     */
    private void subAlipay(int antOrderId) {
        DialogUtils.showProgressDlg(this, "支付宝支付中.....");
        OkGo.<BaseBean>post(Constant.LAWYERALIPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopProgressDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            beginpay(baseBean.getData().getOrderStr());
                        } else if ("99".equals(baseBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread. The
     * result map is posted to mHandler so the UI is touched only on the main thread. The true
     * argument shows the SDK's loading view.
     */
    private void beginpay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ImmediateConsultActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                //可以通过result获取，支付的结果状态码，支付的错误码信息
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;//标识当前交易结果的类型
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 设置一个handler接收支付宝的支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // A Handler built with no Looper argument binds to the thread that creates the activity,
        // the main thread, so the toasts and finish() here run on the UI thread.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            ToastUtils.showShort("支付成功");
                            finish();
                            break;
                        case "4000":
                            ToastUtils.showShort("支付失败");
                            break;
                        case "6001":
                            ToastUtils.showShort("取消支付");
                            finish();
                            break;
                        case "6002":
                            ToastUtils.showShort("网络错误");
                            break;
                        default:
                            ToastUtils.showShort("未知原因失败");
                            break;
                    }
                }
            }
        }
    };

    /**
     * Set in onCreate only when extras exist; both isWXAppInstalledAndSupported and wechatPay use
     * it.
     */
    private IWXAPI api;

    /**
     * 微信支付
     * antOrderId 订单ID
     */
    private void subWXPay(int antOrderId) {
        DialogUtils.showProgressDlg(this, "微信支付中.....");
        OkGo.<WxPayBean>post(Constant.LAWYERWXPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<WxPayBean>() {
                    @Override
                    public void onSuccess(Response<WxPayBean> response) {
                        DialogUtils.stopProgressDlg();
                        WxPayBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            wechatPay(baseBean.getData());
                        } else if ("99".equals(baseBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wechatPay(WxPayBean.DataBean dataBean) {
        // Each PayReq field except appId and the fixed packageValue "Sign=WXPay" comes from the
        // server reply, including the signature. sendReq only hands the request to the WeChat
        // client; no payment outcome is read here.
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = dataBean.getNonceStr();
        req.packageValue = "Sign=WXPay";
        req.partnerId = dataBean.getPartnerId();
        req.prepayId = dataBean.getPrepayId();
        req.timeStamp = dataBean.getTimeStamp();
        req.sign = dataBean.getSign();
        api.sendReq(req);
    }

    /**
     * 判断是否安装了微信客户端
     *
     * @return true 安装了
     */
    private boolean isWXAppInstalledAndSupported() {
        // Reports only whether the WeChat client is installed, using the api created in onCreate.
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

}
