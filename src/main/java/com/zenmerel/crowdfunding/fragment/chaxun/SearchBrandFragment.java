package com.zenmerel.crowdfunding.fragment.chaxun;

import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.UserEntity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Search results of SelectBrandActivity. A pick is kept as the brand history and posted as
 * EventInfo 51, like a pick from the main list.
 */
public class SearchBrandFragment extends SearchListFragment<UserEntity.DataBean> {

    @Override
    protected void select(UserEntity.DataBean brand) {
        SPUtils.getInstance().put("brandHistoryName", brand.getBrand());
        SPUtils.getInstance().put("brandHistoryId", brand.getCbId());
        EventInfo eventInfo = new EventInfo(51);
        eventInfo.setBrandId(brand.getCbId());
        eventInfo.setCarBrand(brand.getBrand());
        EventBus.getDefault().postSticky(eventInfo);
        getActivity().finish();
    }
}
