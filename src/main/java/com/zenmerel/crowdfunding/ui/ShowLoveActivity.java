/*
 * Shows a donation amount field and a grid of six preset amounts, from 1000 to 6000, supplied to
 * the grid through RecomdPayoutAdapter. Nothing in this class reads the amount field.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.RecomdPayoutAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.custom.MyGridLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowLoveActivity extends BaseActivity {

    @BindView(R.id.edit_showlove_money)
    EditText editMoney;
    @BindView(R.id.grid_showlove_reommend)
    MyGridLayout gridReommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showlove);
        ButterKnife.bind(this);
        initRecommend();
    }

    private void initRecommend() {
        // The preset amounts are fixed strings in ascending order, and the adapter displays them
        // in that order.
        List<String> recomdLists = new ArrayList<>();
        recomdLists.add("1000");
        recomdLists.add("2000");
        recomdLists.add("3000");
        recomdLists.add("4000");
        recomdLists.add("5000");
        recomdLists.add("6000");
        gridReommend.setAdapter(new RecomdPayoutAdapter(this, recomdLists));


    }
}
