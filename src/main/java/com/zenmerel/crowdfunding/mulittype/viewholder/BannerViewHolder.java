/*
 * Turns a BannerBean's banner entries into a list of image strings, then configures and starts the
 * carousel widget on every bind. A null list gives an empty carousel instead of a failure. Images
 * load through BannerImageLoader, switch every 1500 ms and play automatically.
 */
package com.zenmerel.crowdfunding.mulittype.viewholder;

import android.view.View;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.bean.BannerBean;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;
import com.zenmerel.crowdfunding.utils.banner.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Store home carousel: one slide per banner image, auto-playing like the goods details banner.
 */
public class BannerViewHolder extends BaseViewHolder {
    private Banner banner;

    public BannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner_shopindex);
    }

    @Override
    public void bindViewData(Object data) {
        BannerBean bannerBean = (BannerBean) data;
        List<String> images = new ArrayList<>();
        // Guards against a bean built without banners.
        if (bannerBean.getBannersBeans() != null) {
            for (StoreIndexBean.DataBean.BannersBean bean : bannerBean.getBannersBeans()) {
                images.add(bean.getBannerImg());
            }
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.setImages(images);
        // Called last, so the carousel starts with the images and settings just applied.
        banner.start();
    }
}
