/*
 * Shows a recharge screen with an amount field, a grid of six suggested amounts and a recharge
 * button. The back image closes the screen, and the recharge button only shows a toast.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.RecomdPayoutAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.img_recharge_back)
    ImageView    imgRechargeBack;
    @BindView(R.id.edit_recharge_money)
    EditText     editMoney;
    @BindView(R.id.grid_recharge_reommend)
    MyGridLayout gridReommend;
    @BindView(R.id.btn_recharge)
    TextView     btnRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Views are bound first, so the grid exists before its adapter is set.
        initRecommend();
    }


    /**
     * 初始化推荐充值金额组件
     */
    private void initRecommend() {
        // Suggested amounts are strings in display order, 1000 to 6000 in steps of 1000, handed
        // with this context to RecomdPayoutAdapter.
        List<String> recomdLists = new ArrayList<>();
        recomdLists.add("1000");
        recomdLists.add("2000");
        recomdLists.add("3000");
        recomdLists.add("4000");
        recomdLists.add("5000");
        recomdLists.add("6000");
        gridReommend.setAdapter(new RecomdPayoutAdapter(this, recomdLists));
    }

    @OnClick({R.id.img_recharge_back, R.id.btn_recharge})
    public void onViewClicked(View view) {
        // One handler for both bound views, dispatched by view id.
        switch (view.getId()) {
            case R.id.img_recharge_back:
                finish();
                break;
            case R.id.btn_recharge:
                ToastUtils.showShort("立即充值");
                break;
        }
    }
}
