/*
 * RecyclerView adapter whose rows each report their own type. A type-to-layout table, filled by
 * subclasses, chooses which layout a new row inflates, and binding is left to the subclass.
 * Subclasses must call addItemType for every type their rows can return before the list is
 * displayed. addAll, remove and clear edit the backing list and send the matching change notice.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.listener.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with several row layouts: the view type is the row's getItemType(), and
 * addItemType tells which layout each type inflates.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    private List<T> mDataList = new ArrayList<>();
    /**
     * The table is keyed by item type. An unregistered type reads as 0 here, which is not a layout
     * id, so inflating it throws.
     */
    private SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter(Context context) {
        mContext = context;
    }

    /**
     * Registering the same type again replaces its layout.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false));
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
        // addAll returns false for an empty collection, so nothing is notified. The range starts
        // at the old size: 5 rows plus 3 new ones notifies positions 5 to 7.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // After removing position 2 from 6 rows, 5 remain, so 5 − 2 = 3 rows at positions 2 to 4
        // are rebound.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void clear() {
        mDataList.clear();
        // Clearing uses a full refresh rather than a range notice.
        notifyDataSetChanged();
    }
}
