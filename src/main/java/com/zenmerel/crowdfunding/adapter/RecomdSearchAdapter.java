/*
 * Fills a grid with one tag view per hot search word. Tapping a tag starts SearchResultActivity
 * with the word put in a Bundle under "keyword". The adapter keeps a reference to the caller's
 * word list and reads it both when a cell is built and when it is clicked.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;
import com.zenmerel.crowdfunding.ui.shangcheng.SearchResultActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;

import java.util.List;

/**
 * Grid of hot search words; tapping one searches for it as the search button does.
 */
public class RecomdSearchAdapter extends MyGridBaseAdapter {
    private Context mContext;
    private List<String> mDatas;

    public RecomdSearchAdapter(Context context, List<String> tags) {
        mContext = context;
        mDatas = tags;
    }

    @Override
    public int getCount() {
        // A null word list gives an empty grid.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recomd_search, parent, false);
        TextView tvTag = view.findViewById(R.id.tv_recomd_search);
        tvTag.setText(mDatas.get(position));
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The word is read from the list at click time, by index. The key "keyword" must
                // match the one SearchResultActivity reads.
                bundle.putString("keyword", mDatas.get(position));
                ActivityUtils.startActivity(bundle, SearchResultActivity.class);
            }
        });
        return view;
    }
}
