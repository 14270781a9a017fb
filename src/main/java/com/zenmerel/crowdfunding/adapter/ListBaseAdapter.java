/*
 * RecyclerView adapter where every row uses one layout. A subclass gives the layout id and binds a
 * row, usually by reading mDataList at that position. addAll, update, remove and clear change the
 * list and then send the matching RecyclerView notice, so the displayed rows follow the data.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Single-layout list adapter: subclasses give the row layout and bind a row from mDataList.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /**
     * This field is protected, so a subclass that edits it directly must send its own notify call.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getLayoutId is called for every new holder. viewType is ignored because there is only
        // one row layout.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        // An empty collection leaves the list unchanged and sends no notice. Otherwise, with 4
        // rows plus 2, positions 4 and 5 are reported as inserted.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void update(int position, T item) {
        // position must be an existing index, 0 to size − 1, or set throws
        // IndexOutOfBoundsException.
        mDataList.set(position, item);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one bind their new position again (their click handlers keep it).
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
