/*
 * Shows a list of image addresses, each one in a square as wide as the screen. The screen width is
 * read once in the constructor and applied to the layout params of every new holder's ImageView.
 * Binding passes the address at that position to GlideImageLoader.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 功能：商品详情下部分图片recyclerview
 */
public class GoodsDetailsBottomAdapter extends RecyclerView.Adapter<GoodsDetailsBottomAdapter.BottomViewHolder> {
    private List<String> mDatas;
    private Context mContext;
    private GlideImageLoader imageLoader;
    /**
     * Read before any holder is created, because each BottomViewHolder reads it to size its image.
     */
    private final int screenWidth;

    public class  BottomViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;

        /**
         * Width and height are both set to the screen width, so every image cell is a square of
         * that size.
         */
        public BottomViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_goodsdetails_bottomimg);
            //每个图片做成正方形
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }

    public GoodsDetailsBottomAdapter( List<String> mDatas,Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;

        imageLoader = new GlideImageLoader(mContext);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @NonNull
    @Override
    public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsdetails_bottomimg,parent,false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomViewHolder holder, int position) {
        imageLoader.display(holder.imageView,mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of calling size on null.
        return mDatas == null ? 0 : mDatas.size();
    }
}
