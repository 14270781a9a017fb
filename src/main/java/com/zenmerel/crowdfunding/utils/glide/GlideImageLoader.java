/*
 * Wraps Glide loads behind one object bound to a context. Most methods build RequestOptions with
 * placeholder, error and fallback drawables, add a transform where needed and load into the given
 * view. String paths are usually appended to a fixed host prefix. The displayCircle overload
 * taking size and colour, and the displayRound overload taking the view first, load the string as
 * given, so callers must pass a full address there. The fade-in transition built in the
 * constructor is shared by every method that sets a transition.
 */
package com.zenmerel.crowdfunding.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.LogUtils;
import com.zenmerel.crowdfunding.utils.SizeUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能: 图片加载工具封装类
 */

public class GlideImageLoader {

    /**
     * The context through which every request and cache call in this class is made; it is held for
     * the loader's whole lifetime.
     */
    private Context mContext;

    private TransitionOptions transitionOptions = null;

    public GlideImageLoader(Context context) {
        mContext = context;
        // Built once and reused by later requests, so every transition from this loader uses the
        // same fade-in animation.
        transitionOptions = new DrawableTransitionOptions().transition(android.R.anim.fade_in);

    }

    /**
     * Blurs with the given radius and applies no crop. It leaves Glide's default caching in place,
     * so unlike display it uses the memory cache too.
     */
    public void displayBlur(String imgUrl, ImageView lodingImagerView, int blurRadio) {
        GlideApp.with(mContext)
                .load("http://img.example/" + imgUrl)
                .apply(new RequestOptions().transform(new BlurTransformation(blurRadio)))
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(lodingImagerView);
    }


    public void display(ImageView lodingImagerView, String picUrl) {
        RequestOptions options = new RequestOptions();
        // Only the transformed resource is cached on disk and the memory cache is skipped, so
        // scrolling back re-decodes from disk. centerCrop fills the view bounds.
        options.placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load("http://img.example/" + picUrl)
                .apply(options)
                .transition(transitionOptions)
                .into(lodingImagerView);
    }

    /**
     * Loads a local resource id. The fallback drawable here differs from the placeholder and the
     * error drawable.
     */
    public void display(ImageView lodingImagerView, int resId) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .fallback(R.mipmap.icon_car_meirong);
        GlideApp.with(mContext)
                .load(resId)
                .apply(options)
                .transition(transitionOptions)
                .into(lodingImagerView);
    }
    
    /**
     * Rounds only the top two corners, by 5 dp, after centre cropping. No transition is set, so
     * the image appears without the fade.
     */
    public void displayTopTound(ImageView lodingImagerView, String picUrl) {
        RequestOptions options = new RequestOptions();

        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .optionalTransform(new TopRoundedTransform(5,
                        TopRoundedTransform.CornerType.TOP))
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load("http://img.example/" + picUrl)
                .apply(options)
                .into(lodingImagerView);
    }

    public void display(ImageView lodingImagerView, String picUrl, float radios) {
        // The radius arrives in dp and is converted to pixels before the transformation is built;
        // its margin is 0.
        int dp2px = SizeUtils.dp2px(radios);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .optionalTransform(new RoundedCornersTransformation(dp2px, 0))
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load("http://img.example/" + picUrl)
                .apply(options)
                .into(lodingImagerView);
    }

    /**
     * Uses the default head drawable for placeholder, error and null URL, and keeps memory caching
     * on. No transform is requested, so the bitmap reaches the view as loaded.
     */
    public void displayCircleHead(CircleImageView imageView, String mUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .fallback(R.mipmap.icon_default_head);
        GlideApp.with(mContext)
                .load("http://img.example/" + mUrl)
                .transition(transitionOptions)
                .apply(options)
                .into(imageView);
    }

    public void displayCircle(CircleImageView imageView, String mUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load("http://img.example/" + mUrl)
                .transition(transitionOptions)
                .apply(options)
                .into(imageView);
    }

    /**
     * The URL is used as given, without the host prefix. CenterCrop runs before
     * GlideCircleTransform, so the circle transform receives an already cropped bitmap.
     */
    public void displayCircle(String mUrl, int size, int color, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new GlideCircleTransform(size, color))
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load(mUrl)
                .apply(options)
                .transition(transitionOptions)
                .into(imageView);
    }

    public void displayRound(String mUrl, RoundImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .fallback(R.mipmap.icon_placeholder);
        // dontTransform after apply stops Glide from adding any crop or fit of its own based on
        // the view's scale type.
        GlideApp.with(mContext)
                .load("http://img.example/" + mUrl)
                .apply(options)
                .dontTransform()
                .transition(transitionOptions)
                .into(imageView);
    }

    /**
     * Same as the overload above, except that the string is loaded as given instead of after the
     * host prefix.
     */
    public void displayRound(RoundImageView imageView, String mUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                .skipMemoryCache(false)
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load(mUrl)
                .apply(options)
                .dontTransform()
                .transition(transitionOptions)
                .into(imageView);
    }

    public void displayRound(int mUrl, RoundImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .fallback(R.mipmap.icon_placeholder);
        GlideApp.with(mContext)
                .load(mUrl)
                .apply(options)
                .dontTransform()
                .transition(transitionOptions)
                .into(imageView);
    }

    /**
     * Decodes raw bytes as a bitmap. No placeholder or cache options are set, so Glide's defaults
     * apply.
     */
    public void displayBitmap(byte[] bytes, ImageView imageView) {
        GlideApp.with(mContext)
                .asBitmap()
                .load(bytes)
                .transition(transitionOptions)
                .into(imageView);
    }

    /**
     * Runs the disk cache clear on a worker thread, because Glide rejects that call on the main
     * thread. Any exception is logged rather than rethrown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                GlideApp.get(mContext).clearDiskCache();
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }
    };

    /**
     * Clears memory on the caller's thread, which Glide requires to be the main thread, while the
     * disk clear runs on its own thread. The method returns before the disk cache is empty.
     */
    public void clearImageCache() {
        new Thread(runnable).start();
        GlideApp.get(mContext).clearMemory();
    }
}
