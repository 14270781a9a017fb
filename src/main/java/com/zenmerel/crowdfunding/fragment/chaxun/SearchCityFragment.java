package com.zenmerel.crowdfunding.fragment.chaxun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.CityListBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.ui.LocationActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of LocationActivity: the cities whose name contains the query. A pick is routed
 * by LocationActivity's mode like a pick from its list, then the screen closes.
 */
public class SearchCityFragment extends Fragment {

    private List<CityListBean.DataBean> mDatas = new ArrayList<>();
    private final List<CityListBean.DataBean> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mQuery = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        ListView listView = view.findViewById(R.id.list_searchcity);
        listView.setEmptyView(view.findViewById(R.id.tv_searchcity_empty));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectCity(mResults.get(position));
            }
        });
        filter();
        return view;
    }

    public void bindDatas(List<CityListBean.DataBean> cities) {
        mDatas = cities;
        filter();
    }

    public void bindQueryText(String query) {
        mQuery = query;
        filter();
    }

    private void filter() {
        if (mAdapter == null) {
            return;
        }
        mResults.clear();
        List<String> names = new ArrayList<>();
        if (mQuery.length() > 0) {
            for (CityListBean.DataBean city : mDatas) {
                if (city.getName() != null && city.getName().contains(mQuery)) {
                    mResults.add(city);
                    names.add(city.getName());
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
    }

    private void selectCity(CityListBean.DataBean city) {
        LocationActivity activity = (LocationActivity) getActivity();
        int isStoreCity = activity.getIsStoreCity();
        if (isStoreCity == 1) {
            SPUtils.getInstance().put("cityStoreName", city.getName());
            SPUtils.getInstance().put("cityStoreCode", city.getAdcode());
        } else if (isStoreCity == 0) {
            SPUtils.getInstance().put("cityName", city.getName());
            SPUtils.getInstance().put("cityCodeId", city.getAdcode());
        } else {
            EventInfo eventInfo = new EventInfo(55);
            eventInfo.setAdcode(city.getAdcode());
            eventInfo.setName(city.getName());
            EventBus.getDefault().postSticky(eventInfo);
        }
        activity.finish();
    }
}
