/*
 * Row holder that lists recommended stores one per row. The constructor finds the nested
 * RecyclerView and gives it a linear layout once. Each bind installs a new ShopRecomdStoreAdapter
 * over the bean's store list.
 */
package com.zenmerel.crowdfunding.mulittype.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.ShopRecomdStoreAdapter;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdStoreBean;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;

import java.util.List;

public class RecomdStoreViewHolder extends BaseViewHolder {
    private RecyclerView recyclerView;

    public RecomdStoreViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recy_shopindex_recomdstore);
        // LinearLayoutManager defaults to vertical, so stores stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindViewData(Object bean) {
        RecomdStoreBean storeBean = (RecomdStoreBean) bean;
        // The bean's list is passed through without being copied here.
        List<StoreIndexBean.DataBean.BusinessesBean> beanList = storeBean.getStoreList();
        // A new adapter is created on every bind, replacing the one left by the holder's previous
        // row.
        recyclerView.setAdapter(new ShopRecomdStoreAdapter(itemView.getContext(), beanList));
    }
}
