/*
 * Binds each category entry into a row showing a circular icon and a name, and passes row taps to
 * an optional listener by position. The screen width is read once when the adapter is built, and
 * every icon is sized on each bind as a square 16% of that width. The base adapter supplies the
 * data list and the view holder; this class only chooses the layout and fills the views. The
 * listener is checked at click time, so it can be set before or after the list is shown.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.ShopClassifyBean;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * 右侧分类item
 */
public class ClassifyRightAdapter extends ListBaseAdapter<ShopClassifyBean.DataBean>{

    private OnRightClassifyClickListener onRightClassifyClickListener;
    private GlideImageLoader imageLoader = null;
    /**
     * Screen width is read once, when the adapter is created, and reused for every row.
     */
    private int llWidth = ScreenUtils.getScreenWidth();
    public ClassifyRightAdapter(Context context) {
        super(context);
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classify_right;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ShopClassifyBean.DataBean item = mDataList.get(position);
        LinearLayout llClinked = holder.getView(R.id.ll_classifyright);
         CircleImageView imgLogo = holder.getView(R.id.img_classifyright);
        TextView typeName = holder.getView(R.id.tv_classifyright);
        LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
        // The width is truncated to an int: on a 1080-pixel-wide screen, 1080 × 0.16 = 172.8
        // becomes 172, and the next line sets the height to the same value to keep the icon
        // square.
        linearParam.width = (int) (llWidth * 0.16);
        linearParam.height = linearParam.width;
        imgLogo.setLayoutParams(linearParam);
        typeName.setText(item.getTypeName());
        imageLoader.displayCircle(imgLogo,item.getTypeImage());
        llClinked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been registered.
                if (onRightClassifyClickListener != null){
                    // Reports the position captured when this row was bound.
                    onRightClassifyClickListener.clickRight(position);
                }
            }
        });
    }

    public void setOnRightClassifyClickListener(OnRightClassifyClickListener onRightClassifyClickListener) {
        this.onRightClassifyClickListener = onRightClassifyClickListener;
    }

    /**
     * Callback that receives the adapter position of the tapped category row.
     */
    public interface OnRightClassifyClickListener{
        void clickRight(int posi);
    }

}
