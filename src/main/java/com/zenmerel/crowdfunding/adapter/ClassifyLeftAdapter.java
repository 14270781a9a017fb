/*
 * Binds the left column of a two-level shop classification. It marks the active category by its
 * stId and reports selection changes. The active item is matched by ID, not by position, so it
 * stays correct when the data is reloaded. Clicking a different category stores its stId, redraws
 * the list and then notifies the registered OnLeftClassifyListener. setCurCheckStid lets the owner
 * choose the active category directly, but it does not refresh the list itself.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.ShopClassifyBean;

public class ClassifyLeftAdapter extends ListBaseAdapter<ShopClassifyBean.DataBean>{

    /**
     * The initial value of 0 only highlights an item whose stId is 0. Owners normally pass a real
     * ID through setCurCheckStid.
     */
    private int curCheckStid=0;
    private OnLeftClassifyListener onLeftClassifyListener;

    /**
     * This does not call notifyDataSetChanged, so the owner must refresh, or set the ID before
     * data is bound, for the change to show.
     */
    public void setCurCheckStid(int curCheckStid) {
        this.curCheckStid = curCheckStid;
    }

    public ClassifyLeftAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classify_left;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ShopClassifyBean.DataBean bean = mDataList.get(position);
        View lineView=holder.getView(R.id.line_classifyleft);
        final TextView tvContent=holder.getView(R.id.tv_classifyleft);

        tvContent.setText(bean.getTypeName());
        // The marker line uses INVISIBLE rather than GONE, so it keeps its space and the text does
        // not shift between states.
        if (curCheckStid ==bean.getStId()) {          //如果选中的就是该item,则显示
            lineView.setVisibility(View.VISIBLE);
            tvContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.app_bgcolor_gray));
        } else {
            lineView.setVisibility(View.INVISIBLE);
            tvContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.app_bgcolor_white));
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current category does nothing, so the listener fires only on a real
                // change.
                if (curCheckStid!=bean.getStId()) {
                    curCheckStid=bean.getStId();
                    notifyDataSetChanged();
                    // The listener is optional, and without one the click only moves the
                    // highlight.
                    if(onLeftClassifyListener!=null){
                        onLeftClassifyListener.clickLeft(bean.getStId());
                    }
                }
            }
        });
    }

    public void setOnLeftClassifyListener(OnLeftClassifyListener onLeftClassifyListener) {
        this.onLeftClassifyListener = onLeftClassifyListener;
    }

    public interface OnLeftClassifyListener{
        void clickLeft(int stId);
    }
}
