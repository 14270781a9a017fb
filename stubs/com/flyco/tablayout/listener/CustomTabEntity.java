// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: title and icons of one tab.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    /** 0 for no icon. */
    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
