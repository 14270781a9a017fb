package com.zenmerel.crowdfunding.mulittype.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one section of a multi-type list; binds the section's bean.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewData(Object data);
}
