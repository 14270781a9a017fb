/*
 * Hosts two fragments in a single frame and switches between them with two tab buttons. initFrag
 * removes any fragments already held by the manager and adds the help-raise fragment, which
 * matches curFrag starting at 1. A tab click acts only when the other fragment is showing: it
 * hides every fragment that exists, shows the target or adds it the first time, commits, sets
 * curFrag and swaps the two buttons' green and white backgrounds and text colours. The fragment
 * fields keep their instances, so each fragment is added once and afterwards only shown or hidden.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.fragment.myraise.MyFreeRaiseFragment;
import com.zenmerel.crowdfunding.fragment.myraise.MyHelpRaiseFragment;

// 我的众筹 页面
public class MyRaiseActivity extends BaseActivity {

    @BindView(R.id.img_myraise_back)
    ImageView imgBack;
    @BindView(R.id.btn_myraise_huzhu)
    TextView btnHuzhu;
    @BindView(R.id.btn_myraise_free)
    TextView btnFree;

    private FragmentManager manager;
    /**
     * Reassigned for every switch, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    /**
     * Stays null until the fragment is first created; hideFragment and the click branches rely on
     * that null check.
     */
    private MyHelpRaiseFragment helpRaiseFragment;
    private MyFreeRaiseFragment freeRaiseFragment;

    // 1 互助初筹，2 免费初筹
    private int curFrag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_raise);
        ButterKnife.bind(this);
        initFrag();
    }

    // 初始化frag
    private void initFrag() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Lists restored with a recreated activity give way to the first one, added fresh below.
        for (Fragment fragment : manager.getFragments()) transaction.remove(fragment);
        if (helpRaiseFragment == null) {
            helpRaiseFragment = new MyHelpRaiseFragment();
        }
        // The first fragment is added with a plain commit while the activity is being created; the
        // free fragment is not created until its tab is first tapped.
        transaction.add(R.id.frame_my_raise, helpRaiseFragment).commit();
    }

    @OnClick({R.id.img_myraise_back,R.id.btn_myraise_huzhu,R.id.btn_myraise_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_myraise_back:
                finish();
                break;

            case R.id.btn_myraise_huzhu:
                // Tapping the tab that is already active does nothing.
                if(curFrag == 2){ // 之前是免费初筹,切换到互助初筹
                    transaction = manager.beginTransaction();
                    // Both fragments are hidden before the target is shown, so only one is visible
                    // in the shared frame.
                    hideFragment(transaction);
                    if (helpRaiseFragment == null) {
                        helpRaiseFragment = new MyHelpRaiseFragment();
                        transaction.add(R.id.frame_my_raise, helpRaiseFragment);
                    } else {
                        transaction.show(helpRaiseFragment);
                    }
                    // commitAllowingStateLoss still commits after the activity state has been
                    // saved; the switch may then be missing when the activity is restored.
                    transaction.commitAllowingStateLoss();

                    curFrag = 1;
                    // The active tab gets the green background with white text and the other the
                    // white background with green text; the free branch below applies the mirror
                    // image.
                    btnHuzhu.setBackground(ContextCompat.getDrawable(this,R.drawable.lefthalf_green_corner));
                    btnHuzhu.setTextColor(ContextCompat.getColor(this,R.color.white_textcolor));
                    btnFree.setBackground(ContextCompat.getDrawable(this,R.drawable.righthalf_white_corner));
                    btnFree.setTextColor(ContextCompat.getColor(this,R.color.green_textcolor));
                }

                break;

            case R.id.btn_myraise_free:
                if(curFrag == 1){ // 之前是互助初筹,切换到免费初筹
                    transaction = manager.beginTransaction();
                    hideFragment(transaction);
                    // The first visit adds the fragment; later visits only show the existing
                    // instance.
                    if (freeRaiseFragment == null) {
                        freeRaiseFragment = new MyFreeRaiseFragment();
                        transaction.add(R.id.frame_my_raise, freeRaiseFragment);
                    } else {
                        transaction.show(freeRaiseFragment);
                    }
                    transaction.commitAllowingStateLoss();

                    curFrag = 2;
                    btnHuzhu.setBackground(ContextCompat.getDrawable(this,R.drawable.lefthalf_white_corner));
                    btnHuzhu.setTextColor(ContextCompat.getColor(this,R.color.green_textcolor));
                    btnFree.setBackground(ContextCompat.getDrawable(this,R.drawable.righthalf_green_corner));
                    btnFree.setTextColor(ContextCompat.getColor(this,R.color.white_textcolor));
                }
                break;
        }
    }

    // 隐藏几个frag
    private void hideFragment(FragmentTransaction ft) {
        // Either field can still be null, since each fragment is created only when its tab is
        // first opened.
        if (helpRaiseFragment != null) {
            ft.hide(helpRaiseFragment);
        }
        if (freeRaiseFragment != null) {
            ft.hide(freeRaiseFragment);
        }
    }
}
