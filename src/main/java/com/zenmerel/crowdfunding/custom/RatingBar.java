/*
 * Builds five clickable ImageViews in a horizontal row, each 28 dp square, and colours them with
 * star drawables drawn in code. A click repaints the stars up to the tapped one and then notifies
 * the listener if one is set. The constructor's showStars(1) lights one star without notifying
 * anyone. No public method reads or sets the count, so a caller that needs the value keeps it from
 * the listener.
 */
package com.zenmerel.crowdfunding.custom;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; tapping a star selects it and every star before it (one star at the start).
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnStarChangeListener mOnStarChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 28 dp converted to pixels using the screen density; at density 2 each star is 56 px.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int position = i;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStars(position + 1);
                    if (mOnStarChangeListener != null) {
                        // Passes the 1-based count as a float and the 0-based index: tapping the
                        // third star gives (3.0, 2).
                        mOnStarChangeListener.OnStarChanged(position + 1, position);
                    }
                }
            });
            addView(star, new LayoutParams(size, size));
        }
        showStars(1);
    }

    private void showStars(int selected) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(star(i < selected ? 0xFFFFB400 : 0xFFD8D8D8));
        }
    }

    private static ShapeDrawable star(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten points alternate between an outer radius of 50 and an inner radius of 20, 36
            // degrees apart, starting straight up at -90 degrees, which traces a five-pointed
            // star.
            double r = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (50 + r * Math.cos(angle));
            // The centre is (50, 52) in a 100×100 box; PathShape scales that box to the drawable's
            // bounds.
            float y = (float) (52 + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setmOnStarChangeListener(OnStarChangeListener mOnStarChangeListener) {
        this.mOnStarChangeListener = mOnStarChangeListener;
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float selectedNumber, int position);
    }
}
