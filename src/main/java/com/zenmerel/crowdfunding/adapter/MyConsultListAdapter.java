/*
 * Shows a user's past consultations with time, question, category and a reply-state button, and
 * reveals the reply text only for answered items. A tap on the state button hands the row's bean
 * to an optional OnStateClickListener.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.HistoryConsultBean;

public class MyConsultListAdapter extends ListBaseAdapter<HistoryConsultBean.DataBean> {


    public MyConsultListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myconsult_history;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final HistoryConsultBean.DataBean dataBean=getDataList().get(position);
        TextView tvTime= holder.getView(R.id.tv_historyconsult_time);
        TextView btnState= holder.getView(R.id.btn_historyconsult_state);
        TextView tvQuestion= holder.getView(R.id.tv_historyconsult_question);
        TextView tvClassify= holder.getView(R.id.tv_historyconsult_classify);
        TextView tvSubtime= holder.getView(R.id.tv_historyconsult_subtime);

        TextView tv_hui = holder.getView(R.id.tv_hui);
        RelativeLayout rl_huifu= holder.getView(R.id.rl_huifu);
        TextView tv_huifu= holder.getView(R.id.tv_huifu);

        // Both the header time and the submit time show getCreateTime.
        tvTime.setText(dataBean.getCreateTime());
        tvQuestion.setText(dataBean.getEvaluateDetail());
        tvClassify.setText(dataBean.getEvalTypeName());
        tvSubtime.setText(dataBean.getCreateTime());
        // isBack 1 selects the answered style: classfy_textcolor text on the light gray round
        // background, with the tv_hui label and the rl_huifu block made visible and filled with
        // backDetail. Any other value selects the green round style and hides both.
        if (dataBean.getIsBack()==1){
            btnState.setText("已回复");
            btnState.setTextColor(ContextCompat.getColor(mContext,R.color.classfy_textcolor));
            btnState.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_light_gray_round));

            tv_hui.setVisibility(View.VISIBLE);
            rl_huifu.setVisibility(View.VISIBLE);
            tv_huifu.setText(dataBean.getBackDetail());
        }else {
            btnState.setText("未回复");
            btnState.setTextColor(ContextCompat.getColor(mContext,R.color.white_textcolor));
            btnState.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_green_round));

            // Hiding here matters because holders are recycled: a holder last bound to a row with
            // a reply would otherwise keep showing that reply.
            tv_hui.setVisibility(View.GONE);
            rl_huifu.setVisibility(View.GONE);
        }

        btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setOnStateClickListener has been called; the bean passed
                // on is the one captured when this holder was bound.
                if (onStateClickListener!=null){
                    onStateClickListener.clickState(dataBean);
                }
            }
        });
    }

    private OnStateClickListener onStateClickListener;
    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }

    public interface OnStateClickListener{
        void clickState(HistoryConsultBean.DataBean dataBean);
    }
}
