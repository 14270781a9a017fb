/*
 * Hosts two child fragments, a shop home page and a my page, under a two-tab bar, and switches
 * between them by showing one. Tabs are built from three parallel arrays in onCreateView. The
 * children are created, or looked up again after recreation, in onActivityCreated. The tab
 * listener then indexes mFragments by tab position.
 */
package com.zenmerel.crowdfunding.fragment.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.TabEntity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class MainShopFragment extends SupportFragment {
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read at the same index, so they must stay
     * the same length. Their order matches FIRST and SECOND in mFragments.
     */
    private String[] mTitles = {"首页", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_tab_store_gray, R.mipmap.icon_tab_my_gray};
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_store_green, R.mipmap.icon_tab_my_green};
    private SupportFragment[] mFragments = new SupportFragment[2];


    public static MainShopFragment newInstance() {
        MainShopFragment fragment = new MainShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_manager,container,false);
         initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ShopIndexFragment indexFragment = findChildFragment(ShopIndexFragment.class);
        // With no index child, both children are created and loaded with FIRST shown. Otherwise
        // they were restored with the fragment manager, and reusing them keeps a second copy from
        // being added.
        if (indexFragment == null) {
            mFragments[FIRST] = ShopIndexFragment.newInstance();
            mFragments[SECOND] = ShopMyFragment.newInstance();

            loadMultipleRootFragment(R.id.frame_store_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        }else{
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = indexFragment;
            mFragments[SECOND] = findChildFragment(ShopMyFragment.class);
        }
    }

    private void initView(View view) {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout = view.findViewById(R.id.store_tablayout);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used directly as the mFragments index, which works because
                // tabs and fragments share the FIRST, SECOND order.
                showHideFragment(mFragments[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Opens targetFragment through this fragment's own start method for any caller holding a
     * reference to it.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }
}
