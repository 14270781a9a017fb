/*
 * Row holder for the horizontal category strip. The constructor finds the nested RecyclerView and
 * sets its horizontal layout once. Each bind then builds a new ShopClassfyAdapter from the bean's
 * categories plus one extra entry.
 */
package com.zenmerel.crowdfunding.mulittype.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.ShopClassfyAdapter;
import com.zenmerel.crowdfunding.mulittype.bean.ClissifyBean;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;

import java.util.ArrayList;
import java.util.List;

public class ClissifyViewHolder extends BaseViewHolder {
    private RecyclerView recyclerView;
    /**
     * Holds the list from the latest bind, including the added entry. It is replaced on each bind.
     */
    private List<StoreIndexBean.DataBean.TypesBean> beanList;

    public ClissifyViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recy_shopindex_classfy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The layout manager is set here, once per holder, because a holder is reused across
        // binds. Binding only swaps the adapter.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindViewData(Object bean) {
        ClissifyBean classfyBean = (ClissifyBean) bean;
        // For example, a bean carrying 3 categories shows as 4 items, because the extra entry goes
        // into this copy rather than the bean's list.
        beanList = new ArrayList<>(classfyBean.getTypesBeans());
        StoreIndexBean.DataBean.TypesBean allType = new StoreIndexBean.DataBean.TypesBean();
        allType.setStId(0);
        allType.setTypeName("全部分类");
        // Appended to a copy of the bean's list, so "all categories" (stId 0) shows last, once on
        // every bind. A null list throws above.
        beanList.add(allType);
        // Each bind creates a new adapter, which fully replaces the one the recycled holder last
        // showed.
        recyclerView.setAdapter(new ShopClassfyAdapter(itemView.getContext(), beanList));
    }
}
