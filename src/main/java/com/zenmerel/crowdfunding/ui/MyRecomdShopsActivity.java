/*
 * Lists the shops the user has shared, loading them a page at a time. onCreate binds views, sets
 * the title and calls initRecy, which wraps an AgentRecomdAdapter for the LRecyclerView, adds the
 * listeners and asks for page 1. Each response from requestData appends its rows to the adapter
 * and adds their number to count. Load-more then checks count against pageNum times the page size
 * to decide whether to fetch the next page or mark the list finished. A result code of 99 sends
 * the user to log in again.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenmerel.crowdfunding.adapter.AgentRecomdAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.RecomdListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我推荐的商家
 */
public class MyRecomdShopsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_recomdshops)
    LRecyclerView mRecyclerView;

    /**
     * The wrapper adapter given to the LRecyclerView; notifyDataSetChanged is called on it, not on
     * the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AgentRecomdAdapter adapter;
    /**
     * One-based page requested next; it only advances when every page so far came back full.
     */
    private int pageNum = 1;
    /**
     * Rows received since the last reset, compared with pageNum times the page size.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecomd_shops);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我分享的商家");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentRecomdAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is off, so pulling the list does not reach the refresh listener; new
        // rows arrive through load-more.
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and resetting both counters before the request makes the
                // reload start again from page 1.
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
                // For example, with 10 rows per page, pages 1 and 2 returning 10 and 10 give count
                // 20; 20 < 2*10 is false, so page 3 is requested. If it returns 3, count is 23 <
                // 30 and the list is marked as having no more.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    //如果请求总数小于 要求加载的页面*每页请求数 说明 没有更多数据了
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });

        // Initial request for page 1, made after the listeners are registered.
        requestData();

    }

    /**
     * Posts the current pageNum and page size; the callback reads pageNum again when the response
     * arrives.
     */
    private void requestData() {
        OkGo.<RecomdListBean>post(Constant.MYRECOMDSTORES).tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<RecomdListBean>() {
                    @Override
                    public void onSuccess(Response<RecomdListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RecomdListBean recomdBean = response.body();
                        // The literal is compared first, so a null code does not throw and does
                        // not count as success.
                        if ("0".equals(recomdBean.getCode())) {
                            List<RecomdListBean.DataBean.RowsBean> beanList = recomdBean.getData().getRows();
                            // Missing rows are treated as an empty page.
                            if (beanList == null) beanList = new ArrayList<>();
                            // An empty first page only shows the toast and ends the loading state.
                            // An empty later page adds nothing, so count stays short of pageNum
                            // times the page size and the next load-more marks the list finished.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                //当前页为第一页并且数据为空 展示“暂无数据”
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                // count grows by exactly the rows appended, keeping it equal to
                                // the adapter's size.
                                count += beanList.size();

                                //通知LRecyclerView本次加载完成
                                mRecyclerView.refreshComplete(beanList.size());
                                //刷新适配器
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(recomdBean.getCode())) {
                            // Code 99 triggers a new login; for this code and any other code
                            // except "0", no rows are added and refreshComplete is not called.
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
