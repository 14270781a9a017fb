package com.zenmerel.crowdfunding.custom.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerel.crowdfunding.R;

/**
 * Footer of the bank card list: the "add a bank card" row (ll_addbank_container),
 * whose click the list screen wires.
 */
public class AddBankcardFooter extends FrameLayout {

    public AddBankcardFooter(Context context) {
        this(context, null);
    }

    public AddBankcardFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width also as a list row, where no parent layout gives it one.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.head_add_bankcard_footer, this);
    }
}
