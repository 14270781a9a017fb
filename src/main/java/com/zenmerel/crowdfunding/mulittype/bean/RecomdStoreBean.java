/*
 * Wraps the recommended stores list from the store index as one list row. type() sends this bean
 * to TypeFactory's RecomdStoreBean overload, which returns the store-list layout.
 */
package com.zenmerel.crowdfunding.mulittype.bean;

import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;

import java.util.List;

public class RecomdStoreBean implements Visitable {
    private List<StoreIndexBean.DataBean.BusinessesBean> storeList;

    public List<StoreIndexBean.DataBean.BusinessesBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreIndexBean.DataBean.BusinessesBean> storeList) {
        this.storeList = storeList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Dispatch depends on the compile-time type of `this`, so each bean class keeps its own
        // copy of this method.
        return typeFactory.type(this);
    }
}
