/*
 * Routes a chosen city by the host LocationActivity's getIsStoreCity value. A value of 1 saves it
 * as the store city, 0 saves it as the user's city, and any other value posts a sticky EventInfo
 * of type 55 carrying the adcode and name. In every case the host then finishes.
 */
package com.zenmerel.crowdfunding.fragment.chaxun;

import com.zenmerel.crowdfunding.bean.CityListBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.ui.LocationActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Search results of LocationActivity. A pick is routed by LocationActivity's mode like a pick from
 * its list, then the screen closes.
 */
public class SearchCityFragment extends SearchListFragment<CityListBean.DataBean> {

    @Override
    protected void select(CityListBean.DataBean city) {
        // The cast means this fragment can only run inside LocationActivity.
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
            // Posted as sticky, so a subscriber that registers after this screen closes still
            // receives it.
            EventBus.getDefault().postSticky(eventInfo);
        }
        activity.finish();
    }
}
