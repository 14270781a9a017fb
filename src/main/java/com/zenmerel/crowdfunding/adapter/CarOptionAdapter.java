/*
 * Backs a single-choice grid of car options, inflating one text item per entry and highlighting
 * the selected one. The constructor's optionType selects which field of CarBean.DataBean each item
 * shows. Values 1 to 7 are handled, and 6 and 7 both show the type name. The selection is a
 * position stored in the adapter, starting at 0. A tap moves it and calls notifyDataSetChanged, so
 * every item is redrawn and the old highlight is cleared. Callers read the result through
 * getCurSlectPosition.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;

import java.util.List;

public class CarOptionAdapter extends MyGridBaseAdapter{

    private Context mContext;
    private List<CarBean.DataBean> mDatas;
    /**
     * Position 0 starts selected, so with a non-empty list there is always one selected item.
     */
    private int curSlectPosition=0;             //默认选中的item
    private int optionType;

    public CarOptionAdapter(Context context, List<CarBean.DataBean> datas, int optionType){
        mContext = context;
        mDatas = datas;
        this.optionType=optionType;         //1为车牌,2为车型,3为排量,4为年款
    }

    public int getCurSlectPosition(){
        return curSlectPosition;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid draws nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        // A new view is inflated on every call, and no view is recycled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_platecity, parent, false);
        final TextView textView=view.findViewById(R.id.tv_platecity_item);

        CarBean.DataBean bean=mDatas.get(position);
        // An optionType outside 1 to 7 leaves the text empty.
        switch (optionType){
            case 1:
                textView.setText(bean.getPlateNumber());
                break;
            case 2:
                textView.setText(bean.getCarType());
                break;
            case 3:
                textView.setText(bean.getCarDisplacement());
                break;
            case 4:
                textView.setText(bean.getCarYear());
                break;
            case 5:
                textView.setText(bean.getCtName());
                break;
            case 6:
                textView.setText(bean.getTypeName());
                break;
            case 7:
                textView.setText(bean.getTypeName());
                break;
        }

        // The selected state and text color are set on every call so that redraws after a
        // selection change stay consistent.
        if (curSlectPosition==position) {
            textView.setSelected(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.white_textcolor));
        } else {
            textView.setSelected(false);
            textView.setTextColor(mContext.getResources().getColor(R.color.all_textcolor));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already selected does nothing. Otherwise this item is
                // highlighted at once, and the full refresh that follows redraws the previously
                // selected item in the normal color.
                if (curSlectPosition!=position) {
                    textView.setSelected(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white_textcolor));
                    curSlectPosition=position;

                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }
}
