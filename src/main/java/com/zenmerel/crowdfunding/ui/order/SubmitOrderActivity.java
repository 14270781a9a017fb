/*
 * Shows the payment details of an order for a goods id passed in the launching Intent, lets the
 * user change quantity and delivery address, then pays through Alipay or WeChat. onCreate reads
 * "goodsid" and calls getOrderInfo, whose response stores antOrderId and goodsPrice and fills the
 * views through loadinfo. The address change and both payment requests send antOrderId, so they
 * rely on that first request having succeeded; until then it is 0. A chosen address arrives as an
 * EventInfo on the main thread and is sent to the server before the views change. Alipay runs on a
 * worker thread and reports back through mHandler, while WeChat payment is handed to the WeChat
 * app through api.
 */
package com.zenmerel.crowdfunding.ui.order;

import android.annotation.SuppressLint;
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
import com.zenmerel.crowdfunding.ui.shangcheng.MyAddressListActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseActivity {
    /**
     * Created in onCreate only when the launching Intent carries extras; used by wechatPay and
     * isWXAppInstalledAndSupported.
     */
    private IWXAPI api;//微信支付用到的api
    /**
     * Value placed in Message.what so mHandler can tell a posted Alipay result apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付用到的
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_submitorder_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_submitorder_subtime)
    TextView tvSubtime;
    @BindView(R.id.img_submitorder_product)
    ImageView imgProduct;
    @BindView(R.id.tv_submitorder_product_tittle)
    TextView tvProductTittle;
    @BindView(R.id.tv_submitorder_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_submitorder_product_num)
    TextView tvProductNum;
    @BindView(R.id.img_submitorder_shopimg)
    ImageView imgShopimg;
    @BindView(R.id.tv_submitorder_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_submitorder_shoptype)
    TextView tvShoptype;
    @BindView(R.id.tv_submitorder_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.btn_submitorder_pay)
    TextView btnPay;
    @BindView(R.id.img_submitorder_num_delete)
    ImageView imgNumDelete;
    @BindView(R.id.img_submitorder_num_add)
    ImageView imgNumAdd;

    private GlideImageLoader imageLoader = null;

    /**
     * Sent as goodsNum by both payment requests; starts at 1, and the minus button never takes it
     * below 1.
     */
    private int productNum = 1;//商品的数量
    @BindView(R.id.tv_orderinfo_receive_name)
    TextView tvReceiveName;//收货人的姓名
    @BindView(R.id.btn_orderinfo_address_select)
    TextView btnSelect;//选择地址
    @BindView(R.id.ll_orderinfo_address_container)
    LinearLayout llContainer;//地址的主体
    @BindView(R.id.tv_orderinfo_receive_phone)
    TextView tvReceivePhone;//收货人电话
    @BindView(R.id.tv_orderinfo_receive_address)
    TextView tvReceiveAddress;//收货人的地址
    @BindView(R.id.tv_juanchu)
    TextView tv_juanchu;//捐出

    /**
     * Set from the order-info response and sent as orderId by the address change and both payment
     * requests.
     */
    private int antOrderId;//订单id
    /**
     * Unit price from the order-info response, multiplied by productNum whenever the quantity
     * buttons redraw the total.
     */
    private  double goodsPrice;//商品的单价
    private int antGoodsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("订单信息");
        imageLoader = new GlideImageLoader(this);
        Bundle bundle = getIntent().getExtras();//获取传过来的值
        // Without extras nothing is requested, so the screen keeps its layout defaults and
        // antOrderId stays 0.
        if (null!=bundle){
            antGoodsid = bundle.getInt("goodsid");
            api = WXAPIFactory.createWXAPI(this, null);//微信支付
            getOrderInfo();
        }
    }

    /**
     * Shows the loading dialog and posts goodsId; code "0" stores the order id and fills the
     * screen, "99" calls reLogin, and any other code shows the server message. The dialog is
     * dismissed inside onSuccess.
     */
    private void getOrderInfo(){
        DialogUtils.showLoadingDlg(this);
        OkGo.<OrderInfoBean>post(Constant.GETORDERINFO)//订单付款信息
                .tag(this)
                .params("goodsId",antGoodsid)
                .execute(new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        DialogUtils.stopLoadingDlg();
                        OrderInfoBean orderInfoBean = response.body();
                        if ("0".equals(orderInfoBean.getCode())){
                            OrderInfoBean.DataBean bean = orderInfoBean.getData();
                            antOrderId = bean.getOrderId();
                            loadinfo(bean);
                        }else if ("99".equals(orderInfoBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }else{
                            ToastUtils.showShort(orderInfoBean.getMsg());
                        }
                    }
                });
    }

    private void loadinfo(OrderInfoBean.DataBean bean){
        //收货人的地址
        if (bean.getAddrId() == 0){//是否收货人地址
            btnSelect.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        }else {
            btnSelect.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
            tvReceiveName.setText(bean.getAddrName());
            tvReceivePhone.setText(bean.getAddrPhone());
            tvReceiveAddress.setText(bean.getAddrAddr());
        }

        this.goodsPrice = bean.getGoodsPrice();//商品单价
        tvOrdernum.setText("订单号:"+bean.getOrderNumber());//支付时的订单号
        tvSubtime.setText("订单日期:" + bean.getCrtTime());//时间

        imageLoader.display(imgProduct, bean.getGoodsPic(), 5.0F);//商品照片
        tvProductTittle.setText(bean.getGoodsTitle());//商品的名称
        tvProductPrice.setText("¥" + bean.getGoodsPrice());//商品单价

        imageLoader.display(imgShopimg, bean.getBisPic(), 5.0F);//商户图片
        tvShopname.setText(bean.getBisTitle());//商户名称
        tvShoptype.setText(bean.getBisType());//商户类型

        // This total is the server's figure; the quantity buttons later replace it with productNum
        // times goodsPrice.
        tvTotalprice.setText("¥"+bean.getTotalPrice());//订单总计
        tv_juanchu.setText("本单捐给红十字会"+bean.getCfMoney()+"元");
    }

    /**
     * Runs on the main thread because it touches views. Only code 82 is handled; other codes are
     * ignored. An address id of 0 or less shows a toast and sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddinfo(EventInfo eventInfo){
        switch (eventInfo.getCode()){
            case 82://订单地址
                if (eventInfo.getAddId()<=0){
                    ToastUtils.showShort("未获取到地址信息");
                }else {
                    resetOrderAdd(eventInfo);
                }
                break;
        }
    }

    //更改地址
    private void resetOrderAdd(final EventInfo myEvent){
        // The views are filled from the event's own fields, not from the response, and only when
        // the server answers code "0".
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.RESETORDERADDRESS)
                .tag(this)
                .params("orderId",antOrderId)
                .params("addrId",myEvent.getAddId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())){
                            btnSelect.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);
                            tvReceiveName.setText(myEvent.getReceiveName());
                            tvReceivePhone.setText(myEvent.getReceivePhone());
                            tvReceiveAddress.setText(myEvent.getReceiveAdd());
                        }else if ("99".equals(raiseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * One handler for all six clickable views; the binding class forwards each of their clicks
     * here.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_submitorder_pay, R.id.img_submitorder_num_delete, R.id.img_submitorder_num_add, R.id.btn_orderinfo_address_select, R.id.ll_orderinfo_address_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_orderinfo_address_select:
            // Both the empty-state button and the filled address block open the address list; the
            // picked address returns through getAddinfo.
            case R.id.ll_orderinfo_address_container:
                ActivityUtils.startActivity(MyAddressListActivity.class);
                break;
            case R.id.btn_submitorder_pay:
                // Payment only starts when the address text has more than one character; otherwise
                // a toast asks for an address.
                if (tvReceiveAddress.getText()!=null && tvReceiveAddress.getText().length()>1){
                    PayOrderDialog payOrderDialog = new PayOrderDialog();
                    payOrderDialog.show(getSupportFragmentManager(), "payOrderDialog");
                    // Type 1 goes to Alipay, type 2 to WeChat only when the app is installed; any
                    // other type, or WeChat missing, does nothing.
                    payOrderDialog.setOnPaytypeSelectListener(new PayOrderDialog.OnPaytypeSelectListener() {
                        @Override
                        public void selectType(int type) {
                            switch (type) {
                                case 1:
                                    subAlipay();
                                    break;
                                case 2:
                                    if (isWXAppInstalledAndSupported()) {
                                        subWXPay();
                                    }
                                    break;
                            }
                        }
                    });
                }else {
                    ToastUtils.showShort("请填写收货地址");
                }
                break;
            case R.id.img_submitorder_num_delete:
                // Example: with goodsPrice 12.5, productNum 3 drops to 2 and the total reads
                // "¥25.0". At 1 the count stays and the total is reset to the unit price.
                if (productNum > 1) {
                    productNum--;
                    tvProductNum.setText("" + productNum);
                    tvTotalprice.setText("¥"+productNum* goodsPrice);
                } else {
                    ToastUtils.showShort("不能在减少了");
                    tvTotalprice.setText("¥"+goodsPrice);
                }
                break;
            case R.id.img_submitorder_num_add:
                // No upper limit; from 1 to 2 at a price of 12.5 the total reads "¥25.0".
                productNum++;
                tvProductNum.setText("" + productNum);
                tvTotalprice.setText("¥"+productNum* goodsPrice);
                break;
        }
    }

    //获取支付宝订单信息
    private void subAlipay() {
        // Sends the order id and current quantity; on code "0" the order string in the response
        // data is passed to beginpay.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.ALIPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .params("goodsNum", productNum)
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

    //调起支付宝支付
    private void beginpay(final String orderinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result map
        // travels in a Message so the toast and finish run on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);// 必须异步调用,支付业务
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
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
                            break;
                        case "6002":
                            ToastUtils.showShort("网络错误");
                            break;
                        default:
                            ToastUtils.showShort("未知原因失败");
                            break;
                    }
                    break;
                }
            }
        }
    };

    //微信支付
    private void subWXPay() {
        // Same request shape as subAlipay, but a code "0" response passes its data to wechatPay
        // instead.
        DialogUtils.showLoadingDlg(this);
        OkGo.<WxPayBean>post(Constant.WXPAY)
                .tag(this)
                .params("orderId", antOrderId)
                .params("goodsNum", productNum)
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
     * Registers the app id with api, copies the server-signed fields into a PayReq and hands it to
     * the WeChat app; the payment outcome is not delivered back to this method.
     */
    private void wechatPay(WxPayBean.DataBean dataBean) {
        String APP_ID = "YOUR_WECHAT_APP_ID";//微信APP_ID
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;//微信开放平台审核通过的应用APPID
        req.nonceStr = dataBean.getNonceStr();//随机字符串
        req.packageValue = "Sign=WXPay";//暂填写固定值Sign=WXPay
        req.partnerId = dataBean.getPartnerId();//微信支付分配的商户号
        req.prepayId = dataBean.getPrepayId();//微信返回的支付交易会话ID
        req.timeStamp = dataBean.getTimeStamp();//时间戳
        req.sign = dataBean.getSign();//签名
        api.sendReq(req);
    }

    /**
     * Checks only that the WeChat app is installed.
     */
    private boolean isWXAppInstalledAndSupported() {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }
}
