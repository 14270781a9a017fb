/*
 * Account-binding menu screen that routes taps: back closes it, the bank card row opens
 * AddBankcardActivity, and the Alipay row opens BindAlipayActivity. All three taps reach one
 * annotated click method that switches on the view id. ButterKnife.bind runs after setContentView
 * so the bound views already exist.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;

/*
绑定账号
 */
public class BindAccoundActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_bindaccount_bindalipay)
    RelativeLayout relBindalipay;
    @BindView(R.id.rel_bindaccount_bindblankcard)
    RelativeLayout relBlankcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_accound);
        ButterKnife.bind(this);
        // Set after bind, because tvMiddleTitle is null until bind fills it.
        tvMiddleTitle.setText("账号绑定");

    }

    @OnClick({R.id.title_left_one_btn, R.id.rel_bindaccount_bindblankcard,R.id.rel_bindaccount_bindalipay})
    public void onViewClicked(View view) {
        // Only the three ids listed in the annotation reach this method, so there is no default
        // case.
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.rel_bindaccount_bindblankcard:
                ActivityUtils.startActivity(AddBankcardActivity.class);
                break;
            case R.id.rel_bindaccount_bindalipay:
                ActivityUtils.startActivity(BindAlipayActivity.class);
                break;
        }
    }


}
