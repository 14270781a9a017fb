/*
 * Maps each details bean to a layout resource id and maps that id back to the matching holder, so
 * one id is both the list's view type and the key for creating the holder. A bean's type(factory)
 * call lands on one of the three overloads here, and createViewHolder reverses the same mapping.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

public class DetailsItemTypeFactory implements DetailsTypeFactory {
    public static final int TOP = R.layout.item_goodsdetails_top;
    public static final int MIDDLE = R.layout.item_goodsdetails_middle;
    public static final int BOTTOM = R.layout.item_goodsdetails_bottom;


    @Override
    public int type(DetailsTopBean topBean) {
        return TOP;
    }

    @Override
    public int type(DetailsMiddleBean middleBean) {
        return MIDDLE;
    }

    @Override
    public int type(DetailsBottomBean bottomBean) {
        return BOTTOM;
    }

    @Override
    public BaseViewHolder createViewHolder(int layoutRes, View itemView) {
        BaseViewHolder baseViewHolder = null;
        // Any id other than the three layouts matches no case, so null is returned.
        switch (layoutRes) {
            case TOP:
                baseViewHolder = new DetailsTopHolder(itemView);
                break;
            case MIDDLE:
                baseViewHolder = new DetailsMiddleHolder(itemView);
                break;
            case BOTTOM:
                baseViewHolder = new DetailsBottomHolder(itemView);
                break;
        }
        return baseViewHolder;
    }
}
