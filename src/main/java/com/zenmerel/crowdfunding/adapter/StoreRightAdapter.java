/*
 * Binds each goods row to a rounded image, a title, a price and a sales count, read from the
 * RightGoodListBean rows held in the base adapter's mDataList.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.RightGoodListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class StoreRightAdapter extends ListBaseAdapter<RightGoodListBean.DataBean.RowsBean> {
    private GlideImageLoader imageLoader = null;

    public StoreRightAdapter(Context context) {
        super(context);
        // Created after super(context), so one loader serves every row of this adapter.
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_right;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final RightGoodListBean.DataBean.RowsBean bean = mDataList.get(position);
        RoundImageView imageView = holder.getView(R.id.img_storegoods_head);
        TextView tvTittle = holder.getView(R.id.tv_storegoods_tittle);
        TextView tvPrice = holder.getView(R.id.tv_storegoods_price);
        TextView tvSales = holder.getView(R.id.tv_storegoods_sales);
        imageLoader.displayRound(bean.getGoodsImgsOne(), imageView);
        tvTittle.setText(bean.getGoodsTitle());
        // The price is turned into text by string concatenation behind the yuan sign, so a price
        // of 12.5 shows as ¥12.5.
        tvPrice.setText("¥" + bean.getGoodsPrePrice() + "");
        // The sales count sits between fixed prefix and suffix text and is built the same way.
        tvSales.setText("月销" + bean.getGoodSale() + "单");
    }

}
