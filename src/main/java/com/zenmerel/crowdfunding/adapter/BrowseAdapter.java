/*
 * Binds browsing-history rows into a multi-type list. Both registered types, 1 and 2, use the same
 * item_freedmo_raise layout and the same binder. The binder fills the rounded cover image, title,
 * details and a "#type#" tag. It also builds two "label: value" strings whose value part, from
 * index 5 after the label, is colored red for the target money and green for the remaining days.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.MineBrowseBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * Rows are keyed by getCarcrowdfundType(). Only values 1 and 2 are bound, and a row with any other
 * value keeps unbound views.
 */
public class BrowseAdapter extends BaseMultiAdapter<MineBrowseBean.DataBean.RowsBean>{

    private GlideImageLoader imageLoader;

    public BrowseAdapter(Context context) {
        super(context);
        this.addItemType(1, R.layout.item_freedmo_raise);
        this.addItemType(2, R.layout.item_freedmo_raise);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MineBrowseBean.DataBean.RowsBean item = getDataList().get(position);
        // The switch value must match a type registered with addItemType in the constructor, which
        // here are 1 and 2.
        switch (item.getCarcrowdfundType()) {
            case 1:
                bindFreeItem(holder,item);
                break;
            case 2:
                bindFreeItem(holder,item);
                break;
        }
    }

    //当前未被调用
    private void bindHuzhuItem(SuperViewHolder holder, MineBrowseBean.DataBean.RowsBean item) {
        ImageView imgResouer=holder.getView(R.id.img_mutualhelp);
        TextView tvTittle=holder.getView(R.id.tv_mutualhelp);
        // Loads the image with only its top corners rounded.
        imageLoader.displayTopTound(imgResouer,item.getLogoOne());
        tvTittle.setText(item.getTitle());
    }

    //类型1和类型2共用此绑定
    private void bindFreeItem(SuperViewHolder holder, MineBrowseBean.DataBean.RowsBean bean) {
        RoundImageView imgResouer=holder.getView(R.id.img_freedomraise);
        TextView tvMoney=holder.getView(R.id.tv_freedomraise_targetmoney);
        TextView tvDays=holder.getView(R.id.tv_freedomraise_remainday);
        TextView tvTittle=holder.getView(R.id.tv_freedomraise_tittle);
        TextView tvDesc=holder.getView(R.id.tv_freedomraise_describe);
        TextView tvType=holder.getView(R.id.tv_freedomraise_raisetype);


        imageLoader.displayRound(bean.getLogoOne(),imgResouer);
        tvTittle.setText(bean.getTitle());
        tvDesc.setText(bean.getDetails());
        // For example, a type name of X is shown as "#X#".
        tvType.setText("#"+bean.getTypeName()+"#");
        String sMoney="筹资目标: "+bean.getMoney()+"元";
        SpannableString moneySpan= StringUtils.setForgColor(sMoney,5,sMoney.length(),ContextCompat.getColor(mContext,R.color.fuzhu_red));
        tvMoney.setText(moneySpan);
        // For example, a surplus day count of 3 gives "剩余天数: 3天", and the coloring starts at index
        // 5, the space after the colon.
        String sDays="剩余天数: "+bean.getSurplusDay()+"天";
        SpannableString daysSpan=StringUtils.setForgColor(sDays,5,sDays.length(),ContextCompat.getColor(mContext,R.color.green));
        tvDays.setText(daysSpan);
    }
}
