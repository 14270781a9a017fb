/*
 * Lists orders with product image, title, total price and quantity, and shows a set of action
 * buttons chosen by the order's status. Cancel and evaluate taps go by position to two separate
 * optional listeners. The pay, use-now and already-evaluated buttons are only shown or hidden
 * here.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.OrderListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class OrderList2Adapter extends ListBaseAdapter<OrderListBean.DataBean.RowsBean>{

    private GlideImageLoader imageLoader;
    /**
     * Overwritten on every bind, so after scrolling it holds whichever row was bound last, not the
     * row a tap came from.
     */
    OrderListBean.DataBean.RowsBean bean;
    private int orderId;

    public OrderList2Adapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order2_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        bean=mDataList.get(position);
        RoundImageView imageView = holder.getView(R.id.img_orderitem2_product);
        TextView tvTittle = holder.getView(R.id.tv_orderitem2_product_tittle);
        TextView tvPrice = holder.getView(R.id.tv_orderitem2_product_price);
        TextView tvNumber = holder.getView(R.id.tv_orderitem2_product_num);
        TextView btnTopay = holder.getView(R.id.btn_orderitem2_topay);
        TextView btnCancleorder = holder.getView(R.id.btn_orderitem2_cancleorder);
        final TextView btnUsenow = holder.getView(R.id.btn_orderitem2_usenow);

        TextView btnQupingjia = holder.getView(R.id.btn_orderitem2_qupingjia);
        TextView btnYipingjia = holder.getView(R.id.btn_orderitem2_yipingjia);


        orderId = bean.getOrderId();

        imageLoader.displayRound(bean.getGoodsPic(), imageView);
        tvTittle.setText(bean.getGoodsTitle());
        // A total price of 99 shows as "¥99", and a goods count of 2 as "X2".
        tvPrice.setText("¥" + bean.getTotalPrice());
        tvNumber.setText("X" + bean.getGoodsNum());

        // Reports the position captured at bind time. Each listener is checked for null, so taps
        // made before it is set do nothing.
        btnCancleorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderCancelListener!=null){
                    onOrderCancelListener.itemCancel(position);
                }
            }
        });

        btnQupingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderPingjiaListener!=null){
                    onOrderPingjiaListener.pingjiaOrder(position);
                }
            }
        });

        // Every status case sets all five buttons, so a recycled holder shows only the buttons for
        // this row's status. A status outside 0 to 3 leaves the previous row's visibility in
        // place.
        switch (bean.getStatus()){
            case 0:
                btnTopay.setVisibility(View.VISIBLE);
                btnCancleorder.setVisibility(View.VISIBLE);
                btnUsenow.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                break;
            case 1:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnUsenow.setVisibility(View.VISIBLE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                break;
            // Status 2 splits on isEval: 0 shows btnQupingjia, and any other value shows
            // btnYipingjia instead.
            case 2:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnUsenow.setVisibility(View.GONE);
                if (bean.getIsEval()==0){
                    btnQupingjia.setVisibility(View.VISIBLE);
                    btnYipingjia.setVisibility(View.GONE);
                }else {
                    btnQupingjia.setVisibility(View.GONE);
                    btnYipingjia.setVisibility(View.VISIBLE);
                }
                break;
            // Status 3 shows btnQupingjia whatever isEval holds.
            case 3:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnUsenow.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.VISIBLE);
                btnYipingjia.setVisibility(View.GONE);
                break;
        }
    }

    private OnOrderCancelListener onOrderCancelListener;

    /**
     * The click handlers read the listener field when a tap happens, so a listener set after
     * binding still receives later taps.
     */
    public void setOnOrderCancelListener(OnOrderCancelListener onOrderCancelListener) {
        this.onOrderCancelListener = onOrderCancelListener;
    }

    /**
     * Receives the adapter position of the row whose cancel button was tapped.
     */
    public interface OnOrderCancelListener{
        void itemCancel(int position);
    }

    private OnOrderPingjiaListener onOrderPingjiaListener;

    public void setOnOrderPingjiaListener(OnOrderPingjiaListener onOrderPingjiaListener) {
        this.onOrderPingjiaListener = onOrderPingjiaListener;
    }

    public interface OnOrderPingjiaListener{
        void pingjiaOrder(int position);
    }
}
