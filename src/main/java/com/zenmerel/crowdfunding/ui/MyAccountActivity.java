/*
 * Shows the account balance and a paged list of bill rows. initRecy sets up the LRecyclerView with
 * load more on and requests page 1. Each response sets the balance text and appends that page's
 * rows. pageNum is the last requested page and count is the number of rows received so far. Load
 * more compares the two to decide whether another page exists, and the refresh listener resets
 * both before starting again. The back icon closes the screen and the bind button opens
 * BindAccoundActivity.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.MyAccountListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.AccoundDetailsBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.img_myaccount_back)
    ImageView imgBack;
    @BindView(R.id.tv_myaccount_remain)
    TextView tvRemain;
    @BindView(R.id.tv_myaccount_limitleast)
    TextView tvLimitleast;
    @BindView(R.id.btn_myaccount_bind)
    TextView btnBind;
    @BindView(R.id.recy_myaccount)
    LRecyclerView mRecyclerView;
    private MyAccountListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page number sent as "page". It starts at 1 and grows by one for each extra page.
     */
    private int pageNum = 1;
    /**
     * Total rows appended across all pages, compared with pageNum in onLoadMore.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAccountListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, MyAccountActivity.this, R.dimen.item_padding_15);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets both counters so the next response is treated as page
                // 1.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A short page means nothing more is available. With a page size of 10, pages of
                // 10 and 4 rows give a count of 14, which is below 2 × 10, so loading stops. A
                // full second page gives a count of 20, which is not below 20, so page 3 is
                // requested.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });

        requestData();

    }

    private void requestData() {
        // Sends pageNum and Constant.CONTENTNUMS as the page size, the same size onLoadMore
        // multiplies by. The tag lets OkGo cancel the call by this activity.
        OkGo.<AccoundDetailsBean>post(Constant.MYACCOUNTBILL)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<AccoundDetailsBean>() {
                    @Override
                    public void onSuccess(Response<AccoundDetailsBean> response) {
                        DialogUtils.stopLoadingDlg();
                        AccoundDetailsBean accountBean = response.body();
                        if ("0".equals(accountBean.getCode())) {
                            // TextUtils.isEmpty covers both null and an empty string, and either
                            // is shown as ¥0.
                            if (TextUtils.isEmpty(accountBean.getData().getBalance())) {
                                tvRemain.setText("¥0");
                            } else {
                                tvRemain.setText("¥" + accountBean.getData().getBalance());
                            }

                            List<AccoundDetailsBean.DataBean.RowsBean> beanList = accountBean.getData().getRows();
                            // A missing rows list counts as an empty page.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the no-data toast. An empty later
                            // page falls through, appends nothing and leaves count unchanged.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                // refreshComplete gets this page's row count to end the loading
                                // footer state.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(accountBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @OnClick({R.id.img_myaccount_back, R.id.btn_myaccount_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_myaccount_back:
                finish();
                break;
            case R.id.btn_myaccount_bind:
                // Opens BindAccoundActivity without passing any extras.
                ActivityUtils.startActivity(BindAccoundActivity.class);
                break;
            default:
                break;
        }
    }
}
