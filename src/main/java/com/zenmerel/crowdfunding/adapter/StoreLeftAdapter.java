/*
 * Binds a list of category names and highlights one row, the one at curCheckPosi, with the white
 * background, drawing every other row gray. Tapping a different row moves the selection and asks
 * the adapter to redraw the old and new rows. It then reports that row's stId to the registered
 * OnStoreLeftRecyListener.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.ShopLeftBean;

public class StoreLeftAdapter extends ListBaseAdapter<ShopLeftBean.DataBean> {
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int curCheckPosi = 0;
    private StoreLeftAdapter.OnStoreLeftRecyListener onStoreLeftRecyListener;
    /**
     * Remembers the previously selected row only long enough to request its redraw.
     */
    private int oldCheckPosi = 0;

    public StoreLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_left;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ShopLeftBean.DataBean bean = mDataList.get(position);
        final TextView tvContent = holder.getView(R.id.tv_store_left);
        tvContent.setText(bean.getTypeName());
        if (curCheckPosi == position) {
            tvContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_bgcolor_white));
        } else {
            tvContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_bgcolor_gray));
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected does nothing and fires no callback.
                if (curCheckPosi != position) {
                    oldCheckPosi = curCheckPosi;
                    // notifyItemChanged only schedules a rebind, which runs after this handler
                    // returns, so both rows are redrawn with curCheckPosi already holding the new
                    // position; moving from 2 to 5 repaints row 5 white and row 2 gray.
                    notifyItemChanged(position);
                    curCheckPosi = position;
                    notifyItemChanged(oldCheckPosi);
                    // With no listener registered, the highlight still moves but no id is
                    // reported.
                    if (onStoreLeftRecyListener!=null){
                        onStoreLeftRecyListener.clidkLeft(bean.getStId());
                    }
                }
            }
        });
    }
    public interface OnStoreLeftRecyListener {
        void clidkLeft(int typeid);
    }
    public void setOnStoreLeftRecyListener(OnStoreLeftRecyListener onStoreLeftRecyListener) {
        this.onStoreLeftRecyListener = onStoreLeftRecyListener;
    }

}
