/*
 * Click-listener contract that adds onWidgetClick(View) beside View.OnClickListener's onClick.
 */
package com.zenmerel.crowdfunding.base;

import android.view.View;

interface IBaseView extends View.OnClickListener  {
    void onWidgetClick(View view);
}
