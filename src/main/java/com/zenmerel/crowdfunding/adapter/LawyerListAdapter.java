/*
 * Fills each lawyer row with a circular portrait, a name, a fixed price placeholder, years in
 * practice and the law office name. The years and office labels use StringUtils.setForgColor to
 * tint the value after each label. Their start offsets, 5 and 8, match the lengths of the labels
 * including the colon.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.LawyerBean;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * 律师列表
 */
public class LawyerListAdapter extends ListBaseAdapter<LawyerBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;
    public LawyerListAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lawyer_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LawyerBean.DataBean.RowsBean item = mDataList.get(position);
        CircleImageView lawyIcon = holder.getView(R.id.img_lawyerlist_head);
        TextView tvLawyName = holder.getView(R.id.tv_lawyerlist_name);
        TextView tvLawyPrice = holder.getView(R.id.tv_lawyerlist_post);
        TextView tvLawyYears = holder.getView(R.id.tv_lawyerlist_years);
        TextView tvLawyOffice = holder.getView(R.id.tv_lawyerlist_shiwusuo);

        imageLoader.displayCircle(lawyIcon,item.getLawerLogo());
        tvLawyName.setText(item.getLawyerName());
        // The price text is the constant "¥未知" for every row; no field of the item is read for it.
        tvLawyPrice.setText("\u00a5未知");

        String lawyYears = "执业年数: "+item.getLawerYear()+"年";
        // "执业年数" is four characters plus a colon, so index 5 begins the colored part. Ten years
        // gives "执业年数: 10年", length 9, and the range 5 to 9.
        SpannableString spanYears = StringUtils.setForgColor(lawyYears, 5, lawyYears.length(), ContextCompat.getColor(mContext,R.color.green_textcolor));
        tvLawyYears.setText(spanYears);

        String lawyOffice = "所在律师事务所: "+item.getLawerOfficeName();
        // "所在律师事务所" is seven characters plus the colon, so the offset is 8 rather than 5; the
        // office name after it takes the classfy_textcolor color.
        SpannableString spanOffice = StringUtils.setForgColor(lawyOffice, 8, lawyOffice.length(), ContextCompat.getColor(mContext,R.color.classfy_textcolor));
        tvLawyOffice.setText(spanOffice);
    }
}
