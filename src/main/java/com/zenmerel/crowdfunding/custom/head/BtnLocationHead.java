package com.zenmerel.crowdfunding.custom.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerel.crowdfunding.R;

/**
 * Header of the raise lists: the current city (tv_locatiion_head) in a row (ll_locatiion_head)
 * that the list screen makes open the city picker.
 */
public class BtnLocationHead extends FrameLayout {

    public BtnLocationHead(Context context) {
        this(context, null);
    }

    public BtnLocationHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width also as a list row, where no parent layout gives it one.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.head_btn_location, this);
    }
}
