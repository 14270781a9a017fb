/*
 * Lists account entries from AccoundDetailsBean in item_myaccount_list cells, showing each row's
 * operation name, its time and a signed, coloured amount.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.AccoundDetailsBean;

public class MyAccountListAdapter extends ListBaseAdapter<AccoundDetailsBean.DataBean.RowsBean> {
    public MyAccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myaccount_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AccoundDetailsBean.DataBean.RowsBean rowsBean=mDataList.get(position);
        TextView tvType= holder.getView(R.id.tv_accountdetails_type);
        TextView tvTime= holder.getView(R.id.tv_accountdetails_time);
        TextView tvMoney= holder.getView(R.id.tv_accountdetails_money);

        tvType.setText(rowsBean.getOperateTypeName());
        tvTime.setText(rowsBean.getOperateTime());
        // Operation type 1 is shown as an outflow with a minus sign and a fixed red colour, so a
        // balance of 20 shows as "-20"; any other type gets a plus sign and the green_textcolor
        // resource, as "+20".
        if (rowsBean.getOperateTypeId()==1){
            tvMoney.setText("-"+rowsBean.getOperateBalance());
            tvMoney.setTextColor(Color.parseColor("#ff1919"));
        }else {
            tvMoney.setText("+"+rowsBean.getOperateBalance());
            // Both branches set both the text and the colour, so a recycled holder never keeps the
            // previous row's sign or colour.
            tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.green_textcolor));
        }

    }
}
