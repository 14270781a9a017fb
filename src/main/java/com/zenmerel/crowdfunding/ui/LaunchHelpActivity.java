/*
 * Shows the entry screen for starting an appeal and routes its clicks by view id. The back button
 * finishes the screen, two buttons open LaunchHuzhuActivity or LaunchFreedomActivity, and the top
 * image opens a ShowRaiselimitDialog.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.dialogfragment.ShowRaiselimitDialog;
import com.zenmerel.crowdfunding.utils.ActivityUtils;

public class LaunchHelpActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_launchelp_top)
    ImageView imgLaunchelpTop;
    @BindView(R.id.btn_launch_huzhu)
    TextView btnHuzhu;
    @BindView(R.id.btn_launch_freedom)
    TextView btnFreedom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_help);
        // Binding must follow setContentView because it looks up the annotated ids in the content
        // view, and the title can only be set after binding has filled tvMiddleTitle.
        ButterKnife.bind(this);
        tvMiddleTitle.setText("发起救助");
    }

    /**
     * Only the ids listed here reach onViewClicked, so a new case in the switch also needs its id
     * added to this list.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_launch_huzhu, R.id.btn_launch_freedom, R.id.img_launchelp_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_launch_huzhu:
                ActivityUtils.startActivity(LaunchHuzhuActivity.class);
                break;
            case R.id.btn_launch_freedom:
                ActivityUtils.startActivity(LaunchFreedomActivity.class);
                break;
            case R.id.img_launchelp_top:
                ShowRaiselimitDialog showRaiselimitDialog = new ShowRaiselimitDialog();
                // show adds the dialog through the support fragment manager under this tag, and
                // the current screen stays open underneath.
                showRaiselimitDialog.show(getSupportFragmentManager(),"showRaiselimitDialog");
                break;
        }
    }
}
