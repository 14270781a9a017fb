package com.zenmerel.crowdfunding.adapter.location;

import android.content.Context;

import com.zenmerel.crowdfunding.bean.UserEntity;

/**
 * Car brands under their initial letters (SelectBrandActivity).
 */
public class ContactAdapter extends IndexNameAdapter<UserEntity.DataBean> {

    public ContactAdapter(Context context) {
        super(context);
    }
}
