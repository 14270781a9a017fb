/*
 * Binds rows of followed shops into the item_shop_recomdstore layout and exposes a cancel button
 * on each row. Clicking cancel does not change the list itself. It only reports the row position
 * to an OnAttentionCancelListener, which the owner registers through the setter and which must
 * then act on the data and refresh. The shop image is loaded with rounded corners by the adapter's
 * own Glide loader.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.MyAttentShopBean;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class AttentionStoreAdapter extends ListBaseAdapter<MyAttentShopBean.DataBean>{

    private GlideImageLoader imageLoader;
    private OnAttentionCancelListener onAttentionCancelListener;
    public AttentionStoreAdapter(Context context) {
        super(context);
        imageLoader=new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_recomdstore;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        MyAttentShopBean.DataBean bean = mDataList.get(position);
        RoundImageView imgHead=holder.getView(R.id.img_shop_recomdstore);
        TextView tvStoreName=holder.getView(R.id.tv_shop_recomdstore_name);
        TextView tvStoreServe=holder.getView(R.id.tv_shop_recomdstore_active);
        TextView tvStoreType=holder.getView(R.id.tv_shop_recomdstore_clissify);
        TextView tvStoreSales=holder.getView(R.id.tv_shop_recomdstore_sales);
        TextView btnCancel=holder.getView(R.id.btn_shop_recomdstore_cancel);

        // Visibility is set on every bind, so the cancel button is always shown in this list
        // whatever the layout's default is.
        btnCancel.setVisibility(View.VISIBLE);

        // displayRound takes the URL first and the view second, the reverse order of
        // displayCircle.
        imageLoader.displayRound(bean.getBusinessImg(),imgHead);
        tvStoreName.setText(bean.getBusinessName());
        tvStoreServe.setText(bean.getBusinessServer());
        tvStoreType.setText(bean.getOperateTypeName());
        // For example, a sale count of 12 gives "月销12单".
        tvStoreSales.setText("月销"+bean.getSaleNum()+"单");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. A listener must be registered before
                // any cancel tap, since it is called without a null check.
                onAttentionCancelListener.cancelAttente(position);
            }
        });
    }

    public void setOnAttentionCancelListener(OnAttentionCancelListener onAttentionCancelListener) {
        this.onAttentionCancelListener = onAttentionCancelListener;
    }

    /**
     * Implemented by the list's owner to handle removing a followed shop at the given position.
     */
    public interface OnAttentionCancelListener{
        void cancelAttente(int position);
    }
}
