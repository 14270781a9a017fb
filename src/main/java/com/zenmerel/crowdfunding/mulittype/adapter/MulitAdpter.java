/*
 * Drives a RecyclerView from a list of Visitable beans, each reporting its view type through
 * ItemTypeFactory. The view type is itself a layout resource id. onCreateViewHolder inflates it
 * directly and hands the view to the factory, which returns the matching holder. That holder then
 * binds the bean at its position.
 */
package com.zenmerel.crowdfunding.mulittype.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.mulittype.factory.ItemTypeFactory;
import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Store home sections; each bean's type (a layout id from ItemTypeFactory) picks its row layout
 * and holder.
 */
public class MulitAdpter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference, so changes to the list need a notify call before they appear.
     */
    private List<Visitable> items;
    private TypeFactory typeFactory = new ItemTypeFactory();

    public MulitAdpter(List<Visitable> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's layout id, so beans of the same kind share recycled holders.
        return items.get(position).type(typeFactory);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
