/*
 * Fills each help-center row with a title and a secondary title taken from one entry. It holds no
 * state of its own and has no click handling; it reads entries through the base adapter's
 * getDataList.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.HelpListBean;

public class HelpCenterListAdapter extends ListBaseAdapter<HelpListBean.DataBean> {
    public HelpCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {

        return R.layout.item_help_center_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        HelpListBean.DataBean item = getDataList().get(position);
        TextView tvFirstTittle = holder.getView(R.id.tv_helplist_firsttittle);
        TextView tvSecondTittle = holder.getView(R.id.tv_helplist_secondtittle);

        tvFirstTittle.setText(item.getTitle());
        tvSecondTittle.setText(item.getSecTitle());
    }
}
