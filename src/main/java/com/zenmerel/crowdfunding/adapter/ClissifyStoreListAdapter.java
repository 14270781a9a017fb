/*
 * Fills each store row with a rounded image, name, description, operating-type name and monthly
 * sales count from one list entry. No click handling is defined here; the class only picks the
 * layout and binds each row, and the data list comes from the base adapter.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.StoreListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class ClissifyStoreListAdapter extends ListBaseAdapter<StoreListBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;
    public ClissifyStoreListAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_recomdstore;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        StoreListBean.DataBean.RowsBean item = mDataList.get(position);
        RoundImageView storeImg = holder.getView(R.id.img_shop_recomdstore);
        TextView storeName = holder.getView(R.id.tv_shop_recomdstore_name);
        TextView active = holder.getView(R.id.tv_shop_recomdstore_active);
        TextView operateType = holder.getView(R.id.tv_shop_recomdstore_clissify);
        TextView goodslNum = holder.getView(R.id.tv_shop_recomdstore_sales);
        // displayRound takes the image URL first and the view second, the reverse order of
        // displayCircle.
        imageLoader.displayRound(item.getBusinessImg(),storeImg);
        storeName.setText(item.getBusinessName());
        active.setText(item.getBusinessDes());
        operateType.setText(item.getOperateTypeName());
        // Wraps the count in a label, so a count of 35 shows as "月销35单".
        goodslNum.setText("月销"+item.getGoodsNumber()+"单");
    }
}
