/*
 * Feeds a nine-cell image picker grid: picked LocalMedia items fill the first cells, and while
 * fewer than nine are picked, one extra cell at the end acts as an add button. Taps on the add
 * cell and on each image's delete icon go to a single OnNineImgItemClickListener. The caller must
 * set that listener before any tap, since it is called without a null check. setmDatas swaps in a
 * new list, and the count and cells are then computed from it.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.listener.MyGridBaseAdapter;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

public class NineImgAdapter extends MyGridBaseAdapter{

    private List<LocalMedia> mDatas;
    private Context mContext;
    private GlideImageLoader imageLoader=null;

    public NineImgAdapter(Context context, List<LocalMedia> mDatas){
        this.mDatas = mDatas;
        this.mContext = context;
        imageLoader=new GlideImageLoader(context);
    }

    public void setmDatas(List<LocalMedia> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // Caps at nine: 0 items give 1 cell (only the add cell), and 3 give 4, with the add cell
        // at position 3. 9 or more give exactly 9 image cells and no add cell.
        return mDatas.size()<9?mDatas.size()+1:9;
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        // A fresh view is inflated on every call; nothing is reused between cells.
        View v= LayoutInflater.from(mContext)
                .inflate(R.layout.item_mygrid, parent, false);
        final RoundImageView imageView= v.findViewById(R.id.img_ninegrid_item);
        ImageView imgDelete= v.findViewById(R.id.img_ninegrid_delete);
            if (position==mDatas.size()){
                imageLoader.displayRound(R.mipmap.icon_uploadimg,imageView);
                imgDelete.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNineImgItemClickListener.onInsertImg();
                    }
                });
            }else {
                imageLoader.displayRound(imageView,mDatas.get(position).getPath());
                imgDelete.setVisibility(View.VISIBLE);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNineImgItemClickListener.onDeleteImg(position);
                    }
                });
            }
        return v;
    }

    private OnNineImgItemClickListener onNineImgItemClickListener;
    public void setOnNineImgItemClickListener(OnNineImgItemClickListener onNineImgItemClickListener) {
        this.onNineImgItemClickListener = onNineImgItemClickListener;
    }

    public interface OnNineImgItemClickListener{
        void onInsertImg();
        void onDeleteImg(int posi);
    }
}
