/*
 * Binds cities to the indexed list through IndexNameAdapter's rows, showing each city's index
 * field.
 */
package com.zenmerel.crowdfunding.adapter.location;

import android.content.Context;

import com.zenmerel.crowdfunding.bean.CityListBean;

/**
 * Cities under their initial letters (LocationActivity).
 */
public class ContactCityAdapter extends IndexNameAdapter<CityListBean.DataBean> {

    public ContactCityAdapter(Context context) {
        super(context);
    }
}
