/*
 * Tells DiffUtil how an old and a new list of address entries differ, so a list can apply only the
 * changed rows. Entries match by address id. A matched pair counts as unchanged only when contact,
 * phone, address, house number and default flag all agree.
 */
package com.zenmerel.crowdfunding.callback;

import android.support.v7.util.DiffUtil;

import com.zenmerel.crowdfunding.bean.AddressListBean;

import java.util.List;

public class AddressDiffCallBack extends DiffUtil.Callback {
    private List<AddressListBean.DataBean> mOldDatas;
    private List<AddressListBean.DataBean> mNewDatas;

    public AddressDiffCallBack(List<AddressListBean.DataBean> mOldDatas, List<AddressListBean.DataBean> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing against no previous data reports every new entry
        // as inserted.
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this first; only pairs judged the same item here reach
        // areContentsTheSame.
        return mOldDatas.get(oldItemPosition).getAddId() == mNewDatas.get(newItemPosition).getAddId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AddressListBean.DataBean beanOld = mOldDatas.get(oldItemPosition);
        AddressListBean.DataBean beanNew = mNewDatas.get(newItemPosition);
        return  beanOld.getLinkman().equals(beanNew.getLinkman())
                && beanOld.getPhone().equals(beanNew.getPhone())
                && beanOld.getShippingAddress().equals(beanNew.getShippingAddress())
                && beanOld.getHouseNumber().equals(beanNew.getHouseNumber())
                && beanOld.getIsDefault() ==beanNew.getIsDefault() ;
    }
}
