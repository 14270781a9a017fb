/*
 * Shows one existing order, fetched from the server by the order id passed in the launching
 * intent, and lets the user open a payment-type dialog, cancel the order or leave. onCreate reads
 * the extras and starts the detail request, whose success callback hands the returned data to
 * loadinfo to fill the bound views. Cancelling posts a request for the same order id. On success
 * it broadcasts a sticky EventInfo carrying the caller's position, then closes the screen. Both
 * requests share one response rule: code "0" is success, "99" triggers a re-login and any other
 * code shows the server message.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.OrderInfoBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.PayOrderDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_orderdetailsinfo_topay)
    TextView btnTopay;
    @BindView(R.id.btn_orderdetailsinfo_cancelorder)
    TextView btnCancel;
    @BindView(R.id.tv_orderdetailsinfo_addname)
    TextView tvAddname;
    @BindView(R.id.tv_orderdetailsinfo_addphone)
    TextView tvAddphone;
    @BindView(R.id.tv_orderdetailsinfo_address)
    TextView tvAddress;
    @BindView(R.id.img_orderdetailsinfo_goodspic)
    ImageView imgGoodspic;
    @BindView(R.id.tv_orderdetailsinfo_goodstittle)
    TextView tvGoodstittle;
    @BindView(R.id.tv_orderdetailsinfo_goodsprice)
    TextView tvGoodsprice;
    @BindView(R.id.tv_orderdetailsinfo_goodsnum)
    TextView tvGoodsnum;
    @BindView(R.id.tv_orderdetailsinfo_freight)
    TextView tvFreight;
    @BindView(R.id.tv_orderdetailsinfo_totoalprice)
    TextView tvTotoalprice;
    @BindView(R.id.img_orderdetailsinfo_shoppic)
    ImageView imgShoppic;
    @BindView(R.id.tv_orderdetailsinfo_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_orderdetailsinfo_shoptype)
    TextView tvShoptype;
    @BindView(R.id.tv_orderdetailsinfo_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_orderdetailsinfo_ordertime)
    TextView tvOrdertime;
    /**
     * Created in onCreate before any request starts, so loadinfo can always use it.
     */
    private GlideImageLoader imageLoader = null;
    /**
     * Both are filled from the intent extras; enterposi is not used on this screen except to be
     * echoed back in the cancel event.
     */
    private int antOrderId, enterposi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("订单详情");
        imageLoader = new GlideImageLoader(this);
        // Bundle.getInt returns 0 for a missing key, so an absent "orderId" still sends a request,
        // with order id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            antOrderId = bundle.getInt("orderId");
            enterposi = bundle.getInt("enterposi");
            // The detail request runs only when extras exist; without them the screen stays empty
            // and just shows a retry toast.
            getOrderDetailsInfo();
        } else {
            ToastUtils.showShort(
                    "请重试");
        }
    }

    /*查询订单详情*/
    private void getOrderDetailsInfo() {
        DialogUtils.showLoadingDlg(
                this);
        // Tagging the request with this activity lets OkGo cancel it by tag; the loading dialog
        // shown just before is dismissed first thing in onSuccess.
        OkGo.<OrderInfoBean>post(Constant.GETORDERDETAILSINFO).tag(
                this).params(
                "orderId",
                antOrderId).execute(
                new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        DialogUtils.stopLoadingDlg();
                        OrderInfoBean orderInfoBean = response.body();
                        // Codes are compared as strings with the literal first, so a null code
                        // falls to the message branch instead of throwing.
                        if ("0".equals(orderInfoBean.getCode())) {
                            OrderInfoBean.DataBean bean = orderInfoBean.getData();
                            loadinfo(bean);
                        } else if ("99".equals(orderInfoBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(
                                    orderInfoBean.getMsg());
                        }
                    }
                });

    }

    /*加载信息*/
    private void loadinfo(OrderInfoBean.DataBean bean) {
        // Copies server fields straight into the views with no null checks or formatting beyond
        // the prefixes below.
        tvAddname.setText(bean.getAddrName());
        tvAddress.setText(bean.getAddrAddr());
        tvOrdernum.setText(bean.getOrderNumber());
        tvOrdertime.setText(bean.getCrtTime());
        imageLoader.display(imgGoodspic, bean.getGoodsPic(), 5);
        tvGoodstittle.setText(bean.getGoodsTitle());
        // Prices and quantity get fixed prefixes, e.g. a price of 99 and a quantity of 2 show as
        // "¥99" and "X2".
        tvGoodsprice.setText("¥" + bean.getGoodsPrice());
        tvGoodsnum.setText("X" + bean.getGoodsNum());
        imageLoader.display(imgShoppic, bean.getBisPic(), 5);
        tvShopname.setText(bean.getBisTitle());
        tvShoptype.setText(bean.getBisType());
        tvFreight.setText("¥:" + bean.getTotalPrice());
        tvTotoalprice.setText("¥" + bean.getTotalPrice());
    }


    @OnClick({
            R.id.btn_orderdetailsinfo_cancelorder, R.id.btn_orderdetailsinfo_topay, R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_orderdetailsinfo_cancelorder:
                cancelOrder();
                break;
            case R.id.btn_orderdetailsinfo_topay:
                // A new dialog is built on every tap and shown under the tag "payOrderDialog"; the
                // listener is attached after show and only toasts the chosen type number.
                PayOrderDialog payOrderDialog = new PayOrderDialog();
                payOrderDialog.show(
                        getSupportFragmentManager(),
                        "payOrderDialog");
                payOrderDialog.setOnPaytypeSelectListener(
                        new PayOrderDialog.OnPaytypeSelectListener() {
                            @Override
                            public void selectType(int type) {
                                ToastUtils.showShort(
                                        "方式" + type);
                            }
                        });
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /*取消订单*/
    private void cancelOrder() {
        DialogUtils.showLoadingDlg(this);
        // Cancels the order identified by antOrderId, which was set in onCreate.
        OkGo.<BaseBean>post(Constant.CANCELORDER).tag(this).params(
                "orderId",
                antOrderId).execute(
                new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            // Event code 84 marks a cancelled order. Posting it sticky keeps it in
                            // EventBus, so a subscriber that registers later with sticky delivery
                            // still receives it. enterposi lets that receiver locate the caller's
                            // entry.
                            EventInfo eventInfo = new EventInfo(84);
                            eventInfo.setEnterPosi(enterposi);
                            EventBus.getDefault().postSticky(eventInfo);
                            // The screen closes only after the event is posted; on a failure code
                            // it stays open.
                            OrderDetailsActivity.this.finish();
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(
                                    raiseBean.getMsg());
                        }

                    }
                });
    }
}
