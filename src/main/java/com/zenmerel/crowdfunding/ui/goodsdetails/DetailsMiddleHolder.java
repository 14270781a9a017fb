/*
 * Shows the review section of the goods details list. The constructor looks up the count line,
 * reviewer row, review text and all-reviews button once, and bindViewData fills them from a
 * DetailsMiddleBean. When the bean's flag is 0, the count reads zero and the reviewer row and text
 * are hidden. Otherwise they are shown and filled, and the avatar is loaded as a circle through
 * the Glide loader. The button opens AllGoodsEvaluateActivity and passes the goods id in a Bundle.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;
import com.zenmerel.crowdfunding.ui.AllGoodsEvaluateActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class DetailsMiddleHolder extends BaseViewHolder {
    private TextView btnAllEvaluate;
    private GlideImageLoader imageLoader;
    private CircleImageView imageView;
    private TextView tvNum;
    private TextView tvNick;
    private TextView tvCommen;
    private LinearLayout llUserContainer;

    public DetailsMiddleHolder(View itemView) {
        super(itemView);
        imageLoader = new GlideImageLoader(itemView.getContext());
        btnAllEvaluate = itemView.findViewById(R.id.btn_goodsdetails_allevaluate);
        imageView = itemView.findViewById(R.id.img_goodsdetails_allevaluate_head);
        tvNum = itemView.findViewById(R.id.tv_goodsdetails_allevaluate_num);
        tvNick = itemView.findViewById(R.id.tv_goodsdetails_allevaluate_nick);
        tvCommen = itemView.findViewById(R.id.tv_goodsdetails_allevaluate_commen);
        llUserContainer = itemView.findViewById(R.id.ll_user_container);
    }

    @Override
    public void bindViewData(Object data) {
        final DetailsMiddleBean bean = (DetailsMiddleBean) data;
        // Visibility is set in both branches because a recycled holder may still be showing the
        // previous bean's state.
        if (bean.getIsHaveData() == 0) {
            tvNum.setText("产品评价" + "(0)");
            llUserContainer.setVisibility(View.GONE);
            tvCommen.setVisibility(View.GONE);
        } else {
            tvNum.setText("产品评价" + "(" + bean.getAllCount() + ")");
            llUserContainer.setVisibility(View.VISIBLE);
            tvCommen.setVisibility(View.VISIBLE);
            tvNick.setText(bean.getUserNick());
            tvCommen.setText(bean.getUserContent());
            imageLoader.displayCircle(imageView, bean.getUrlHead());
        }
        btnAllEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id goes under the key "procudtid", and the opened activity has to read it
                // with this exact spelling.
                bundle.putInt("procudtid",bean.getGoodsId());
                ActivityUtils.startActivity(bundle,AllGoodsEvaluateActivity.class);
            }
        });

    }


}
