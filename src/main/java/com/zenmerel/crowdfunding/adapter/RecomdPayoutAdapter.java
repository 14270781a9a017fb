/*
 * Shows a grid of strings as single-choice options, with white text on the option at
 * curSlectPosition and green text on the others. A tap on another option moves the selection and
 * calls notifyDataSetChanged; no listener is told, so callers read the choice through
 * getCurSlectPosition.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;

import java.util.List;

public class RecomdPayoutAdapter extends MyGridBaseAdapter {

    private List<String> mDatas;
    private Context mContext;
    /**
     * Defaults to 0, so the first option counts as chosen even if the user never taps.
     */
    private int curSlectPosition = 0;

    public RecomdPayoutAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public int getCurSlectPosition() {
        return curSlectPosition;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_showlove_recomd, parent, false);

        final TextView textView = convertView.findViewById(R.id.tv_showlove_recomd);
        textView.setText(mDatas.get(position));

        if (curSlectPosition == position) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.white_textcolor));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.green_textcolor));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current choice is ignored, so the selection only moves when the
                // user picks a different option.
                if (curSlectPosition != position) {
                    textView.setSelected(true);
                    curSlectPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }
}
