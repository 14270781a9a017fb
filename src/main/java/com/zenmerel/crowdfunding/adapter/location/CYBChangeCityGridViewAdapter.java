/*
 * GridView adapter that shows one text cell per hot city with the city's name. getItem returns the
 * DataBean, so an item click handler can take the chosen city from the adapter. Cells are reused
 * through convertView.
 */
package com.zenmerel.crowdfunding.adapter.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.CityListBean;

import java.util.ArrayList;

/**
 * Grid of hot city names above the city index; the grid's item click picks the city.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CityListBean.DataBean> mDatas;

    public CYBChangeCityGridViewAdapter(Context context, ArrayList<CityListBean.DataBean> hotCities) {
        mContext = context;
        mDatas = hotCities;
    }

    @Override
    public int getCount() {
        // The hot-city list must not be null.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView skips inflation. The TextView is still looked up on each call
        // because no holder caches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cyb_change_city_grid, parent, false);
        }
        TextView tvCity = convertView.findViewById(R.id.tv_cyb_change_city);
        // Only the name is shown; adcode is not read here.
        tvCity.setText(mDatas.get(position).getName());
        return convertView;
    }
}
