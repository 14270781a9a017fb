/*
 * Shows the paged lawyer list with pull-to-refresh and load-more, and opens the details screen for
 * a tapped lawyer. pageNum and count are shared by the refresh listener, the load-more listener
 * and the request callback. Refresh clears the adapter and resets both counters. Load-more either
 * stops paging or advances pageNum. Each successful non-empty response appends its rows and adds
 * their number to count. The first page is requested once from initRecy.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.LawyerListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.LawyerBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class LawyerListActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_lawyerlist)
    LRecyclerView mRecyclerView;

    private LawyerListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page number sent with the next request.
     */
    private int pageNum = 1;
    /**
     * Total rows received since the last refresh. It is compared with pageNum times the page size
     * to decide whether another page can exist.
     */
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_list);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("律师列表");

        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LawyerListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and resetting before the request keeps the new first page from being
                // appended after the old rows.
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
                // Only a full page for every requested page means more may exist. Example with a
                // page size of 10: page 1 returns 10 rows, and 10 < 10 is false, so page 2 is
                // requested. If page 2 returns 4 rows, count is 14, and 14 < 20 ends paging.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });

        requestData();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the clicked row's lawyer id under "lawyerid", the key
                // LawyerDetailsActivity reads.
                LawyerBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("lawyerid", bean.getLawyerId());
                ActivityUtils.startActivity(bundle, LawyerDetailsActivity.class);
            }
        });
    }

    private void requestData() {
        OkGo.<LawyerBean>post(Constant.GETLAWYERLIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<LawyerBean>() {
                    @Override
                    public void onSuccess(Response<LawyerBean> response) {
                        DialogUtils.stopLoadingDlg();
                        LawyerBean lawyerBean = response.body();
                        // "99" asks the user to log in again, and other codes end the loading.
                        if ("0".equals(lawyerBean.getCode())) {
                            List<LawyerBean.DataBean.RowsBean> beanList = lawyerBean.getData().getRows();
                            // Treats a missing list as empty so the size calls below cannot hit
                            // null.
                            if (beanList == null) beanList = new ArrayList<>();
                            //第一页无数据时提示
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无律师");
                                // Reporting 0 ends the refresh or load-more indicator without
                                // adding rows.
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count += beanList.size();
                                // Passing the row count lets LRecyclerView finish its loading
                                // state for this batch.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(lawyerBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
