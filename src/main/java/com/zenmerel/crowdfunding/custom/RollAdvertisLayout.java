/*
 * Keeps one row view from the adapter as its child. rollTask advances current in a cycle, adds the
 * next row's view, slides it up from below while the old view slides out at the top, and removes
 * the old view when its animation ends. The task reposts itself, so it keeps running until cancel
 * removes it. setDataAdapter and startScroll both cancel first, so at most one roll is pending.
 */
package com.zenmerel.crowdfunding.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmerel.crowdfunding.adapter.MyLimitScrollAdapter;

/**
 * Vertical news ticker: shows one row of its adapter at a time and, once started, rolls the next
 * one up from below every 3 seconds until cancelled.
 */
public class RollAdvertisLayout extends FrameLayout {
    private static final long ROLL_DELAY = 3000;
    private MyLimitScrollAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int current;
    private View currentView;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            final View oldView = currentView;
            // Wraps to 0 after the last row: with 3 rows, current goes 0, 1, 2, 0.
            current = (current + 1) % adapter.getCount();
            showCurrent();
            // The new view starts one full height below, so it enters from the bottom in the same
            // 500 ms the old view takes to leave.
            currentView.setTranslationY(getHeight());
            currentView.animate().translationY(0).setDuration(500);
            oldView.animate().translationY(-getHeight()).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeView(oldView);
                }
            });
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollAdvertisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(MyLimitScrollAdapter adapter) {
        cancel();
        this.adapter = adapter;
        current = 0;
        removeAllViews();
        if (adapter.getCount() > 0) {
            showCurrent();
        }
    }

    private void showCurrent() {
        // The item is captured now, so a click reports the row this view was built for even after
        // current moves on.
        final Object item = adapter.getItem(current);
        currentView = adapter.getView(current, this);
        currentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
        addView(currentView);
    }

    public void startScroll() {
        cancel();
        // A single row never rolls, and without an adapter there is nothing to roll.
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(rollTask, ROLL_DELAY);
        }
    }

    public void cancel() {
        removeCallbacks(rollTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }
}
