/*
 * Base adapter for letter-indexed lists. It inflates title rows and content rows from two layouts,
 * each wrapped in a SuperViewHolder. It writes the letter into the title row and the entity's
 * getFieldIndexBy text into the content row. Subclasses only fix the entity type.
 */
package com.zenmerel.crowdfunding.adapter.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.SuperViewHolder;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Entries listed by their index name under their initial letters.
 */
public abstract class IndexNameAdapter<T extends IndexableEntity> extends IndexableAdapter<T> {
    private LayoutInflater mInflater;

    /**
     * The constructor is package-private, so only adapters in this package can extend it.
     */
    IndexNameAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new SuperViewHolder(mInflater.inflate(R.layout.item_contact_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new SuperViewHolder(mInflater.inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Holders come from the create methods above, so the cast to SuperViewHolder holds.
        TextView tvTitle = ((SuperViewHolder) holder).getView(R.id.tv_contact_title);
        tvTitle.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        TextView tvName = ((SuperViewHolder) holder).getView(R.id.tv_contact_name);
        // The row shows the same text the list is sorted and indexed by.
        tvName.setText(entity.getFieldIndexBy());
    }
}
