package com.zenmerel.crowdfunding.adapter.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.SuperViewHolder;
import com.zenmerel.crowdfunding.bean.CityListBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Cities under their initial letters (LocationActivity).
 */
public class ContactCityAdapter extends IndexableAdapter<CityListBean.DataBean> {
    private LayoutInflater mInflater;

    public ContactCityAdapter(Context context) {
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
        TextView tvTitle = ((SuperViewHolder) holder).getView(R.id.tv_contact_title);
        tvTitle.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityListBean.DataBean entity) {
        TextView tvName = ((SuperViewHolder) holder).getView(R.id.tv_contact_name);
        tvName.setText(entity.getName());
    }
}
