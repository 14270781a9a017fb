/*
 * Supplies the news ticker with a row count, the banner at each position and a newly inflated
 * title row. It keeps a reference to the caller's list rather than a copy, so changes made to that
 * list appear in later getView calls.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.LawyerIndexBean;

import java.util.List;

/**
 * Rows of the lawyer news ticker (custom.RollAdvertisLayout): one title per banner.
 */
public class MyLimitScrollAdapter {
    private Context mContext;
    private List<LawyerIndexBean.DataBean.BannersBean> mDatas;

    public MyLimitScrollAdapter(Context context, List<LawyerIndexBean.DataBean.BannersBean> banners) {
        mContext = context;
        mDatas = banners;
    }

    public int getCount() {
        // A null list counts as zero rows. getItem and getView have no null guard and rely on the
        // count being checked first.
        return mDatas == null ? 0 : mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public View getView(int position, ViewGroup parent) {
        // A new row is inflated on every call, and nothing is reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_limit_scroll, parent, false);
        TextView tvTitle = view.findViewById(R.id.tv_limit_scroll_title);
        tvTitle.setText(mDatas.get(position).getTitle());
        return view;
    }
}
