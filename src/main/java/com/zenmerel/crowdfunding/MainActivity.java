/*
 * Builds the home screen from three tab fragments. It creates them, or reuses the ones the
 * fragment manager restored when the activity is rebuilt, and then links CommonTabLayout to them
 * so that picking a tab shows its fragment and hides the others. mFragments is the shared state.
 * onCreate fills it before initTab runs, and both the tab listener and onActivityResult index it
 * by tab position.
 */
package com.zenmerel.crowdfunding;

import android.content.Intent;
import android.os.Bundle;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.config.PictureConfig;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.TabEntity;
import com.zenmerel.crowdfunding.fragment.CrowdFragment;
import com.zenmerel.crowdfunding.fragment.MyFragment;
import com.zenmerel.crowdfunding.fragment.SalvationFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Home screen: the crowd, salvation and "my" tabs under a bottom tab bar, switched by showing and
 * hiding them. Back presses go to the visible tab; MyFragment's results (collect 18, browse 19,
 * picture picker) are handed on to it, since it starts them on this activity.
 */
public class MainActivity extends BaseActivity {
    /**
     * These are indexes into mFragments and match the tab positions, because tab i is built from
     * index i of the title and icon arrays.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The titles and the two icon arrays run in parallel and must keep the same length and order.
     * initTab loops over mTitles.length, so a shorter icon array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"众筹", "救助", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_tab_crowd_gray, R.mipmap.icon_tab_salvation_gray, R.mipmap.icon_tab_my_gray};
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_crowd_green, R.mipmap.icon_tab_salvation_green, R.mipmap.icon_tab_my_green};
    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Finding a restored CrowdFragment means the activity is being recreated. In that case the
        // restored instances are reused instead of adding a second set to the container.
        CrowdFragment crowdFragment = findFragment(CrowdFragment.class);
        if (crowdFragment == null) {
            mFragments[FIRST] = CrowdFragment.newInstance();
            mFragments[SECOND] = SalvationFragment.newInstance();
            mFragments[THIRD] = MyFragment.newInstance();
            // The second argument picks which root is shown, here FIRST. The other two are loaded
            // hidden until a tab is selected.
            loadMultipleRootFragment(R.id.frame_main_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            mFragments[FIRST] = crowdFragment;
            mFragments[SECOND] = findFragment(SalvationFragment.class);
            mFragments[THIRD] = findFragment(MyFragment.class);
        }
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        CommonTabLayout tabLayout = findViewById(R.id.main_tablayout);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used directly as the mFragments index, so tab 2 shows the
                // MyFragment in slot THIRD.
                showHideFragment(mFragments[position]);
            }

            // Selecting the tab that is already showing does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code stops after super. For example, requestCode 19 goes to
        // mFragments[2].onActivityResult along with its resultCode and data.
        if (requestCode == 18 || requestCode == 19 || requestCode == PictureConfig.CHOOSE_REQUEST) {
            mFragments[THIRD].onActivityResult(requestCode, resultCode, data);
        }
    }
}
