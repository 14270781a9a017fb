/*
 * Shows shop categories in a RecyclerView, each item a quarter of the screen wide, with an icon
 * picked by position and the category name. The last item always acts as the entry to all
 * categories: it gets the all-classify icon and opens AllClassifyActivity with classifyid 0, while
 * every other item opens the same screen with its own stId.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;
import com.zenmerel.crowdfunding.ui.shangcheng.AllClassifyActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

public class ShopClassfyAdapter extends RecyclerView.Adapter<ShopClassfyAdapter.ClassfyViewHolder> {

    private List<StoreIndexBean.DataBean.TypesBean> mDatas;
    private Context mContext;
    private GlideImageLoader imageLoader;

    public ShopClassfyAdapter(Context context, List<StoreIndexBean.DataBean.TypesBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        imageLoader = new GlideImageLoader(context);
    }

    @NonNull
    @Override
    public ClassfyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_classfy, parent, false);
        return new ClassfyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassfyViewHolder holder, final int position) {
        final StoreIndexBean.DataBean.TypesBean typesBean = mDatas.get(position);
       // Positions 0, 1 and 2 get fixed local icons whatever the category data holds, and any
       // later position gets the all-classify icon.
       switch (position){
           case 0:
               imageLoader.display(holder.imageView,R.mipmap.icon_car_meirong);
               break;
           case 1:
               imageLoader.display(holder.imageView,R.mipmap.icon_car_baoyang);
               break;
           case 2:
               imageLoader.display(holder.imageView,R.mipmap.icon_car_xiche);
               break;
           default:
               imageLoader.display(holder.imageView,R.mipmap.icon_car_allclassify);
               break;
       }
       // The last item is set after the switch, so it wins: with three categories, position 2
       // first gets the xiche icon and is then loaded again with the all-classify icon.
       if (position==mDatas.size()-1){
           imageLoader.display(holder.imageView,R.mipmap.icon_car_allclassify);
       }
        holder.tvName.setText(typesBean.getTypeName());
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last-item check uses the list size at tap time, not the size at bind time.
                if (position==mDatas.size()-1){
                    Bundle bundle=new Bundle();
                    bundle.putInt("classifyid",0);
                    ActivityUtils.startActivity(bundle,AllClassifyActivity.class);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putInt("classifyid",typesBean.getStId());
                    ActivityUtils.startActivity(bundle,AllClassifyActivity.class);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ClassfyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContainer;
        private ImageView imageView;
        private TextView tvName;

        public ClassfyViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_shopclassfy_container);
            imageView = itemView.findViewById(R.id.img_shopclassfy);
            tvName = itemView.findViewById(R.id.tv_shopclassfy);
             // The existing params are copied so the height from the layout file is kept and only
             // the width changes; on a screen 1080 pixels wide each item is 270 pixels, so four
             // fit across.
             LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(llContainer.getLayoutParams());
             layoutParams.width=ScreenUtils.getScreenWidth()/4;
            llContainer.setLayoutParams(layoutParams);
        }
    }
}
