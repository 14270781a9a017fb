/*
 * Wraps the recommended goods list from the store index as one list row. type() asks TypeFactory's
 * RecomdGoodsBean overload for that row's layout ID.
 */
package com.zenmerel.crowdfunding.mulittype.bean;

import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;

import java.util.List;

public class RecomdGoodsBean implements Visitable {
    private List<StoreIndexBean.DataBean.GoodsBean> goodsBeanList;

    public List<StoreIndexBean.DataBean.GoodsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    public void setGoodsBeanList(List<StoreIndexBean.DataBean.GoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Overload resolution happens at compile time on `this`, which is what routes this bean to
        // the goods layout rather than another one.
        return typeFactory.type(this);
    }
}
