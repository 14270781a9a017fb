/*
 * Binds order rows to a layout with a product image, title, price, quantity and nine action
 * buttons, and picks which buttons show from each row's status code. All taps go into one onClick,
 * which either reports a code and row position to an OnOrderStatusClickListener, starts the order
 * details or evaluate screen with ids in a Bundle, or shows a short toast. The fields curPosition
 * and bean are shared between binding and clicking, so each button's listener points them back at
 * its own row before onClick reads them.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.OrderListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.ui.EvaluateActivity;
import com.zenmerel.crowdfunding.ui.OrderDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * Rows come from mDataList of ListBaseAdapter, and every row uses the single layout returned by
 * getLayoutId.
 */
public class OrderListAdapter extends ListBaseAdapter<OrderListBean.DataBean.RowsBean> implements View.OnClickListener {

    private int orderId;
    /**
     * Row object from the latest bind or tap; onClick reads the order and goods ids from it, so it
     * must point at the tapped row before onClick runs.
     */
    OrderListBean.DataBean.RowsBean bean;
    private GlideImageLoader imageLoader;
    /**
     * Adapter position handed to the listener and the details screen; every bind overwrites it, so
     * after scrolling it holds the last bound row until a tap sets it again.
     */
    private int curPosition;

    public OrderListAdapter(Context context) {
        super(context);
        // One Glide-based loader per adapter, built from the adapter's context and reused for
        // every row image.
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
         // These writes record the row being bound; later binds overwrite them, which is why the
         // tap listener sets them again at tap time.
         curPosition=position;
        bean = mDataList.get(position);
        RoundImageView imageView = holder.getView(R.id.img_orderitem_product);
        TextView tvTittle = holder.getView(R.id.tv_orderitem_product_tittle);
        TextView tvPrice = holder.getView(R.id.tv_orderitem_product_price);
        TextView tvNumber = holder.getView(R.id.tv_orderitem_product_num);
        TextView btnTopay = holder.getView(R.id.btn_orderitem_topay);
        TextView btnCancleorder = holder.getView(R.id.btn_orderitem_cancleorder);
        TextView btnDaifahuo = holder.getView(R.id.btn_orderitem_daifahuo);
        TextView btnConfirmreceipt = holder.getView(R.id.btn_orderitem_confirmreceipt);
        TextView btnAskrefund = holder.getView(R.id.btn_orderitem_askrefund);
        TextView btnQupingjia = holder.getView(R.id.btn_orderitem_qupingjia);
        TextView btnYipingjia = holder.getView(R.id.btn_orderitem_yipingjia);
        TextView btnHavecancel = holder.getView(R.id.btn_orderitem_havecancel);
        TextView btnRefund = holder.getView(R.id.btn_orderitem_refund);
       orderId = bean.getOrderId();
       // Loads the goods picture with rounded corners into this row's RoundImageView.
       imageLoader.displayRound(bean.getGoodsPic(),imageView);

        tvTittle.setText(bean.getGoodsTitle());
        // Price and count are shown as text with a currency sign and an X prefix, so price 29.9
        // and number 2 show as ¥29.9 and X2.
        tvPrice.setText("¥" + bean.getGoodsPrice());
        tvNumber.setText("X" + bean.getGoodsNum());

   // All nine buttons share this adapter's onClick, which tells them apart by view id, after rowClick
   // points curPosition and bean at the row tapped.
   View.OnClickListener rowClick = v -> { curPosition = position; bean = mDataList.get(position); onClick(v); };
   btnTopay.setOnClickListener(rowClick);
   btnCancleorder.setOnClickListener(rowClick);
   btnDaifahuo.setOnClickListener(rowClick);
   btnAskrefund.setOnClickListener(rowClick);
   btnConfirmreceipt.setOnClickListener(rowClick);
   btnQupingjia.setOnClickListener(rowClick);
   btnYipingjia.setOnClickListener(rowClick);
   btnHavecancel.setOnClickListener(rowClick);
   btnRefund.setOnClickListener(rowClick);
        // Each status shows its own buttons and hides the rest: 0 shows pay and cancel, 1 the
        // daifahuo button, 2 ask-refund and confirm-receipt, 3 one of the two evaluate buttons, 4
        // the have-cancel button and 5 the refund button. Every branch sets all nine buttons
        // because row views are reused; for a status outside 0 to 5 no branch runs, and the
        // buttons keep whatever visibility the reused view already had.
        switch (bean.getStatus()) {
            case 0:
                btnTopay.setVisibility(View.VISIBLE);
                btnCancleorder.setVisibility(View.VISIBLE);
                btnDaifahuo.setVisibility(View.GONE);
                btnAskrefund.setVisibility(View.GONE);
                btnConfirmreceipt.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                btnHavecancel.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            case 1:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnDaifahuo.setVisibility(View.VISIBLE);
                btnAskrefund.setVisibility(View.GONE);
                btnConfirmreceipt.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                btnHavecancel.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            case 2:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnDaifahuo.setVisibility(View.GONE);
                btnAskrefund.setVisibility(View.VISIBLE);
                btnConfirmreceipt.setVisibility(View.VISIBLE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                btnHavecancel.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            case 3:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnDaifahuo.setVisibility(View.GONE);
                btnAskrefund.setVisibility(View.GONE);
                btnConfirmreceipt.setVisibility(View.GONE);
                // isEval 0 shows the qupingjia button, which opens the evaluate screen; any other
                // value shows the yipingjia button, which only shows a toast.
                if (bean.getIsEval() == 0) {
                    btnQupingjia.setVisibility(View.VISIBLE);
                    btnYipingjia.setVisibility(View.GONE);
                }else {
                    btnQupingjia.setVisibility(View.GONE);
                    btnYipingjia.setVisibility(View.VISIBLE);
                }


                btnHavecancel.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            case 4:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnDaifahuo.setVisibility(View.GONE);
                btnAskrefund.setVisibility(View.GONE);
                btnConfirmreceipt.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                btnHavecancel.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.GONE);

                break;
            case 5:
                btnTopay.setVisibility(View.GONE);
                btnCancleorder.setVisibility(View.GONE);
                btnDaifahuo.setVisibility(View.GONE);
                btnAskrefund.setVisibility(View.GONE);
                btnConfirmreceipt.setVisibility(View.GONE);
                btnQupingjia.setVisibility(View.GONE);
                btnYipingjia.setVisibility(View.GONE);
                btnHavecancel.setVisibility(View.GONE);
                btnRefund.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every button only shows a toast and nothing else runs, including pay
        // and evaluate, which don't use the listener at all.
        if (onOrderStatusClickListener == null) {
            ToastUtils.showShort("回调失败");
        } else {
            // Buttons report their own codes, which differ from the row status codes: ask-refund
            // reports 5, cancel reports 2 and confirm-receipt reports 4, each with curPosition;
            // the caller decides what each code does.
            switch (v.getId()) {
                case R.id.btn_orderitem_askrefund:
                    onOrderStatusClickListener.clickStatus(5,curPosition);
                    break;
                case R.id.btn_orderitem_cancleorder:
                    onOrderStatusClickListener.clickStatus(2,curPosition);
                    break;
                case R.id.btn_orderitem_confirmreceipt:
                    onOrderStatusClickListener.clickStatus(4,curPosition);
                    break;
                case R.id.btn_orderitem_topay:
                    // Pay opens OrderDetailsActivity with the order id and row position under the
                    // keys orderId and enterposi.
                    Bundle payBundle=new Bundle();

                    payBundle.putInt("orderId",bean.getOrderId());

                    payBundle.putInt("enterposi",curPosition);
                    ActivityUtils.startActivity(payBundle, OrderDetailsActivity.class);
                    break;
                case R.id.btn_orderitem_qupingjia:
                    // Evaluate passes the goods id as productId, together with orderId, to
                    // EvaluateActivity.
                    Bundle bundle = new Bundle();
                    bundle.putInt("productId", bean.getGoodsId());
                    bundle.putInt("orderId",bean.getOrderId());
                    ActivityUtils.startActivity(bundle, EvaluateActivity.class);
                    break;
                // These buttons only show a fixed toast and change no state.
                case R.id.btn_orderitem_havecancel:
                    ToastUtils.showShort("已取消");
                    break;
                case R.id.btn_orderitem_daifahuo:
                    ToastUtils.showShort("提醒发货成功");
                    break;
                case R.id.btn_orderitem_yipingjia:
                    ToastUtils.showShort("已评价");
                    break;
            }
        }
    }

    private OnOrderStatusClickListener onOrderStatusClickListener;

    /**
     * Only one listener is held: a new call replaces the old one, and passing null puts onClick
     * back into toast-only mode.
     */
    public void setOnOrderStatusClickListener(OnOrderStatusClickListener onOrderStatusClickListener) {
        this.onOrderStatusClickListener = onOrderStatusClickListener;
    }

    /**
     * Receives the code chosen by the tapped button and the adapter position of its row.
     */
    public interface OnOrderStatusClickListener {
        void clickStatus(int status,int position);
    }
}
