/*
 * Shows the user's past feedback entries. Each row has a submit date and time, the question text,
 * and either the reply or a placeholder. The timestamp string is split on whitespace to fill the
 * separate date and time views, and the evaluation flag chooses between the reply and the
 * placeholder.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.HisFeedbackBean;

/**
 * 历史意见反馈内容Adapter
 */
public class HistoryFeedbackAdapter extends ListBaseAdapter<HisFeedbackBean.DataBean> {

    public HistoryFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_historyfeedback_content;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        HisFeedbackBean.DataBean item = getDataList().get(position);
        TextView tvDate = holder.getView(R.id.tv_history_feedback_date);
        TextView tvTime = holder.getView(R.id.tv_history_feedback_time);
        TextView tvQuestion = holder.getView(R.id.tv_history_feedback_question);
        TextView tvAnswer = holder.getView(R.id.tv_history_feedback_answer);
        // A timestamp with a date part and a time part separated by whitespace yields two pieces.
        // Any other shape, such as no space or three parts, goes to the else branch, which puts
        // the full string into both views.
        String[] strArray = item.getSuggestTime().split("\\s+");
        if (strArray.length == 2){
            tvDate.setText(strArray[0]);
            tvTime.setText(strArray[1]);
        }else{
            tvDate.setText(item.getSuggestTime());
            tvTime.setText(item.getSuggestTime());
        }

        tvQuestion.setText(item.getSuggestContext());
        // Only an isEval value of 1 shows the reply text; any other value shows "暂无回复".
        if (item.getIsEval() == 1){
            tvAnswer.setText(item.getEvalContext());
        }else{
            tvAnswer.setText("暂无回复");
        }
    }
}
