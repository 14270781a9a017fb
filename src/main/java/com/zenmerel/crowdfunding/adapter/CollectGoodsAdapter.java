/*
 * Binds each saved product into a row with a rounded image, a title, a price prefixed with the
 * yuan sign, and a cancel button. The button is made visible on every bind. A tap on it goes
 * straight to the registered listener with the row's bound position, so the host must call
 * setOnCollectCancelListener before rows can be tapped.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.CollectGoodsListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * 我的收藏 商品 适配器
 */
public class CollectGoodsAdapter extends ListBaseAdapter<CollectGoodsListBean.DataBean.RowsBean> {

    private OnCollectCancelListener onCollectCancelListener;
    private GlideImageLoader imageLoader;

    public CollectGoodsAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_collectgoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CollectGoodsListBean.DataBean.RowsBean item = mDataList.get(position);
        RoundImageView goodsIcon = holder.getView(R.id.img_collectgoods_head);
        TextView goodsTittle = holder.getView(R.id.tv_collectgoods_tittle);
        TextView goodsPrice = holder.getView(R.id.tv_collectgoods_price);
        TextView cannelCollect = holder.getView(R.id.btn_collectgoods_cancel);

        imageLoader.displayRound(item.getGoodsImgsOne(),goodsIcon);
        goodsTittle.setText(item.getGoodsTitle());
        // The escape is the yuan/yen sign, so a price of 9.9 shows as "¥9.9".
        goodsPrice.setText("\u00a5" + item.getGoodsPrePrice());

        // Visibility is set on every bind, whatever the layout declares as its default.
        cannelCollect.setVisibility(View.VISIBLE);
        cannelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be registered before any cancel
                // tap.
                onCollectCancelListener.cancelCollect(position);
            }
        });
    }


    public void setOnCollectCancelListener(OnCollectCancelListener onCollectCancelListener) {
        this.onCollectCancelListener = onCollectCancelListener;
    }

    /**
     * Callback that receives the position of the row whose favorite should be cancelled.
     */
    public interface OnCollectCancelListener{
        void cancelCollect(int posi);
    }
}
