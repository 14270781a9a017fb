/*
 * Shows the crowdfunding tab and makes the status bar transparent each time the tab becomes
 * visible, then releases that bar setup when it is hidden. Its single button checks login state
 * first: a logged-out user gets a TologinDialog, while a logged-in user is sent to one of two
 * activities depending on the stored isPerfectInfo flag. View references come from ButterKnife
 * binding in onCreateView and are released in onDestroyView.
 */
package com.zenmerel.crowdfunding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.dialogfragment.TologinDialog;
import com.zenmerel.crowdfunding.ui.PerfectInfoActivity;
import com.zenmerel.crowdfunding.ui.RescueLimitActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class CrowdFragment extends BaseMainFragment {


    @BindView(R.id.btn_join_raise)
    TextView btnJoinRaise;
    Unbinder unbinder;

    public static CrowdFragment newInstance() {

        Bundle args = new Bundle();

        CrowdFragment fragment = new CrowdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowd, container, false);
        // The Unbinder is kept so onDestroyView can drop the bound view references; btnJoinRaise
        // stays null until this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every show, not once, because onSupportInvisible destroys the bar setup each
        // time the tab is hidden.
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(_mActivity)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pairs with initImmersionBar in onSupportVisible, so switching tabs never leaves this
        // fragment's bar settings active on another screen.
        ImmersionBar.with(_mActivity).destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_join_raise)
    public void onViewClicked() {
        if (UserUtils.getInstance().isLogin()) {
            // A stored 0 opens PerfectInfoActivity; any other value, for example 1, opens
            // RescueLimitActivity.
            int perfectInfo = SPUtils.getInstance().getInt("isPerfectInfo");
            if (perfectInfo == 0) {
                startActivity(new Intent(_mActivity, PerfectInfoActivity.class));
            } else {
                startActivity(new Intent(_mActivity, RescueLimitActivity.class));
            }
        } else {
            TologinDialog tologinDialog = new TologinDialog();
            // Uses getActivity() for the fragment manager, which is the same host activity that
            // _mActivity refers to elsewhere.
            tologinDialog.show(getActivity().getSupportFragmentManager(), "tologinDialog");
        }
    }
}
