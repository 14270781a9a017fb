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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.UserEntity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of SelectBrandActivity: the brands whose name contains the query. A pick is kept
 * as the brand history and posted as EventInfo 51, like a pick from the main list.
 */
public class SearchBrandFragment extends Fragment {

    private List<UserEntity.DataBean> mDatas = new ArrayList<>();
    private final List<UserEntity.DataBean> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mQuery = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_brand, container, false);
        ListView listView = view.findViewById(R.id.list_searchbrand);
        listView.setEmptyView(view.findViewById(R.id.tv_searchbrand_empty));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectBrand(mResults.get(position));
            }
        });
        filter();
        return view;
    }

    public void bindDatas(List<UserEntity.DataBean> brands) {
        mDatas = brands;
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
            for (UserEntity.DataBean brand : mDatas) {
                if (brand.getBrand() != null && brand.getBrand().contains(mQuery)) {
                    mResults.add(brand);
                    names.add(brand.getBrand());
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
    }

    private void selectBrand(UserEntity.DataBean brand) {
        SPUtils.getInstance().put("brandHistoryName", brand.getBrand());
        SPUtils.getInstance().put("brandHistoryId", brand.getCbId());
        EventInfo eventInfo = new EventInfo(51);
        eventInfo.setBrandId(brand.getCbId());
        eventInfo.setCarBrand(brand.getBrand());
        EventBus.getDefault().postSticky(eventInfo);
        getActivity().finish();
    }
}
