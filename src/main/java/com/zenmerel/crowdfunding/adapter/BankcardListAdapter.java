/*
 * Binds bank-card rows into the item_bankcard_list layout. Each row shows the card name, the
 * opening bank and a masked card number in which only the last four digits are visible.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BankListBean;

public class BankcardListAdapter extends ListBaseAdapter<BankListBean.DataBean> {

    public BankcardListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bankcard_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        BankListBean.DataBean bean = mDataList.get(position);

        TextView tvBankName=holder.getView(R.id.tv_cardlist_bankname);
        TextView tvCardNum=holder.getView(R.id.tv_cardlist_cardnum);
        TextView tv_cardlist_kahao=holder.getView(R.id.tv_cardlist_kahao);

        tvBankName.setText(bean.getCardName());
        // The card number must have at least four characters for this substring. For example,
        // "6222020202021234" has length 16, so substring(12,16) gives "1234".
        int iLen=bean.getCardNum().length();
        String last4Str=bean.getCardNum().substring(iLen-4,iLen);
        tvCardNum.setText("****    ****    ****    "+last4Str);
        tv_cardlist_kahao.setText(bean.getOpenBank());
    }
}
