/*
 * Lists account movements, choosing per row between a withdrawal display and an income display in
 * the same three views. Type 2 is a withdrawal: the amount from getDeposit with a minus sign in
 * red, and the deposit time. Every other type is income: the amount from getProfitb with a plus
 * sign in the green color resource, and the order time.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.MyIncomeBean;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

public class IncomeDetailsAdapter extends ListBaseAdapter<MyIncomeBean.DataBean.RowsBean> {
    private GlideImageLoader imageLoader;
    public IncomeDetailsAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myaccount_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyIncomeBean.DataBean.RowsBean item = mDataList.get(position);
        TextView tvType = holder.getView(R.id.tv_accountdetails_type);
        TextView tvTime = holder.getView(R.id.tv_accountdetails_time);
        TextView tvMoney = holder.getView(R.id.tv_accountdetails_money);

        // Both branches set the text color, because a recycled row would otherwise keep the
        // previous row's color.
        if (item.getType() == 2){
            tvType.setText("提现");
            tvMoney.setText("-"+item.getDeposit());
            tvMoney.setTextColor(Color.parseColor("#ff1919"));
            tvTime.setText(item.getDepositTime());
        }else{
            tvType.setText("收益");
            tvMoney.setText("+"+item.getProfitb());
            tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.green_textcolor));
            tvTime.setText(item.getOrderTime());
        }
    }


}
