/*
 * Binds evaluation rows into the item_evaluate_list layout. The rows are avatar, user name,
 * creation time and comment text, plus an optional image grid. The grid is driven by the row's
 * showPic string: a non-empty value is split into URLs and handed to a new ShowImgAdapter, while a
 * null or empty value hides the grid entirely.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.EvaluateBean;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.Arrays;
import java.util.List;

public class AllEvaluateAdapter extends ListBaseAdapter<EvaluateBean.DataBean.RowsBean>{

    private GlideImageLoader imageLoader;
    public AllEvaluateAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_evaluate_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        EvaluateBean.DataBean.RowsBean bean = mDataList.get(position);
        CircleImageView imgHead=holder.getView(R.id.img_allevaluate_head);
        TextView tvPhone=holder.getView(R.id.tv_allevaluate_phone);
        TextView tvDate=holder.getView(R.id.img_allevaluate_date);
        TextView tvContent=holder.getView(R.id.img_allevaluate_content);
        MyGridLayout gridView=holder.getView(R.id.grid_all_evaluate);

        imageLoader.displayCircle(imgHead,bean.getUserPic());
        tvPhone.setText(bean.getUserName());
        tvDate.setText(bean.getCrtTime());
        tvContent.setText(bean.getComment());

        // Both branches must set visibility, because holders are reused; without the GONE branch,
        // a row with no pictures could show a grid left over from an earlier row.
        if(bean.getShowPic()!=null&&bean.getShowPic().length()!=0){
            gridView.setVisibility(View.VISIBLE);
            // The URLs are joined with "@@", so "a.jpg@@b.jpg" gives two entries. A value with no
            // separator gives a single entry.
            String[] picUrls=bean.getShowPic().split("@@");
            List<String> urlArrayList=Arrays.asList(picUrls);
            // A fresh adapter is built on every bind, so the grid always reflects this row's own
            // URL list.
            gridView.setAdapter(new ShowImgAdapter(mContext,urlArrayList));
        }else{
            gridView.setVisibility(View.GONE);
        }
    }

}
