/*
 * Lists AMap input Tip results in a RecyclerView, showing each tip's name and district, and
 * reports the adapter position of a tapped row through OnPoiItemClickListener. The constructor
 * keeps the list reference it is given, so the caller can look up the Tip for a reported position
 * in its own list.
 */
package com.zenmerel.crowdfunding.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.zenmerel.crowdfunding.R;

import java.util.ArrayList;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.MyViewHolder> {

    private ArrayList<Tip> mDatas;

    public PoiListAdapter(ArrayList<Tip> mDatas) {
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classes_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        Tip poiItem = mDatas.get(position);
        myViewHolder.tvName.setText(poiItem.getName());
        myViewHolder.tvAddress.setText(poiItem.getDistrict());
        myViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so setOnPoiItemClickListener must be
                // called before any row can be tapped; position is the value captured when this
                // row was bound.
                onPoiItemClickListener.clickPoi(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDatas == null ? 0 : mDatas.size();
    }


    private OnPoiItemClickListener onPoiItemClickListener;

    public void setOnPoiItemClickListener(OnPoiItemClickListener onPoiItemClickListener) {
        this.onPoiItemClickListener = onPoiItemClickListener;
    }

    public interface OnPoiItemClickListener {
        void clickPoi(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        LinearLayout llContainer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder looks up its views once and reuses them on every bind.
            tvName = itemView.findViewById(R.id.tv_classesitem_name);
            tvAddress = itemView.findViewById(R.id.tv_classesitem_address);
            llContainer = itemView.findViewById(R.id.ll_classesitem_container);
        }
    }
}
