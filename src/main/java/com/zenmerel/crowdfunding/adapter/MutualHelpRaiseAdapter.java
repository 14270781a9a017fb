/*
 * Shows raise rows from AllRaiseBean in item_mutualhelp cells; ListBaseAdapter holds mDataList and
 * calls onBindItemHolder once per row. Each bind puts the row's first logo into the image view
 * through a Glide-based loader and its title into the text view.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class MutualHelpRaiseAdapter extends ListBaseAdapter<AllRaiseBean.DataBean.RowsBean> {

    private GlideImageLoader imageLoader;

    public MutualHelpRaiseAdapter(Context context) {
        super(context);
        // Built once from the constructor's context and reused by every bind of this adapter.
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mutualhelp;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AllRaiseBean.DataBean.RowsBean rowsBean=mDataList.get(position);
        ImageView imageView= holder.getView(R.id.img_mutualhelp);
        TextView tvContent= holder.getView(R.id.tv_mutualhelp);

        imageLoader.displayTopTound(imageView,rowsBean.getLogoOne());
        tvContent.setText(rowsBean.getTitle());
    }
}
