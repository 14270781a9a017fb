/*
 * Hosts two child list fragments in one container and switches between them with two tab-like
 * buttons. When the view is created, it either creates and loads both children with the first
 * shown, or reuses the pair the child fragment manager already holds. curFrag records which child
 * is visible, so tapping the button of the visible child does nothing. Each real switch swaps show
 * and hide and restyles both buttons. Status bar styling is applied when this fragment becomes
 * visible and released when it is hidden.
 */
package com.zenmerel.crowdfunding.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.fragment.help.FreedomRaiseFragment;
import com.zenmerel.crowdfunding.fragment.help.MutualHelpRaiseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SalvationFragment extends BaseMainFragment {

    @BindView(R.id.btn_huzhu)
    TextView btnHuzhu;
    @BindView(R.id.btn_free)
    TextView btnFree;
    Unbinder unbinder;
    /**
     * Index 0 holds the MutualHelpRaiseFragment child and index 1 the FreedomRaiseFragment child;
     * addFragment fills both before any click can arrive.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    /**
     * 1 means mFragments[0] is shown and 2 means mFragments[1]; it starts at 1 to match show
     * position 0 passed to loadMultipleRootFragment.
     */
    private int curFrag = 1;

    public static SalvationFragment newInstance() {
        Bundle args = new Bundle();
        SalvationFragment fragment = new SalvationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salvation, container, false);
        unbinder = ButterKnife.bind(this, view);
        addFragment();
        return view;
    }

    private void addFragment() {

        // Looking the child up first avoids loading a second pair of children into the container
        // when the view is recreated or restored.
        MutualHelpRaiseFragment  fragment = findChildFragment(MutualHelpRaiseFragment.class);
        if (fragment==null) {
            mFragments[0] = MutualHelpRaiseFragment.newInstance();
            mFragments[1] = FreedomRaiseFragment.newInstance();

            // Show position 0 makes the first child visible and hides the second.
            loadMultipleRootFragment(R.id.frame_salvation_container, 0,
                    mFragments[0],
                    mFragments[1]);

        }else{
            mFragments[0] = fragment;
            // Relies on both children having been loaded together, so the second is found whenever
            // the first is.
            mFragments[1] = findChildFragment(FreedomRaiseFragment.class);
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the ButterKnife-bound buttons must not be used.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_free, R.id.btn_huzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_free:
                // The selected button gets the green drawable and white text, the other the light
                // green drawable and classfy_textcolor; the btn_huzhu branch mirrors this.
                if (curFrag==1) {
                    curFrag=2;
                    showHideFragment(mFragments[1],mFragments[0]);
                    btnHuzhu.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.lefthalf_lightgreen_corner));
                    btnHuzhu.setTextColor(ContextCompat.getColor(getActivity(),R.color.classfy_textcolor));
                    btnFree.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.righthalf_green_corner));
                    btnFree.setTextColor(ContextCompat.getColor(getActivity(),R.color.white_textcolor));
                }

                break;
            case R.id.btn_huzhu:
                if (curFrag==2) {
                    curFrag=1;
                    showHideFragment(mFragments[0],mFragments[1]);
                    btnFree.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.righthalf_lightgreen_corner));
                    btnFree.setTextColor(ContextCompat.getColor(getActivity(),R.color.classfy_textcolor));
                    btnHuzhu.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.lefthalf_green_corner));
                    btnHuzhu.setTextColor(ContextCompat.getColor(getActivity(),R.color.white_textcolor));
                }

                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initImmersionBar();
    }

    public void initImmersionBar(){
        ImmersionBar.with(_mActivity)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .flymeOSStatusBarFontColor(R.color.all_textcolor)
                .init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Undoes the bar setup from initImmersionBar while another screen is in front.
        ImmersionBar.with(_mActivity).destroy();
    }

}
