/*
 * Shows one unpaid order, fetched from the server by the id passed in the launching intent, and
 * lets the user cancel it or pay it through Alipay or WeChat. onCreate reads the id and requests
 * the details, and loadinfo fills the views and stores the quantity that later payment requests
 * send along with the id. Paying opens a dialog; the chosen type starts a server request for
 * payment data, which then goes either to the Alipay SDK on a worker thread, with its result
 * coming back through mHandler, or to the WeChat API. A successful Alipay payment or a successful
 * cancel posts a sticky event and closes the screen.
 */
package com.zenmerel.crowdfunding.ui.order;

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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.OrderInfoBean;
import com.zenmerel.crowdfunding.bean.WxPayBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.PayOrderDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**=================================================
 *      待付款订单详情
 *
 =================================================*/
public class ObligationDetailsActivity extends BaseActivity {

    /**
     * The views below are assigned by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_obligation_product_pic)
    ImageView imgProductPic;
    @BindView(R.id.tv_obligation_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_obligation_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_obligation_product_price)
    TextView tvProductPrice;
    @BindView(R.id.btn_obligation_topay)
    TextView btnTopay;
    @BindView(R.id.btn_obligation_cancleorder)
    TextView btnCancleorder;
    @BindView(R.id.tv_obligation_totalpirce)
    TextView tvTotalpirce;
    @BindView(R.id.tv_obligation_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_obligation_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_orderdetailsinfo_addname)
    TextView tvAddname;
    @BindView(R.id.tv_orderdetailsinfo_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderdetailsinfo_addphone)
    TextView tvAddphone;
    @BindView(R.id.tv_haveused_top)
    TextView tvTop;

    private GlideImageLoader imageLoader = null;
    /**
     * Order id read from the "orderId" extra; Bundle.getInt gives 0 when the bundle exists but
     * lacks that key. Every request on this screen sends it.
     */
    private int antOrderId;
    /**
     * Quantity from the last loaded details; stays 0 until loadinfo runs.
     */
    private int goodsNum;
    /**
     * Message what-code that tags the Alipay result sent from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in onCreate only when the intent carries extras; used for the install check and for
     * sending the WeChat request.
     */
    private IWXAPI api;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status code decides which toast appears and whether the screen
                    // closes.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            //支付成功
                            ToastUtils.showShort("支付成功");
                            // Posted sticky so a subscriber that registers later still receives
                            // it; cancelOrder posts the same event.
                            EventInfo eventInfo = new EventInfo(84);
                            EventBus.getDefault().postSticky(eventInfo);
                            finish();
                            break;
                        case "6001":
                            ToastUtils.showShort("取消支付");
                            //取消支付
                            break;
                        case "4000":
                            ToastUtils.showShort("支付失败");
                            break;
                        case "6002":
                            ToastUtils.showShort("网络错误");
                            //网络错误
                            break;
                        // Any status not listed above, including unexpected ones, shows this
                        // generic failure toast.
                        default:
                            ToastUtils.showShort("未知原因失败");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obligation_details);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("订单详情");
        imageLoader = new GlideImageLoader(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the views keep their layout defaults.
        if (null != bundle) {
            antOrderId = bundle.getInt("orderId");
            // No app id is given here; wechatPay registers one before each payment request.
            api = WXAPIFactory.createWXAPI(this, null);
            getOrderDetailsInfo();
        }else{
            ToastUtils.showShort("请重试");
        }

    }

    /**
     * 获取订单详情信息
     */
    private void getOrderDetailsInfo() {
        DialogUtils.showLoadingDlg(this);

        // Each request on this screen follows one pattern: the reply code "0" means success, "99"
        // starts a re-login, and any other code shows the server message as a toast.
        OkGo.<OrderInfoBean>post(Constant.GETORDERDETAILSINFO)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        // The loading dialog is closed before the code is checked, so every branch
                        // of onSuccess leaves it hidden.
                        DialogUtils.stopLoadingDlg();
                        OrderInfoBean orderInfoBean = response.body();
                        if ("0".equals(orderInfoBean.getCode())) {
                            OrderInfoBean.DataBean bean = orderInfoBean.getData();
                            loadinfo(bean);
                        } else if ("99".equals(orderInfoBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(orderInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Copies the order data into the views and keeps the quantity for the payment requests.
     */
    private void loadinfo(OrderInfoBean.DataBean dataBean) {
        // Donation shown is cfMoney times quantity rounded to the cent, e.g. 2.5 × 3 gives "7.5".
        tvTop.setText("本单公司捐出"+(Math.round(dataBean.getCfMoney()*dataBean.getGoodsNum()*100)/100.0));
        goodsNum = dataBean.getGoodsNum();
        imageLoader.display(imgProductPic, dataBean.getGoodsPic(), 5f);
        tvProductDesc.setText(dataBean.getGoodsTitle());
        tvProductPrice.setText("¥" + dataBean.getGoodsPrice());
        tvProductNum.setText("X" + dataBean.getGoodsNum());
        tvTotalpirce.setText("¥" + dataBean.getTotalPrice());
        tvOrdernum.setText("订单号：" + dataBean.getOrderNumber());
        tvSubmitTime.setText("订单时间：" + dataBean.getCrtTime());
        // Name and address are set together only when the name is non-null; the phone is checked
        // on its own.
        if (null != dataBean.getAddrName()) {
            tvAddname.setText(dataBean.getAddrName());
            tvAddress.setText(dataBean.getAddrAddr());
        }
        if (null != dataBean.getAddrPhone()) {
            tvAddphone.setText(dataBean.getAddrPhone());
        }

    }

    /**
     * One handler for the back, pay and cancel views, chosen by view id.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_obligation_topay, R.id.btn_obligation_cancleorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_obligation_topay://支付
                PayOrderDialog payOrderDialog = new PayOrderDialog();
                // The listener is attached right after show; selectType value 1 starts Alipay, 2
                // starts WeChat, and any other value does nothing.
                payOrderDialog.show(getSupportFragmentManager(), "payOrderDialog");
                payOrderDialog.setOnPaytypeSelectListener(new PayOrderDialog.OnPaytypeSelectListener() {
                    @Override
                    public void selectType(int type) {
                        switch (type) {
                            case 1:
                                subAlipay();
                                break;
                            case 2:
                                // Only when the WeChat app is installed is a payment requested;
                                // otherwise the choice does nothing further.
                                if(isWXAppInstalledAndSupported()){
                                    subWXPay();
                                }
                                 break;
                            default:
                                break;
                        }
                    }
                });

                break;
            case R.id.btn_obligation_cancleorder://取消订单
                cancelOrder();
                break;
        }
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The order is cancelled on the server by id; on code "0" the screen closes after
        // notifying subscribers.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.CANCELORDER)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            // Same sticky event as a successful Alipay payment, then the screen
                            // closes.
                            EventInfo eventInfo = new EventInfo(84);
                            EventBus.getDefault().postSticky(eventInfo);
                            finish();
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 支付宝生成订单
     */
    private void subAlipay() {
        DialogUtils.showLoadingDlg(this);
        // Sends order id and quantity; on code "0" the returned order string goes to beginpay.
        OkGo.<BaseBean>post(Constant.ALIPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .params("goodsNum", goodsNum)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            beginpay(baseBean.getData().getOrderStr());
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 开始支付
     */
    private void beginpay(final String orderinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // is posted back as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ObligationDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void subWXPay() {
        DialogUtils.showLoadingDlg(this);
        // Same request shape as subAlipay, but the reply carries the WeChat payment fields that
        // wechatPay needs.
        OkGo.<WxPayBean>post(Constant.WXPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .params("goodsNum", goodsNum)
                .execute(new JsonCallback<WxPayBean>() {
                    @Override
                    public void onSuccess(Response<WxPayBean> response) {
                        DialogUtils.stopLoadingDlg();
                        WxPayBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            wechatPay(baseBean.getData());
                        } else if ("99".equals(baseBean.getCode())) {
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
    private void wechatPay(WxPayBean.DataBean data) {
        // The app is registered again before each request; the nonce, partner id, prepay id,
        // timestamp and signature all come from the server reply, while app id and package value
        // are fixed.
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID_PLACEHOLDER";//微信开发平台申请的appid
        req.nonceStr = data.getNonceStr();//随机字符串
        req.packageValue = "Sign=WXPay";//固定值

        req.partnerId = data.getPartnerId();//微信支付分配的商户号

        req.prepayId = data.getPrepayId();//微信支付分配的预支付交易会话ID

        req.timeStamp = data.getTimeStamp();//时间戳
        req.sign = data.getSign();//签名
        // Hands the request to the WeChat app; this screen has no handler for the WeChat outcome
        // and stays open after the call.
        api.sendReq(req);
    }

    /**
     * Only installation is checked here.
     */
    private boolean isWXAppInstalledAndSupported() {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

}
