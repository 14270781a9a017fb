/*
 * Shows the details of one unused order. onCreate reads "orderId" from the intent extras and posts
 * it to the order-details endpoint behind a loading dialog. A response code of "0" passes the data
 * to loadinfo, which fills the bound views, "99" starts a re-login, and any other code shows the
 * server message as a toast. loadinfo also stores the remaining count in antRemainNum, and
 * onDestroy reads that count to decide whether to post a sticky EventInfo(87) on the default
 * EventBus. The title bar's back button finishes the activity.
 */
package com.zenmerel.crowdfunding.ui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.OrderInfoBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;

public class UnusedOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_unused_top)
    TextView tvTop;
    @BindView(R.id.tv_unused_remain)
    TextView tvRemain;
    @BindView(R.id.tv_unused_checkcode)
    TextView tvCheckcode;
    @BindView(R.id.img_unused_product_pic)
    ImageView imgProductPic;
    @BindView(R.id.tv_unused_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_unused_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_unused_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_unused_totalpirce)
    TextView tvTotalpirce;
    @BindView(R.id.tv_unused_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_unused_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_orderdetailsinfo_addname)
    TextView tvAddname;
    @BindView(R.id.tv_orderdetailsinfo_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderdetailsinfo_addphone)
    TextView tvAddphone;

    /**
     * Created in onCreate before the request is sent, so it already exists when loadinfo draws the
     * product picture.
     */
    private GlideImageLoader imageLoader=null;
    /**
     * Taken from the "orderId" extra; Bundle.getInt yields 0 when the key is absent, and the
     * request then goes out with 0.
     */
    private int antOrderId;
    //剩余产品数量
    private int antRemainNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unusedorder_details);
        // Binding has to happen before any bound field is touched, starting with tvMiddleTitle on
        // the next line.
        ButterKnife.bind(this);

        tvMiddleTitle.setText("订单详情");

        imageLoader=new GlideImageLoader(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, so antRemainNum stays 0 and onDestroy posts nothing.
        if (bundle != null) {
            antOrderId=bundle.getInt("orderId");
            getOrderDetailsInfo();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * 获取订单详情信息
     */
    private void getOrderDetailsInfo() {
        // The dialog is dismissed only inside onSuccess below.
        DialogUtils.showLoadingDlg(this);
        // Tagging with this activity lets OkGo find or cancel the request by that tag.
        OkGo.<OrderInfoBean>post(Constant.GETORDERDETAILSINFO)
                .tag(this)
                .params("orderId", antOrderId)
                .execute(new JsonCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        DialogUtils.stopLoadingDlg();
                        OrderInfoBean orderInfoBean = response.body();
                        // The code is compared as a string, with the literal first, so a null code
                        // falls through to the toast branch instead of throwing.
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
     * Expects a non-null bean with a non-null cfMoney, since it is unboxed. The top line is cfMoney
     * times goodsNum rounded to the cent: 2.5 and 3 give "本单公司捐出7.5", and 2 and 3 give "6.0".
     */
    private void loadinfo(OrderInfoBean.DataBean bean) {
        //剩余产品数量
        antRemainNum = bean.getHasNum();
        //展示本单公司捐出的钱
        tvTop.setText("本单公司捐出" + Math.round(bean.getCfMoney() * bean.getGoodsNum() * 100) / 100.0);
        //剩余未使用数量
        tvRemain.setText("未使用（" + bean.getHasNum() + "份）");
        //兑换码
        tvCheckcode.setText(bean.getValidCode()+"");

        // The third argument is passed to the loader as given.
        imageLoader.display(imgProductPic,bean.getGoodsPic(),5.0F);
        tvProductDesc.setText(bean.getGoodsTitle());
        // Prices are concatenated with Java's default number-to-text conversion, so no currency
        // formatting is applied beyond the "¥" prefix.
        tvProductPrice.setText("¥" + bean.getGoodsPrice());
        tvProductNum.setText("X" + bean.getGoodsNum());
        tvTotalpirce.setText("¥" + bean.getTotalPrice());
        tvOrdernum.setText("订单号：" + bean.getOrderNumber());
        tvSubmitTime.setText("订单时间：" + bean.getCrtTime());
        // Name and street are written only when the name is non-null; otherwise both views keep
        // whatever the layout set.
        if(bean.getAddrName() != null){
            tvAddname.setText(bean.getAddrName());
            tvAddress.setText(bean.getAddrAddr());
        }
        // The phone is checked on its own, so it can appear even when the name and street do not.
        if(bean.getAddrPhone() != null){
            tvAddphone.setText(bean.getAddrPhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // antRemainNum is set only by loadinfo, so the event fires only after a successful load
        // that reported exactly 1 remaining; the sticky post lets subscribers that register later
        // still receive it.
        if (antRemainNum == 1) {
            //该订单剩余产品只有一个时，发送粘性事件。
            EventInfo eventInfo = new EventInfo(87);
            EventBus.getDefault().postSticky(eventInfo);
        }
    }

    /**
     * The click is routed here by the binding class, which attaches a listener to this id.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
