/*
 * Shows the user's own mutual-help raises in item_myraise_mutualhelp cells. Each cell gets the
 * first logo through the loader's displayTopTound, plus title, city name and submit time as plain
 * text.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class MyHelpRaiseAdapter extends ListBaseAdapter<AllRaiseBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;

    public MyHelpRaiseAdapter(Context context) {
        super(context);
        // One loader, made from the constructor's context, serves every bind of this adapter.
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myraise_mutualhelp;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AllRaiseBean.DataBean.RowsBean dataBean=mDataList.get(position);
        ImageView imgView= holder.getView(R.id.img_myhelpraise);
        TextView tvTittle= holder.getView(R.id.tv_myhelpraise_tittle);
        TextView tvSubtime= holder.getView(R.id.tv_myhelpraise_subtime);
        TextView tvCity= holder.getView(R.id.tv_myhelpraise_city);

        imageLoader.displayTopTound(imgView,dataBean.getLogoOne());
        tvTittle.setText(dataBean.getTitle());
        tvCity.setText(dataBean.getCityName());
        // The submit time is shown as given, without the labelled, coloured prefix used by
        // MyFreeRaiseAdapter.
        tvSubtime.setText(dataBean.getSubmitTime());
    }
}
