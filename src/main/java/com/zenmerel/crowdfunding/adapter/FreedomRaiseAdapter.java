/*
 * Binds each fundraising campaign into a read-only row: rounded logo, title, details, a "#type#"
 * tag, the funding target and the days remaining. The two numeric labels are built as strings and
 * passed to StringUtils.setForgColor with a start index of 5. The label text keeps its normal
 * color, and the value part takes the red or green color resource. No click handling lives here;
 * the data list comes from the base adapter.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * 发现  自由筹适配器
 */
public class FreedomRaiseAdapter extends ListBaseAdapter<AllRaiseBean.DataBean.RowsBean> {
    private GlideImageLoader imageLoader;
    public FreedomRaiseAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_freedmo_raise;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AllRaiseBean.DataBean.RowsBean item = mDataList.get(position);
        RoundImageView img = holder.getView(R.id.img_freedomraise);
        TextView targetMoney = holder.getView(R.id.tv_freedomraise_targetmoney);
        TextView remaindays = holder.getView(R.id.tv_freedomraise_remainday);
        TextView tittle = holder.getView(R.id.tv_freedomraise_tittle);
        TextView describe = holder.getView(R.id.tv_freedomraise_describe);
        TextView type = holder.getView(R.id.tv_freedomraise_raisetype);
        imageLoader.displayRound(item.getLogoOne(),img);
        tittle.setText(item.getTitle());
        describe.setText(item.getDetails());
        type.setText("#"+item.getTypeName()+"#");
        // "筹资目标" and its colon fill indices 0 to 4, so index 5 starts the colored part. A target
        // of 500 gives "筹资目标: 500元", length 10, and the range 5 to 10.
        String money = "筹资目标: "+item.getMoney()+"元";
        SpannableString moneySpan = StringUtils.setForgColor(money, 5,money.length(), ContextCompat.getColor(mContext,R.color.fuzhu_red));
        targetMoney.setText(moneySpan);
        // "剩余天数" is also four characters, so the same start index lines up. Seven days gives
        // "剩余天数: 7天", length 8, and the range 5 to 8.
        String day = "剩余天数: "+item.getSurplusDay()+"天";
        SpannableString daySpan = StringUtils.setForgColor(day, 5, day.length(),  ContextCompat.getColor(mContext,R.color.green));
        remaindays.setText(daySpan);
    }

}
