/*
 * Shows recommended goods from the shop index in a RecyclerView with the same
 * item_shop_recomdgoods layout and bindings as the search results: the first goods image, the
 * title, the price after a currency sign and the sales count. Tapping a row opens
 * GoodsDetailsActivity with the goods id under the key goodsid.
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
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

public class ShopRecomdGoodsAdapter extends RecyclerView.Adapter<ShopRecomdGoodsAdapter.GoodsViewHolder> {

    /**
     * The constructor keeps the list reference it is given, so changes the caller makes show up
     * once the RecyclerView is notified.
     */
    private List<StoreIndexBean.DataBean.GoodsBean> mDatas;
    private Context mContext;
    private GlideImageLoader imageLoader;

    public ShopRecomdGoodsAdapter(Context context, List<StoreIndexBean.DataBean.GoodsBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        imageLoader = new GlideImageLoader(context);
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_recomdgoods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // goodsBean is final so the click listener below keeps the bean of the row it was bound
        // for; when the holder is bound again, a new listener replaces the old one.
        final StoreIndexBean.DataBean.GoodsBean goodsBean =mDatas.get(position);
        imageLoader.displayTopTound(holder.imageView, goodsBean.getGoodsImgsOne());
        holder.tvDescribe.setText(goodsBean.getGoodsTitle());
        holder.tvPrice.setText("¥" + goodsBean.getGoodsPrePrice());
        holder.tvSales.setText("月销"+goodsBean.getGoodSale());
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The id is read from the captured bean at tap time and passed as an int extra.
                bundle.putInt("goodsid",goodsBean.getGoodsId());
                ActivityUtils.startActivity(bundle,GoodsDetailsActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContainer;
        private ImageView imageView;
        private TextView tvDescribe, tvPrice, tvSales;

        /**
         * Each holder looks up its views once, so binding only has to set their content.
         */
        public GoodsViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_recomdgoods_container);
            imageView = itemView.findViewById(R.id.img_shop_recomdgoods);
            tvDescribe = itemView.findViewById(R.id.tv_shop_recomdgoods_describe);
            tvPrice = itemView.findViewById(R.id.tv_shop_recomdgoods_price);
            tvSales = itemView.findViewById(R.id.tv_shop_recomdgoods_sales);
        }
    }
}
