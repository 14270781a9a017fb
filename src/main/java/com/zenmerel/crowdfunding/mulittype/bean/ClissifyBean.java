/*
 * Wraps the store index category list as one list row. type() passes this bean to TypeFactory's
 * ClissifyBean overload to get the row's layout.
 */
package com.zenmerel.crowdfunding.mulittype.bean;

import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;

import java.util.List;

public class ClissifyBean implements Visitable {
    private List<StoreIndexBean.DataBean.TypesBean> typesBeans;

    public List<StoreIndexBean.DataBean.TypesBean> getTypesBeans() {
        return typesBeans;
    }

    public void setTypesBeans(List<StoreIndexBean.DataBean.TypesBean> typesBeans) {
        this.typesBeans = typesBeans;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // The overload is chosen by the static type of `this`, so moving this method to a shared
        // base class would break the dispatch.
        return typeFactory.type(this);
    }
}
