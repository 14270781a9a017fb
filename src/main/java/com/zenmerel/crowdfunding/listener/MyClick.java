/*
 * Click listener that first asks interceptViewClick whether to block the click. A blocked click
 * goes to unLogin and an allowed one goes to onViewClick. Subclasses override the check to gate
 * clicks on login state.
 */
package com.zenmerel.crowdfunding.listener;

import android.view.View;

public abstract class MyClick implements View.OnClickListener {
    @Override
     public void onClick(View v) {
        if (interceptViewClick()) {
            unLogin();
            return;
        }
        onViewClick(v);
    }

    /**
     * 登录状态拦截
     */
    protected boolean interceptViewClick() {
        // By default nothing is intercepted, so every click reaches onViewClick.
        return false;
    }
    /**
     * 未登录操作
     */
    protected abstract void unLogin();
    /**
     * 点击操作
     */
    protected abstract void onViewClick(View v);
}
