/*
 * Declares one type overload per details bean, each returning a layout id, and createViewHolder,
 * which builds the holder for such an id.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.view.View;

import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

public interface DetailsTypeFactory {

    int type(DetailsTopBean topBean);

    int type(DetailsMiddleBean middleBean);

    int type(DetailsBottomBean bottomBean);


    BaseViewHolder createViewHolder(int layoutRes, View itemView);
}
