/*
 * Binds goods search results into the item_shop_recomdgoods layout: the first goods image, the
 * title, the price from getGoodsPrePrice after a currency sign, and the sales count after a fixed
 * text prefix. These rows have no click handling.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.GoodsListBean;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class SearchResultAdapter extends ListBaseAdapter<GoodsListBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;

    public SearchResultAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_recomdgoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GoodsListBean.DataBean.RowsBean bean = mDataList.get(position);
        ImageView imageView = holder.getView(R.id.img_shop_recomdgoods);
        TextView tvDesc = holder.getView(R.id.tv_shop_recomdgoods_describe);
        TextView tvPrice = holder.getView(R.id.tv_shop_recomdgoods_price);
        TextView tvSales = holder.getView(R.id.tv_shop_recomdgoods_sales);
        // displayTopTound takes the view first and the image URL second, the reverse order of
        // displayRound in the order list.
        imageLoader.displayTopTound(imageView, bean.getGoodsImgsOne());
        tvDesc.setText(bean.getGoodsTitle());
        tvPrice.setText("¥" + bean.getGoodsPrePrice());
        tvSales.setText("月销"+bean.getGoodSale());
    }
}
