// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerView): RecyclerView with a pull-to-refresh header and a load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    private int scrolledX;
    private int scrolledY;
    private float lastY = -1;
    /** Header height at which releasing the finger starts a refresh; also its height while refreshing. */
    private final int refreshHeight;
    private final LinearLayout header;
    private final ImageView arrow;
    private final ProgressBar headerProgress;
    private final TextView headerHint;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private LRecyclerViewAdapter wrapAdapter;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        arrow = new ImageView(context);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerHint = new TextView(context);
        header = row(0, arrow, headerProgress, headerHint);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerHint = new TextView(context);
        footer = row(ViewGroup.LayoutParams.WRAP_CONTENT, footerProgress, footerHint);
        showHeader(0);
        showFooter();
    }

    private LinearLayout row(int height, View... children) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int margin = refreshHeight / 5;
        for (View child : children) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin / 2, margin, margin / 2, margin);
            row.addView(child, lp);
        }
        return row;
    }

    /** Callers always pass an LRecyclerViewAdapter; it gets this list's header and footer rows. */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = (LRecyclerViewAdapter) adapter;
        wrapAdapter.refreshHeader = header;
        wrapAdapter.loadMoreFooter = loadMoreEnabled ? footer : null;
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.loadMoreFooter = enabled ? footer : null;
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    /** The header and footer show a plain spinner, whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(@DrawableRes int resId) {
        arrow.setImageResource(resId);
    }

    public void setHeaderViewColor(@ColorRes int indicatorColor, @ColorRes int hintColor, @ColorRes int backgroundColor) {
        paint(header, headerProgress, headerHint, indicatorColor, hintColor, backgroundColor);
    }

    public void setFooterViewColor(@ColorRes int indicatorColor, @ColorRes int hintColor, @ColorRes int backgroundColor) {
        paint(footer, footerProgress, footerHint, indicatorColor, hintColor, backgroundColor);
    }

    private void paint(View row, ProgressBar progress, TextView hint, int indicatorColor, int hintColor, int backgroundColor) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), indicatorColor)));
        hint.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        row.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** No network-error state is ever shown, so the third hint is not kept. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        showFooter();
    }

    /** Shows the header as refreshing and calls onRefresh, as a finished pull-down does. */
    public void forceToRefresh() {
        if (!pullRefreshEnabled || refreshing) return;
        scrollToPosition(0);
        startRefresh();
    }

    /** Ends the running refresh or load-more (pageSize: rows the page brought); a refresh also clears "no more". */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            noMore = false;
            showHeader(0);
        }
        loadingMore = false;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter();
    }

    private void startRefresh() {
        refreshing = true;
        showHeader(refreshHeight);
        if (refreshListener != null) refreshListener.onRefresh();
    }

    private void loadMore() {
        if (loadMoreEnabled && loadMoreListener != null && !refreshing && !loadingMore && !noMore) {
            loadingMore = true;
            showFooter();
            loadMoreListener.onLoadMore();
        }
    }

    private void showHeader(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
        boolean release = height > refreshHeight;
        arrow.setVisibility(refreshing ? GONE : VISIBLE);
        arrow.setRotation(release ? 180 : 0);
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        headerHint.setText(refreshing ? "正在刷新..." : release ? "释放立即刷新" : "下拉刷新");
    }

    /** Idle, the footer row has no height; loading shows a spinner and hint, "no more" the hint alone. */
    private void showFooter() {
        footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        footerHint.setVisibility(loadingMore || noMore ? VISIBLE : GONE);
        footerHint.setText(loadingMore ? loadingHint : noMoreHint);
    }

    /** Pulling down while the header row is at the top grows it; releasing it past refreshHeight starts a refresh. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int height = header.getLayoutParams().height;
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && header.getParent() != null && header.getTop() >= 0 && (dy > 0 || height > 0)) {
                    showHeader(Math.max(0, height + (int) dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > refreshHeight) startRefresh();
                else if (!refreshing) showHeader(0);
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Scrolling down to the last row (the footer aside) asks for more. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX = Math.max(0, scrolledX + dx);
        scrolledY = Math.max(0, scrolledY + dy);
        if (scrollListener != null) {
            if (dy > 0) scrollListener.onScrollUp();
            else if (dy < 0) scrollListener.onScrollDown();
            scrollListener.onScrolled(scrolledX, scrolledY);
        }
        LayoutManager lm = getLayoutManager();
        if (dy > 0 && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 2) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) scrollListener.onScrollStateChanged(state);
    }

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        /** Distances scrolled since the list was set up. */
        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
