/*
 * Shows a grid of strings with exactly one highlighted as selected, starting with index 0, and
 * passes the string of each newly chosen item to an optional listener. The selection lives in
 * curSlectPosition: getView compares each position with it to set the selected state and text
 * color, and a tap on another item moves it and calls notifyDataSetChanged so rebuilt items
 * compare against the new index.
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

public class PlateCarAdapter extends MyGridBaseAdapter {

    private List<String> mDatas;
    private Context mContext;
    /**
     * Starts at 0, so the first item shows as selected before any tap; with an empty list it
     * points at no item.
     */
    private int curSlectPosition = 0;

    public PlateCarAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        // Inflates a new view on every call; nothing is reused between calls.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_platecity_name, parent, false);

        final TextView textView = convertView.findViewById(R.id.tv_platecity_item);
        textView.setText(mDatas.get(position));

        if (curSlectPosition == position) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.white_textcolor));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.all_textcolor));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the item already selected does nothing, so the listener fires only when
                // the choice changes, and it is skipped while the listener is null.
                if (curSlectPosition != position) {
                    textView.setSelected(true);
                    curSlectPosition = position;
                    notifyDataSetChanged();
                    if (onCityFormClickListener!=null){
                        onCityFormClickListener.selectCity(mDatas.get(position));
                    }
                }
            }
        });
        return convertView;
    }

    private OnCityFormClickListener onCityFormClickListener;

    public void setOnCityFormClickListener(OnCityFormClickListener onCityFormClickListener) {
        this.onCityFormClickListener = onCityFormClickListener;
    }

    public interface OnCityFormClickListener {
        void selectCity(String city);
    }
}
