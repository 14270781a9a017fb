/*
 * Binds a DetailsBottomBean to a title text and a vertical image list. The constructor finds both
 * views and gives the list its LinearLayoutManager once. bindViewData splits the bean's image
 * string and hands the pieces to a new adapter.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class DetailsBottomHolder extends BaseViewHolder {
    private RecyclerView recyclerView;
    private GoodsDetailsBottomAdapter adapter;
    private TextView tvTittle;

    public DetailsBottomHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recy_goodsdetails_bottom);
        tvTittle = itemView.findViewById(R.id.tv_goodsdetails_bottomtittle);
        // Makes the title able to take focus while the screen is in touch mode, then gives it
        // focus.
        tvTittle.setFocusableInTouchMode(true);
        tvTittle.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindViewData(Object data) {
        DetailsBottomBean bean = (DetailsBottomBean) data;
        // For example, "a.jpg@@b.jpg" gives two entries, and a string without "@@" gives one entry
        // holding the whole string.
        String[] strings = bean.getImgList().split("@@");
        List<String> stringList = Arrays.asList(strings);
        tvTittle.setText("商品详情"+"\n\n"+bean.getGoodsDescribe());
        // A new adapter is made on each bind, so a recycled holder shows only the current bean's
        // images.
        adapter = new GoodsDetailsBottomAdapter(stringList, itemView.getContext());
        recyclerView.setAdapter(adapter);
    }
}
