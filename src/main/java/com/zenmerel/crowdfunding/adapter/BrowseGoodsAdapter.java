/*
 * Binds browsed goods into the item_shop_collectgoods layout. Each row shows a rounded product
 * image, the title and a "¥" price. The row's cancel button is hidden on every bind, so the same
 * layout can be reused here without its cancel action.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.GoodsListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class BrowseGoodsAdapter extends ListBaseAdapter<GoodsListBean.DataBean.RowsBean>{

    private GlideImageLoader imageLoader;

    public BrowseGoodsAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_collectgoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        GoodsListBean.DataBean.RowsBean bean = mDataList.get(position);

        RoundImageView imgHead=holder.getView(R.id.img_collectgoods_head);
        TextView tvTittle=holder.getView(R.id.tv_collectgoods_tittle);
        TextView tvPrice=holder.getView(R.id.tv_collectgoods_price);
        TextView btnCancel=holder.getView(R.id.btn_collectgoods_cancel);

        // Shows the first goods image, with the URL passed before the view as displayRound
        // requires.
        imageLoader.displayRound(bean.getGoodsImgsOne(),imgHead);
        tvTittle.setText(bean.getGoodsTitle());
        tvPrice.setText("¥"+bean.getGoodsPrePrice());
        // This must be set on each bind, because holders are reused and the button could otherwise
        // show up again.
        btnCancel.setVisibility(View.GONE);
    }
}
