/*
 * Shows the shop screen by placing MainShopFragment as the single root fragment in the container
 * layout.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.fragment.store.MainShopFragment;

/**
 * The shop: hosts MainShopFragment with its home and "mine" tabs.
 */
public class MyShopstoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shopstore);
        // After a configuration change the restored fragment is found here, so a second copy is
        // not loaded on top of it.
        if (findFragment(MainShopFragment.class) == null) {
            loadMultipleRootFragment(R.id.frame_shopstore_container, 0, MainShopFragment.newInstance());
        }
    }
}
