/*
 * Binds a user's saved fundraising items into a multi-type list. Item types 1 and 2 are registered
 * with the same layout, and both are bound by the same method. Each row shows a rounded logo,
 * title, details and a type tag, plus two labels whose values are colored: the funding target in
 * red and the remaining days in green. A cancel button on each row reports its position to an
 * optional listener. The image loader is created once in the constructor and reused for every row.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.MineFavoriteBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 *
 * 我的收藏之夫救
 */
public class CollectAdapter extends BaseMultiAdapter<MineFavoriteBean.DataBean.RowsBean> {

    private OnCancelFavoriteRaise onCancelFavoriteRaise;
    private GlideImageLoader imageLoader = null;
    public CollectAdapter(Context context) {
        super(context);
        // These type ids must match what each row's getItemType returns; the switch in
        // onBindItemHolder binds nothing for any other value.
        addItemType(1, R.layout.item_freedmo_raise_collect);
        addItemType(2,R.layout.item_freedmo_raise_collect);

        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MineFavoriteBean.DataBean.RowsBean item = getDataList().get(position);
        // Both branches call bindFreeItem, so rows of type 1 and type 2 look the same.
        switch (item.getItemType()){
            case 1:
                bindFreeItem(holder,item,position);
                break;
            case 2:
                bindFreeItem(holder,item,position);
                break;
        }
    }

    /**
     * Fills the other favorite layout: it loads the logo through displayTopTound, sets the title,
     * and wires that layout's cancel button to the same cancelRaise callback.
     */
    private void bindHuzhuItem(SuperViewHolder holder, MineFavoriteBean.DataBean.RowsBean item, final int posi) {
        ImageView imgHead = holder.getView(R.id.img_favorite_helpraise);
        TextView tvTittle = holder.getView(R.id.tv_favorite_helpraise_tittle);
        TextView btnCancle = holder.getView(R.id.btn_favorite_helpraise_cancel);
        imageLoader.displayTopTound(imgHead,item.getLogoOne());
        tvTittle.setText(item.getTitle());

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelFavoriteRaise != null){
                    onCancelFavoriteRaise.cancelRaise(posi);
                }
            }
        });
    }

    private void bindFreeItem(SuperViewHolder holder, MineFavoriteBean.DataBean.RowsBean item,final int posi) {
        RoundImageView imgHead = holder.getView(R.id.img_favorite_freedomraise);
        TextView tvTittle = holder.getView(R.id.tv_favorite_freedomraise_tittle);
        TextView tvDesc = holder.getView(R.id.tv_favorite_freedomraise_desc);
        TextView tvTarget = holder.getView(R.id.tv_favorite_freedomraise_target);
        TextView tvType = holder.getView(R.id.tv_favorite_freedomraise_type);
        TextView tvRemainday = holder.getView(R.id.tv_favorite_freedomraise_remainday);
        TextView btnCancle = holder.getView(R.id.btn_favorite_freedomraise_cancel);

        imageLoader.displayRound(item.getLogoOne(),imgHead);
        tvTittle.setText(item.getTitle());
        tvDesc.setText(item.getDetails());
        // The type name is wrapped in hash marks, so a type named X displays as "#X#".
        tvType.setText("#" + item.getTypeName() + "#");
        String money = "筹资目标: "+item.getMoney()+"元";
        // Coloring starts at index 5, just past the four-character label and its colon, so the
        // space, the amount and "元" are tinted. For a target of 1000, "筹资目标: 1000元" has length 11,
        // and the range 5 to 11 is passed.
        SpannableString moneySpan = StringUtils.setForgColor(money, 5,money.length(), ContextCompat.getColor(mContext,R.color.fuzhu_red));
        tvTarget.setText(moneySpan);
        // The label here is also four characters plus a colon, so the same start index 5 tints the
        // day count and "天" green.
        String day = "剩余天数: "+item.getSurplusDay()+"天";
        SpannableString daySpan = StringUtils.setForgColor(day, 5, day.length(),  ContextCompat.getColor(mContext,R.color.green));
        tvRemainday.setText(daySpan);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a listener is set; the position is the one captured when this
                // row was bound.
                if (onCancelFavoriteRaise != null){
                    onCancelFavoriteRaise.cancelRaise(posi);
                }
            }
        });
    }


    /** 取消收藏接口 */
    public interface OnCancelFavoriteRaise{
        /**
         * Called with the adapter position of the row whose cancel button was tapped.
         */
        void cancelRaise(int posi);
    }
    public void setOnCancelFavoriteRaise(OnCancelFavoriteRaise onCancelFavoriteRaise) {
        this.onCancelFavoriteRaise = onCancelFavoriteRaise;
    }
}
