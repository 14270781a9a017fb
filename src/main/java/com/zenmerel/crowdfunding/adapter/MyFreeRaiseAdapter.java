/*
 * Shows the user's own free raises: rounded first logo, title, details, city, the type wrapped in
 * # marks, target amount, submit time and a status line. The amount, submit time and
 * remaining-days texts are each built as a fixed prefix plus a value. Each is passed to
 * StringUtils.setForgColor with a colour resource and a start index of 5.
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

public class MyFreeRaiseAdapter extends ListBaseAdapter<AllRaiseBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;
    public MyFreeRaiseAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myraise_free;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AllRaiseBean.DataBean.RowsBean dataBean=mDataList.get(position);
        RoundImageView imgView= holder.getView(R.id.img_myfreeraise);
        TextView tvTittle= holder.getView(R.id.tv_myfreeraise_tittle);
        TextView tvDesc= holder.getView(R.id.tv_myfreeraise_desc);
        TextView tvType= holder.getView(R.id.tv_myfreeraise_type);
        TextView tvMoney= holder.getView(R.id.tv_myfreeraise_target);
        TextView tvRemainDays= holder.getView(R.id.tv_myfreeraise_remainday);
        TextView tvSubtime= holder.getView(R.id.tv_myfreeraise_submitdate);
        TextView tvCity= holder.getView(R.id.tv_myfreeraise_city);

        imageLoader.displayRound(dataBean.getLogoOne(),imgView);
        tvTittle.setText(dataBean.getTitle());
        tvDesc.setText(dataBean.getDetails());
        tvCity.setText(dataBean.getCityName());

        tvType.setText("#"+dataBean.getTypeName()+"#");
        String sMoney="筹资目标:"+" "+dataBean.getMoney()+"元";
        // Start index 5 is the length of the prefix before the space, so the range 5..length spans
        // the space, the amount and the trailing unit. For money 500 the string has 10 characters
        // and the range is 5..10.
        SpannableString moneySpan= StringUtils.setForgColor(sMoney,5,sMoney.length(), ContextCompat.getColor(mContext,R.color.fuzhu_red));
        tvMoney.setText(moneySpan);
        String sSubmit="提交时间:"+" "+dataBean.getSubmitTime();
        // Same prefix length and range as the amount line, but with the green resource instead of
        // fuzhu_red.
        SpannableString submitSpan= StringUtils.setForgColor(sSubmit,5,sSubmit.length(), ContextCompat.getColor(mContext,R.color.green));
        tvSubtime.setText(submitSpan);

        // Status is compared as a string: "0" and "2" set fixed labels, and "1" shows the
        // remaining days built like the amount line. Any other value leaves the text as it was.
        switch (dataBean.getStatus()){
            case "0":
                tvRemainDays.setText("正在审核中");
                break;
            case "1":
                String sDays="剩余天数:"+" "+dataBean.getSurplusDay()+"天";
                SpannableString daysSpan= StringUtils.setForgColor(sDays,5,sDays.length(), ContextCompat.getColor(mContext,R.color.green));
                tvRemainDays.setText(daysSpan);
                break;
            case "2":
                tvRemainDays.setText("已拒绝");
                break;
        }
    }
}
