/*
 * Binds each recommended-agent row from the shared data list into the item_recomd_agent_list
 * layout. For each position, the adapter looks up the row's views through the holder and sets the
 * head image, loaded as a circle by the Glide loader made in the constructor, and the nickname.
 * The time view gets a fixed string on every bind.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.RecomdListBean;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class AgentRecomdAdapter extends ListBaseAdapter<RecomdListBean.DataBean.RowsBean>{
    private GlideImageLoader imageLoader;
    public AgentRecomdAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recomd_agent_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RecomdListBean.DataBean.RowsBean bean =mDataList.get(position);
        CircleImageView imgHead=holder.getView(R.id.img_recomd_agent_item);
        TextView tvName=holder.getView(R.id.tv_recomd_agent_name);
        TextView tvTime=holder.getView(R.id.tv_recomd_agent_time);

        // displayCircle takes the view first and the URL second.
        imageLoader.displayCircle(imgHead,bean.getImageUrl());
        tvName.setText(bean.getNickName());
        tvTime.setText("缺乏");
    }
}
