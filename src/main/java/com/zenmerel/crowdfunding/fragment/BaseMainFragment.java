/*
 * Shared back-press handling for the main tab fragments: the first press records the time and
 * shows a toast, and a quick second press ends the activity.
 */
package com.zenmerel.crowdfunding.fragment;

import com.zenmerel.crowdfunding.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainFragment extends SupportFragment {

    private static final long WAIT_TIME = 2000L;

    /**
     * Starts at 0, so the very first press, with the clock far past 2000 ms, always takes the
     * toast branch.
     */
    private long TOUCH_TIME = 0;

    // A second back press within WAIT_TIME closes the activity
    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.showShort("再按我就退出了");
        }
        // Both branches return true, so the default back handling never runs here.
        return true;
    }

}
