/*
 * Singleton helper that gives LRecyclerView lists one shared look: refresh and load-more progress
 * styles, the arrow icon, header and footer colours and the footer hint texts. It also sets a
 * scroll listener that pauses Glide requests while the list settles after a fling and resumes them
 * in every other scroll state. The three-argument overload repeats that setup and then adds a
 * divider decoration. Neither overload keeps a reference to the list or context beyond the
 * listener it installs, so the instance itself holds no state.
 */
package com.zenmerel.crowdfunding.utils.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;

public class MyRecyclerUtils {
    /**
     * Volatile, so that the double-checked locking in getInstance cannot publish a reference to a
     * not yet constructed object to other threads.
     */
    private static volatile MyRecyclerUtils myRecyclerUtils = null;

    private MyRecyclerUtils() {
    }

    public static MyRecyclerUtils getInstance() {
        // The unsynchronized check skips locking once the instance exists. The second check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (myRecyclerUtils == null) {
            synchronized (MyRecyclerUtils.class) {
                if (myRecyclerUtils == null) {
                    myRecyclerUtils = new MyRecyclerUtils();
                }
            }
        }
        return myRecyclerUtils;
    }

    /**
     * Both progress indicators use the same style code, and the header and footer share the same
     * hint and background colours.
     */
    public void setRelate(LRecyclerView mRecyclerView, Context mContext) {
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.mipmap.icon_refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.lr_hint, R.color.lr_hint, R.color.lr_background);
        mRecyclerView.setFooterViewColor(R.color.lr_hint, R.color.lr_hint, R.color.lr_background);
        // The footer texts are literals repeated in the other overload, so a wording change needs
        // an edit in both places.
        mRecyclerView.setFooterViewHint("努力加载中", "已经全部加载", "网络不给力");
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {
                // pause image loading while the list is settling
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Every state other than settling resumes requests, including idle and
                    // dragging. Loading therefore restarts as soon as a fling ends or the user
                    // touches the list.
                    GlideApp.with(mContext).pauseRequests();
                } else {
                    GlideApp.with(mContext).resumeRequests();
                }
            }

        });
    }

    /**
     * Same setup as the two-argument overload, plus a divider inset by padding. Each call adds
     * another decoration, so calling it twice on one list draws doubled dividers.
     */
    public void setRelate(LRecyclerView mRecyclerView, Context mContext, int padding) {
        // Same steps as the two-argument overload; any change to the shared styling has to be made
        // in both methods.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.mipmap.icon_refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.lr_hint, R.color.lr_hint, R.color.lr_background);
        mRecyclerView.setFooterViewColor(R.color.lr_hint, R.color.lr_hint, R.color.lr_background);
        mRecyclerView.setFooterViewHint("努力加载中", "已经全部加载", "网络不给力");
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {
                // pause image loading while the list is settling
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    GlideApp.with(mContext).pauseRequests();
                } else {
                    GlideApp.with(mContext).resumeRequests();
                }
            }

        });

        // The height is a dimension resource, while padding is passed through as given.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.divider_height)
                .setPadding(padding)
                .setColorResource(R.color.line_gray)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }
}
