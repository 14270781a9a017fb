/*
 * Shows a list of detail sections in which each item reports its own view type by visiting the
 * factory, and the same factory then inflates and builds the matching holder.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Goods details sections (top, middle, bottom); each bean's type (a layout id from
 * DetailsItemTypeFactory) picks its row layout and holder.
 */
public class GoodsDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<DetailsVisitable> items;
    private DetailsTypeFactory typeFactory = new DetailsItemTypeFactory();

    public GoodsDetailsAdapter(List<DetailsVisitable> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean calls back into the factory with itself, so overload resolution picks the type
        // by bean class without a switch here.
        return items.get(position).type(typeFactory);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout id, so the factory's type() must return valid
        // layout ids.
        return typeFactory.createViewHolder(viewType,
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindViewData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
