/*
 * Shows the user's bound bank cards in a list with refresh and load-more turned off, plus a footer
 * row for adding a card. Tapping the footer opens card binding if a payment password is set, and
 * otherwise opens payment password setup. The title's right button opens card management. When an
 * EventInfo with code 57 arrives, the list is cleared and fetched again.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.BankcardListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BankListBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.head.AddBankcardFooter;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:会员中心-添加银行卡
 */
public class AddBankcardActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.recy_myaccount_bankcard)//银行卡记录
    LRecyclerView mRecyclerView;

    /**
     * Holds the card rows and is wrapped by mLRecyclerViewAdapter so that header and footer views
     * can be added.
     */
    private BankcardListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        ButterKnife.bind(this);
        initView();
        initRecy();
    }

    private void initView() {
        tvMiddleTitle.setText("绑定银行卡");
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("管理");
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AddBankcardActivity.this));
        adapter = new BankcardListAdapter(AddBankcardActivity.this);
        // The wrapper is what the list displays, so data changes are reported through it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The footer needs the wrapper adapter, so it is added after the adapter is set and before
        // data is requested.
        initFooter();
        requestData();
    }

    private void initFooter() {
        AddBankcardFooter addBankcardFooter = new AddBankcardFooter(AddBankcardActivity.this);
        LinearLayout llAddContainer = addBankcardFooter.findViewById(R.id.ll_addbank_container);
        llAddContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 means a payment password exists, so adding a card proceeds. Any
                // other value first sends the user to set a payment password.
                if (SPUtils.getInstance().getInt("isSetPayPwd") == 1) {
                    ActivityUtils.startActivity(SetBankcardActivity.class);
                } else {
                    ActivityUtils.startActivity(SetPaypswActivity.class);
                }
            }
        });
        mLRecyclerViewAdapter.addFooterView(addBankcardFooter);
    }

    private void requestData() {
        OkGo.<BankListBean>post(Constant.BANKLIST).tag(this)
                .execute(new JsonCallback<BankListBean>() {
                    @Override
                    public void onSuccess(Response<BankListBean> response) {
                        // Closes any loading dialog left open, although this method does not open
                        // one itself.
                        DialogUtils.stopLoadingDlg();
                        BankListBean body = response.body();
                        if ("0".equals(body.getCode())) {
                            List<BankListBean.DataBean> data = body.getData();

                            // A null or empty list only shows a toast and leaves the existing rows
                            // unchanged.
                            if (data != null && data.size() != 0) {
                                // Rows are appended, not replaced, so callers must clear the
                                // adapter first when reloading.
                                adapter.addAll(data);
                                // Passes the number of rows loaded to complete the list's loading
                                // state.
                                mRecyclerView.refreshComplete(data.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无银行卡数据");
                            }
                        } else if ("99".equals(body.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });

    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                ActivityUtils.startActivity(ManageBankcardActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 57:
                // Clearing before requesting again stops the fresh result from being appended to
                // the old rows. Event codes other than 57 are ignored.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                requestData();
                break;
        }
    }
}
