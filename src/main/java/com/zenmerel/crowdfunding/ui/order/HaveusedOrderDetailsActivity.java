/*
 * Shows the details of one used order. It reads an order id and an evaluation flag from the
 * launching extras, posts the id to the order-details endpoint, and fills the bound views from the
 * returned data. The flag decides which of the two evaluation buttons is visible before any data
 * arrives, while goodsId is known only once loadinfo has run. The back icon closes the screen, and
 * the to-evaluate button opens EvaluateActivity with the product and order ids.
 */
package com.zenmerel.crowdfunding.ui.order;

import android.graphics.Paint;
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
import com.zenmerel.crowdfunding.bean.OrderInfoBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.EvaluateActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class HaveusedOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_haveused_top)
    TextView tvTop;
    @BindView(R.id.img_haveused_product_pic)
    ImageView imgProductPic;
    @BindView(R.id.tv_haveused_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_haveused_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_haveused_product_price)
    TextView tvProductPrice;
    @BindView(R.id.btn_haveused_topingjia)
    TextView btnTopingjia;
    @BindView(R.id.btn_haveused_havepingjia)
    TextView btnHavepingjia;
    @BindView(R.id.tv_haveused_servernum)
    TextView tvServernum;
    @BindView(R.id.tv_haveused_usedtime)
    TextView tvUsedtime;
    @BindView(R.id.tv_haveused_checkcode)
    TextView tvCheckcode;
    @BindView(R.id.tv_haveused_totalpirce)
    TextView tvTotalpirce;
    @BindView(R.id.tv_haveused_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_haveused_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_orderdetailsinfo_addname)
    TextView tvAddname;
    @BindView(R.id.tv_orderdetailsinfo_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderdetailsinfo_addphone)
    TextView tvAddphone;
    private GlideImageLoader imageLoader = null;
    /**
     * Set only by loadinfo from the server response; until that response arrives it stays 0, and 0
     * is what the evaluate button would pass as productId.
     */
    private int goodsId;
    /**
     * Order id from the extras, sent as the request parameter and passed on to EvaluateActivity.
     */
    private int antOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haveused_orderdetails);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        imageLoader = new GlideImageLoader(this);
        // Without extras no request is made and both buttons keep their layout visibility; with
        // extras, Bundle.getInt returns 0 for a missing key, so a missing flag selects the
        // already-evaluated button.
        if (bundle != null) {
            int showPingjia = bundle.getInt("showpingjia");
            antOrderId = bundle.getInt("orderId");
            // The request is asynchronous, so the button visibility below is set before any
            // details are shown.
            getOrderDetailsInfo();
            if (showPingjia == 1) {
                //带评价的单独显示评价按钮
                btnHavepingjia.setVisibility(View.GONE);
                btnTopingjia.setVisibility(View.VISIBLE);
            } else {
                //显示已评价
                btnHavepingjia.setVisibility(View.VISIBLE);
                btnTopingjia.setVisibility(View.GONE);
            }
        }
        tvMiddleTitle.setText("订单详情");
        // setFlags replaces every paint flag, so anti-aliasing is OR-ed back in next to the
        // strike-through.
        tvCheckcode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
    }

    private void getOrderDetailsInfo() {
        DialogUtils.showLoadingDlg(this);
        // Code "0" fills the views, "99" sends the user to log in again, and any other code shows
        // the server's message as a toast; the loading dialog is closed first in every case.
        OkGo.<OrderInfoBean>post(Constant.GETORDERDETAILSINFO)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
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

    private void loadinfo(OrderInfoBean.DataBean bean) {
        goodsId = bean.getGoodsId();
        // The donation is the per-item amount times the quantity, rounded to the cent: 2.5 × 3
        // shows "7.5".
        tvTop.setText("本单公司捐出" + Math.round(bean.getCfMoney() * bean.getGoodsNum() * 100) / 100.0);
        tvServernum.setText("已使用（" + bean.getGoodsNum() + "份）");
        // String concatenation turns the value into text, so setText takes the CharSequence
        // overload and not the int resource-id one, even if the getter returns a number.
        tvCheckcode.setText(bean.getValidCode() + "");
        tvUsedtime.setText("使用时间：" + bean.getUseTime());
        imageLoader.display(imgProductPic, bean.getGoodsPic(), 5f);
        tvProductDesc.setText(bean.getGoodsTitle());
        tvProductPrice.setText("¥" + bean.getGoodsPrice() + "");
        tvProductNum.setText("X" + bean.getGoodsNum());
        tvTotalpirce.setText("¥" + bean.getTotalPrice());
        tvOrdernum.setText("订单号：" + bean.getOrderNumber());
        tvSubmitTime.setText("订单时间：" + bean.getCrtTime());
        // Name and street are filled together only when a name is present, and the phone has its
        // own check; otherwise those views keep whatever text the layout gives them.
        if (bean.getAddrName() != null) {
            tvAddname.setText(bean.getAddrName());
            tvAddress.setText(bean.getAddrAddr());
        }
        if (bean.getAddrPhone() != null) {
            tvAddphone.setText(bean.getAddrPhone());
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_haveused_topingjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            // Uses the same productId and orderId keys as the evaluation launch in the order list.
            case R.id.btn_haveused_topingjia:
                Bundle bundle = new Bundle();
                bundle.putInt("productId", goodsId);
                bundle.putInt("orderId", antOrderId);
                ActivityUtils.startActivity(bundle, EvaluateActivity.class);
                break;
        }
    }
}
