/*
 * Shows a mixed list of lawyer rows, choosing one of three layouts from each row's item type. Type
 * 0 is a booked row with booking date, years and office, type 1 is a heading row, and type 2 is a
 * plain lawyer row. The constructor registers the type-to-layout mapping, and onBindItemHolder
 * then dispatches on the same type values, so the two must stay in step. Labels are built as
 * "label: value" strings and passed to StringUtils.setForgColor with a start index just past the
 * label, so only the value part is given the color.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.LawyerMultiBean;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * Each row's getItemType() must be 0, 1 or 2. Any other value matches no case, and that row's
 * views are left unbound.
 */
public class AlreadyAppointAdapter extends BaseMultiAdapter<LawyerMultiBean.DataBean.RowsBean>{

    private GlideImageLoader imageLoader=null;

    public AlreadyAppointAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
        this.addItemType(0, R.layout.item_lawyer_yuyue_list);    //已预约
        this.addItemType(1, R.layout.item_haveyueding_head);    //时间
        this.addItemType(2, R.layout.item_lawyer_list);         //没有预约的
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LawyerMultiBean.DataBean.RowsBean item = getDataList().get(position);
        // Dispatch uses the same numbers passed to addItemType in the constructor. Adding a new
        // type means updating both places.
        switch (item.getItemType()) {
            case 0:
                bindAlready(holder,item);
                break;
            case 1:
                bindTimeHead(holder,item);
                break;
            case 2:
                bindContent(holder,item);
                break;
        }
    }

    private void bindAlready(SuperViewHolder holder, LawyerMultiBean.DataBean.RowsBean bean) {
        CircleImageView imgHead=holder.getView(R.id.img_subscribelawyer_head);
        TextView tvName=holder.getView(R.id.tv_subscribelawyer_name);
        TextView tvYuyueTime=holder.getView(R.id.tv_subscribelawyer_yuyuetime);
        TextView tvYears=holder.getView(R.id.tv_subscribelawyer_years);
        TextView tvOffice=holder.getView(R.id.tv_subscribelawyer_office);

        imageLoader.displayCircle(imgHead,bean.getLawerLogo());
        tvName.setText(bean.getLawyerName());
        // Keeps only the first ten characters of the creation time, e.g. a value that starts with
        // a yyyy-MM-dd part keeps just that part. This requires the string to be at least ten
        // characters long.
        String sYuyueTime="预约时间: "+bean.getCreatTime().substring(0,10);
        // "预约时间: " is six characters, so start index 5 is the space after the colon. The colored
        // range therefore covers the date but not the label.
        SpannableString spannableYuyue= StringUtils.setForgColor(sYuyueTime,5,sYuyueTime.length(),ContextCompat.getColor(mContext,R.color.green_textcolor));
        tvYuyueTime.setText(spannableYuyue);
        String sYears="执业年数: "+bean.getLawerYear()+"年";
        SpannableString spannableYears= StringUtils.setForgColor(sYears,5,sYears.length(),ContextCompat.getColor(mContext,R.color.green_textcolor));
        tvYears.setText(spannableYears);
        String sOffice="所在律师事务所: "+bean.getLawerOfficeName();
        // "所在律师事务所: " is nine characters, so index 8 is the space after the colon. It plays the
        // same role as index 5 in the shorter labels.
        SpannableString spannableOffice= StringUtils.setForgColor(sOffice,8,sOffice.length(),ContextCompat.getColor(mContext,R.color.classfy_textcolor));
        tvOffice.setText(spannableOffice);
    }

    /**
     * Heading rows get no data, so their layout shows whatever it was inflated with.
     */
    private void bindTimeHead(SuperViewHolder holder, LawyerMultiBean.DataBean.RowsBean item) {

    }

    /**
     * Binds the unbooked-lawyer layout, which uses its own view ids but the same color-span scheme
     * for years and office.
     */
    private void bindContent(SuperViewHolder holder, LawyerMultiBean.DataBean.RowsBean bean) {
        CircleImageView imgHead=holder.getView(R.id.img_lawyerlist_head);
        TextView tvName=holder.getView(R.id.tv_lawyerlist_name);
        TextView tvPost=holder.getView(R.id.tv_lawyerlist_post);
        TextView tvYears=holder.getView(R.id.tv_lawyerlist_years);
        TextView tvShiwusuo=holder.getView(R.id.tv_lawyerlist_shiwusuo);

        imageLoader.displayCircle(imgHead,bean.getLawerLogo());
        tvName.setText(bean.getLawyerName());
        tvPost.setText("¥006");
        String sYears="执业年数: "+bean.getLawerYear()+"年";
        SpannableString spannableYears= StringUtils.setForgColor(sYears,5,sYears.length(),ContextCompat.getColor(mContext,R.color.green_textcolor));
        tvYears.setText(spannableYears);
        String sOffice="所在律师事务所: "+bean.getLawerOfficeName();
        SpannableString spannableOffice= StringUtils.setForgColor(sOffice,8,sOffice.length(),ContextCompat.getColor(mContext,R.color.classfy_textcolor));
        tvShiwusuo.setText(spannableOffice);
    }
}
