/*
 * Wraps the store index banner list as a single list row, so one BannerBean yields one row whose
 * layout comes from TypeFactory's BannerBean overload.
 */
package com.zenmerel.crowdfunding.mulittype.bean;

import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;

import java.util.List;

public class BannerBean implements Visitable {
    private List<StoreIndexBean.DataBean.BannersBean> bannersBeans;

    public List<StoreIndexBean.DataBean.BannersBean> getBannersBeans() {
        return bannersBeans;
    }

    public void setBannersBeans(List<StoreIndexBean.DataBean.BannersBean> bannersBeans) {
        this.bannersBeans = bannersBeans;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Here `this` has the static type BannerBean, so Java picks the BannerBean overload at
        // compile time. That is why each bean repeats this method.
        return typeFactory.type(this);
    }
}
