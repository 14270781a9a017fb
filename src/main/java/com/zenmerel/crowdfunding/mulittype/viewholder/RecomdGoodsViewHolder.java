/*
 * Row holder that shows recommended goods in a two-column grid. The constructor finds the nested
 * RecyclerView and sets the grid once. Each bind installs a new ShopRecomdGoodsAdapter over the
 * bean's goods list.
 */
package com.zenmerel.crowdfunding.mulittype.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.ShopRecomdGoodsAdapter;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdGoodsBean;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;

import java.util.List;

public class RecomdGoodsViewHolder extends BaseViewHolder {
    private RecyclerView recyclerView;

    public RecomdGoodsViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recy_shopindex_recomdgoods);
        // The span count is 2. For example, 5 goods lay out as rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
    }

    @Override
    public void bindViewData(Object bean) {
        RecomdGoodsBean recomdGoodsBean = (RecomdGoodsBean) bean;
        // The bean's list is handed to the adapter without being copied here.
        List<StoreIndexBean.DataBean.GoodsBean> beanList = recomdGoodsBean.getGoodsBeanList();
        // A fresh adapter replaces whatever a previous bind of this recycled holder showed.
        recyclerView.setAdapter(new ShopRecomdGoodsAdapter(itemView.getContext(), beanList));
    }
}
