/*
 * Lists the user's reports: each row shows the reported raise's image, title and remaining days
 * next to the report description and the report time.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.MyReportListBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class MyReportListAdapter extends ListBaseAdapter<MyReportListBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;

    public MyReportListAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myreport_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyReportListBean.DataBean.RowsBean dataBean=mDataList.get(position);
        RoundImageView imageView= holder.getView(R.id.img_myreportitem);
        TextView tvTittle= holder.getView(R.id.tv_myreportitem_tittle);
        TextView tvRemainday= holder.getView(R.id.tv_myreportitem_remainday);
        TextView tvDesc= holder.getView(R.id.tv_myreportitem_desc);
        TextView tvSubtime= holder.getView(R.id.tv_myreportitem_subtime);

        imageLoader.displayRound(dataBean.getCrowdImg(),imageView);
        tvTittle.setText(dataBean.getCrowdTitle());

        // The remaining-days prefix has 5 characters before the space, so the range 5..length
        // passed to setForgColor covers the space, the number and the day unit. For 12 days the
        // string has 9 characters and the range is 5..9.
        String sDays="剩余天数:"+" "+dataBean.getCrowdSurpDay()+"天";
        SpannableString daysSpan= StringUtils.setForgColor(sDays,5,sDays.length(), ContextCompat.getColor(mContext,R.color.green));
        tvRemainday.setText(daysSpan);

        tvDesc.setText(dataBean.getReportDesc());

        // The report time follows its label directly, with no space and no colour span, unlike the
        // days line.
        tvSubtime.setText("举报时间："+dataBean.getReportTime());
    }
}
