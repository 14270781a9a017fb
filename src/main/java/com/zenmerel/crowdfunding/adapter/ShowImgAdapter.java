/*
 * Builds one grid cell per image path, each a RoundImageView that GlideImageLoader.displayRound
 * loads. One loader is created in the constructor and reused for every cell.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * Grid of a review's images, one cell per image path.
 */
public class ShowImgAdapter extends MyGridBaseAdapter {
    private Context mContext;
    private List<String> mDatas;
    private GlideImageLoader imageLoader;

    public ShowImgAdapter(Context context, List<String> urls) {
        mContext = context;
        mDatas = urls;
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getCount() {
        // The path list must not be null; unlike the other grid adapters, this count has no null
        // check.
        return mDatas.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // Every cell is inflated fresh, with no view reuse.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_img, parent, false);
        RoundImageView imageView = view.findViewById(R.id.img_show_img);
        imageLoader.displayRound(mDatas.get(position), imageView);
        return view;
    }
}
