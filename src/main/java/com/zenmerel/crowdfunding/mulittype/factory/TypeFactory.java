/*
 * Visitor side of the multi-type list. Each bean calls the overload for its own class to get a
 * layout ID, and createViewHolder builds the holder for such an ID.
 */
package com.zenmerel.crowdfunding.mulittype.factory;

import android.view.View;

import com.zenmerel.crowdfunding.mulittype.bean.BannerBean;
import com.zenmerel.crowdfunding.mulittype.bean.ClissifyBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdGoodsBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdStoreBean;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

/**
 * 返回布局文件
 */
public interface TypeFactory {
    //返回轮播的布局
    int type(BannerBean bannerBean);

    //返回分类的布局
    int type(ClissifyBean clissifyBean);

    //返回商品列表布局
    int type(RecomdGoodsBean recomdGoodsBean);

    //返回店铺列表布局
    int type(RecomdStoreBean recomdStoreBean);

    /**
     * type is expected to be one of the values that the type overloads above return, and view is
     * handed to the new holder.
     */
    BaseViewHolder createViewHolder(int type, View view);
}
