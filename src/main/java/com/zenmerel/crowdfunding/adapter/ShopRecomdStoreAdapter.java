/*
 * Shows a RecyclerView list of businesses in which each row is a rounded image loaded through
 * GlideImageLoader. Tapping the image opens StoreDetailsActivity with the business id in a Bundle.
 * The adapter reads straight from the list passed to its constructor, so the caller owns that list
 * and must notify the adapter after changing it. GoodsViewHolder finds two views in the row
 * layout, and onBindViewHolder uses only the image.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * des:商户列表adapter
 */

public class ShopRecomdStoreAdapter extends RecyclerView.Adapter<ShopRecomdStoreAdapter.GoodsViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; it may be null, which getItemCount treats as
     * empty.
     */
    private List<StoreIndexBean.DataBean.BusinessesBean> mDatas;
    private Context mContext;
    private GlideImageLoader imageLoader;

    public ShopRecomdStoreAdapter(Context context, List<StoreIndexBean.DataBean.BusinessesBean> datas) {
        mDatas = datas;
        mContext = context;
        // One loader is built per adapter and reused for every bound row.
        imageLoader = new GlideImageLoader(context);

    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_recomdstore1, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        final StoreIndexBean.DataBean.BusinessesBean storeBean = mDatas.get(position);
        imageLoader.displayRound(storeBean.getBusinessImg(), holder.imageView);
        // A new listener is set on every bind, so a recycled view always carries the id of the row
        // it now shows, not the row it showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id travels under the key "businessid"; for a row whose getBusinessId() is 7,
                // the bundle holds businessid=7.
                bundle.putInt("businessid", storeBean.getBusinessId());
                ActivityUtils.startActivity(bundle, StoreDetailsActivity.class);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives; a
        // non-null list is read live on each call.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;
        private LinearLayout llContainer;
        private ImageView imgEnter;
        private TextView tvStoreClassify;
        private TextView tvStoreSales;
        private TextView tvStoreName;
        private TextView tvStoreActive;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            // Only these two views are looked up; the other view fields stay null.
            imageView = itemView.findViewById(R.id.img_shop_recomdstore1);
            imgEnter = itemView.findViewById(R.id.img_shoplogo_enter);

        }
    }
}
