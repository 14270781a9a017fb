/*
 * Shows the order prepared for one goods item and lets the user set its delivery address or open
 * the payment-type dialog. onCreate reads the goods id and requests the order. The success
 * callback stores the returned order id and fills the views through loadinfo. Tapping either
 * address view opens the address list. The chosen address returns as an EventInfo with code 82,
 * and getAddinfo then sends it to the server with the stored order id. Only after the server
 * accepts does the address area switch from the select button to the filled address block.
 * Responses follow one rule: "0" succeeds, "99" re-logs in and anything else toasts the message.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenmerel.crowdfunding.ui.shangcheng.MyAddressListActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.ll_orderinfo_address_container)
    LinearLayout llContainer;
    @BindView(R.id.btn_orderinfo_address_select)
    TextView btnSelect;
    @BindView(R.id.tv_orderinfo_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_orderinfo_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_orderinfo_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.img_orderinfo_shopimg)
    ImageView imgShopimg;
    @BindView(R.id.tv_orderinfo_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_orderinfo_shoptype)
    TextView tvShoptype;
    @BindView(R.id.img_orderinfo_product)
    ImageView imgProduct;
    @BindView(R.id.tv_orderinfo_product_tittle)
    TextView tvProductTittle;
    @BindView(R.id.tv_orderinfo_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_orderinfo_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_orderinfo_product_size)
    TextView tvProductSize;
    @BindView(R.id.tv_orderinfo_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_orderinfo_subtime)
    TextView tvSubtime;
    @BindView(R.id.tv_orderinfo_freight)
    TextView tvFreight;
    @BindView(R.id.tv_orderinfo_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.btn_orderinfo_pay)
    TextView btnPay;
    private GlideImageLoader imageLoader = null;
    /**
     * antGoodsid comes from the intent. antOrderId stays 0 until getOrderInfo succeeds, so an
     * address update depends on that load having finished.
     */
    private int antGoodsid, antOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("订单信息");
        imageLoader = new GlideImageLoader(this);
        // Without extras no request is sent and nothing is shown, not even a toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "goodsid" key reads as 0 and is still sent.
            antGoodsid = bundle.getInt("goodsid");
            getOrderInfo();
        }
    }

    private void getOrderInfo() {
        DialogUtils.showLoadingDlg(
                this);
        // The order is looked up by goods id, not order id; its server-side order id is only
        // learned from the response.
        OkGo.<OrderInfoBean>post(Constant.GETORDERINFO).tag(
                this).params(
                "goodsId",
                antGoodsid).execute(
                new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        DialogUtils.stopLoadingDlg();
                        OrderInfoBean orderInfoBean = response.body();
                        if ("0".equals(orderInfoBean.getCode())) {
                            OrderInfoBean.DataBean bean = orderInfoBean.getData();
                            // Saved before the views are filled so that resetOrderAdd can send it
                            // later.
                            antOrderId = bean.getOrderId();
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

    /**
     * Unlike the address block, these views are filled at load time. Text gets fixed label
     * prefixes, e.g. an order number N shows as the label followed by N.
     */
    private void loadinfo(OrderInfoBean.DataBean bean) {
        tvOrdernum.setText("订单号:" + bean.getOrderNumber());
        tvSubtime.setText("订单日期:" + bean.getCrtTime());
        imageLoader.display(imgProduct, bean.getGoodsPic(), 5);
        tvProductTittle.setText(bean.getGoodsTitle());
        tvProductPrice.setText("¥" + bean.getGoodsPrice());
        tvProductNum.setText("X" + bean.getGoodsNum());
        // The size line is a fixed label and is not taken from the response.
        tvProductSize.setText("尺码");
        imageLoader.display(imgShopimg, bean.getBisPic(), 5);
        tvShopname.setText(bean.getBisTitle());
        tvShoptype.setText(bean.getBisType());
        tvFreight.setText("运费:" + bean.getTotalPrice());
        tvTotalprice.setText("¥" + bean.getTotalPrice());
    }


    /**
     * The select button and the address container are routed to the same case, so tapping either
     * the empty or the filled address area opens the list.
     */
    @OnClick({
            R.id.btn_orderinfo_pay, R.id.btn_orderinfo_address_select, R.id.title_left_one_btn,
            R.id.ll_orderinfo_address_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_orderinfo_pay:
                // A fresh dialog is shown on each tap; its listener only toasts the selected type
                // number.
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
            case R.id.btn_orderinfo_address_select:
            case R.id.ll_orderinfo_address_container:
                // Nothing is returned directly from the address list; the choice arrives later
                // through getAddinfo.
                ActivityUtils.startActivity(
                        MyAddressListActivity.class);
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /*地址选择后的事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddinfo(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 82:
                // A non-positive address id is treated as no selection: the user gets a toast and
                // no request is sent.
                if (eventInfo.getAddId() > 0) {
                    resetOrderAdd(eventInfo);
                } else {
                    ToastUtils.showShort(
                            "未获取到地址信息");
                }
                break;
            default:
                break;
        }
    }

    private void resetOrderAdd(EventInfo myEvent) {
        DialogUtils.showLoadingDlg(
                this);
        // Sends both ids. The name, phone and address text are not sent; they are kept in the
        // event and used only to update the screen.
        OkGo.<BaseBean>post(Constant.RESETORDERADDRESS).tag(
                this).params(
                "orderId",
                antOrderId).params(
                "addrId",
                myEvent.getAddId()).execute(
                new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        // The visible address changes only after the server confirms, so on a
                        // failure code the previous address or the select button stays on screen.
                        if ("0".equals(raiseBean.getCode())) {
                            ToastUtils.showShort(
                                    "修改地址成功");
                            // Hiding the select button and showing the container moves the screen
                            // from "no address" to "address set"; later changes tap the container
                            // instead.
                            btnSelect.setVisibility(
                                    View.GONE);
                            llContainer.setVisibility(
                                    View.VISIBLE);
                            tvReceiveName.setText(
                                    myEvent.getReceiveName());
                            tvReceivePhone.setText(
                                    myEvent.getReceivePhone());
                            tvReceiveAddress.setText(
                                    myEvent.getReceiveAdd());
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
