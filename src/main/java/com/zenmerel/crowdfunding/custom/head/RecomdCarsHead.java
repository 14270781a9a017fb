package com.zenmerel.crowdfunding.custom.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerel.crowdfunding.R;

/**
 * Header of the recommended cars list: the count (tv_recomd_car_num) and the aid amount
 * (tv_recomd_car_lift), both filled by the screen.
 */
public class RecomdCarsHead extends FrameLayout {

    public RecomdCarsHead(Context context) {
        this(context, null);
    }

    public RecomdCarsHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width also as a list row, where no parent layout gives it one.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.head_recomd_cars, this);
    }
}
