/*
 * Shows a lawyer's services as a single-choice list and records the chosen service's id and price
 * for the host screen. The selection is held as a position, and binding the checked row copies its
 * id and price into the fields the getters return. A tap on a row's check image moves the
 * selection and refreshes both the old and the new row. The new row's rebind then updates the
 * stored id and price.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.LawyerDetailsBean;

/**
 * 律师详情 各律师服务 item
 */
public class LawyerDetailsAdapter extends ListBaseAdapter<LawyerDetailsBean.DataBean.LawyerServBean> {

    /**
     * Starts at 0, so the first service is checked by default once it is bound.
     */
    private int curCheckPosi; //当前选中
    private int oldCheckPosi;
    /**
     * Stays -1 until the checked row has been bound at least once.
     */
    private int serverId = -1;
    private String serverPrice;

    public LawyerDetailsAdapter(Context context) {
        super(context);
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerPrice() {
        return serverPrice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lawyerdetails_type;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LawyerDetailsBean.DataBean.LawyerServBean item = mDataList.get(position);
        TextView tvServer = holder.getView(R.id.tv_lawyerdetails_itme_server);
        TextView tvPrice = holder.getView(R.id.tv_lawyerdetails_itme_price);
        ImageView imgCheck = holder.getView(R.id.img_lawyerdetails_itme_type);

        tvPrice.setText("\u00a5"+item.getServPrice());
        tvServer.setText(item.getServName());

        // The stored id and price come from binding, not from the click, so getServerId reflects a
        // new selection only after notifyItemChanged has rebound that row.
        if (curCheckPosi == position){
            imgCheck.setImageResource(R.mipmap.icon_check);
            serverId = item.getServId();
            serverPrice = item.getServPrice();
        }else{
            imgCheck.setImageResource(R.mipmap.icon_uncheck);
        }

        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldCheckPosi = curCheckPosi;
                curCheckPosi = position;
                // Rebinds the previous row so it shows the unchecked icon; if the checked row is
                // tapped again, both calls target the same position.
                notifyItemChanged(oldCheckPosi);
                notifyItemChanged(position);
            }
        });
    }
}
