/*
 * Loads banner images with Glide by appending each path to a fixed host prefix. The placeholder
 * icon shows while loading, on error and for a null path.
 */
package com.zenmerel.crowdfunding.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only the transformed resource goes to the disk cache and the memory cache is skipped, so
        // a redisplay reads from disk. The transition is disabled, so images swap in without a
        // fade.
        GlideApp.with(context)
                .load("http://img.example/" + path)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).fallback(R.mipmap.icon_placeholder))
                .transition(new DrawableTransitionOptions().dontTransition())
                .into(imageView);
    }
}
