/*
 * Lists the saved bank cards, showing each as a savings card with its last four digits. A tap on a
 * row's delete button is reported by position to an optional listener.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BankListBean;

/**
 * 管理银行卡列表
 */
public class ManageBankcardAdapter extends ListBaseAdapter<BankListBean.DataBean> {
    private OnBankcardDeleteListener onBankcardDeleteListener;
    public ManageBankcardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_manage_bankcard;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        BankListBean.DataBean item = mDataList.get(position);
        TextView bankInfo = holder.getView(R.id.tv_manage_bankcard_info);
        TextView bankDelete = holder.getView(R.id.btn_manage_bankcard_delete);

        // Card numbers need at least four characters. substring from length-4 to length then gives
        // the last four, so a 16-digit number yields characters 12 to 15.
        int length = item.getCardNum().length();
        String lastBankNum = item.getCardNum().substring(length-4,length);
        bankInfo.setText("储蓄卡（尾号"+lastBankNum+"）");

        bankDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBankcardDeleteListener != null){
                    // Passes the position captured at bind time; what deletion means is up to the
                    // listener.
                    onBankcardDeleteListener.removeCard(position);
                }
            }
        });
    }

    public void setOnBankcardDeleteListener(OnBankcardDeleteListener onBankcardDeleteListener) {
        this.onBankcardDeleteListener = onBankcardDeleteListener;
    }

    public interface OnBankcardDeleteListener{
        /**
         * Receives the adapter position of the card whose delete button was tapped.
         */
        void removeCard(int posi);
    }
}
