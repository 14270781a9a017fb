/*
 * Maps each of the four store index beans to a layout resource ID, and maps that ID back to the
 * matching view holder. The layout ID also serves as the view type. A bean's type() returns the
 * ID, and createViewHolder receives the same value and builds the holder for it. Both directions
 * must stay in step: adding a bean means a new constant, a type overload and a switch case.
 */
package com.zenmerel.crowdfunding.mulittype.factory;

import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.bean.BannerBean;
import com.zenmerel.crowdfunding.mulittype.bean.ClissifyBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdGoodsBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdStoreBean;
import com.zenmerel.crowdfunding.mulittype.viewholder.BannerViewHolder;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;
import com.zenmerel.crowdfunding.mulittype.viewholder.ClissifyViewHolder;
import com.zenmerel.crowdfunding.mulittype.viewholder.RecomdGoodsViewHolder;
import com.zenmerel.crowdfunding.mulittype.viewholder.RecomdStoreViewHolder;

public class ItemTypeFactory implements TypeFactory {
    /**
     * These layout IDs double as view types, so each one must differ from the others. Distinct
     * layout resources give distinct IDs.
     */
    public static final int BANNER = R.layout.item_shopindex_banner;
    public static final int CLASSIFY = R.layout.item_shopindex_classify1;
    public static final int RECOMDSTORE = R.layout.item_shopindex_recomdstore;
    public static final int RECOMDGOODS = R.layout.item_shopindex_recomdgoods;
    @Override
    public int type(BannerBean bannerBean) {
        // Every banner bean maps to the same layout, whatever its contents.
        return BANNER;
    }
    @Override
    public int type(ClissifyBean clissifyBean) {
        return CLASSIFY;
    }
    @Override
    public int type(RecomdGoodsBean recomdGoodsBean) {
        return RECOMDGOODS;
    }
    @Override
    public int type(RecomdStoreBean recomdStoreBean) {
        return RECOMDSTORE;
    }
    @Override
    public BaseViewHolder createViewHolder(int type, View view) {
        // Stays null when no case matches.
        BaseViewHolder holder = null;
        // Each case must match a constant that a type() overload returns, or that row gets no
        // holder.
        switch (type) {
            case BANNER:
                holder = new BannerViewHolder(view);
                break;
            case CLASSIFY:
                holder = new ClissifyViewHolder(view);
                break;
            case RECOMDGOODS:
                holder = new RecomdGoodsViewHolder(view);
                break;
            case RECOMDSTORE:
                holder = new RecomdStoreViewHolder(view);
                break;
        }
        // Any type other than the four constants reaches this point unchanged, so the method
        // returns null.
        return holder ;
    }
}
