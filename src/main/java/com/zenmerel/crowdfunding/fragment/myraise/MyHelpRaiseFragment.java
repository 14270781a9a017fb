/*
 * Shows a paged, pull-to-refresh list of the user's help raise entries. onCreateView inflates the
 * layout, and initRecy sets up the list and requests page 1. The refresh and load-more listeners
 * change pageNum and count before calling requestData, whose callback adds the returned rows and
 * ends the list's loading state. pageNum, count and requesting are shared by those listeners, the
 * callback and onHiddenChanged.
 */
package com.zenmerel.crowdfunding.fragment.myraise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.MyHelpRaiseAdapter;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的互助求助
 */

public class MyHelpRaiseFragment extends Fragment {
    private LRecyclerView mRecyclerView;
    private MyHelpRaiseAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page index sent as the page parameter; set back to 1 by refresh and incremented
     * before each load-more request.
     */
    private int pageNum = 1;
    // True from a list request until its answer, so a request cancelled while hidden is sent again.
    private boolean requesting;
    /**
     * onLoadMore compares this running total with pageNum times the rows per page.
     */
    private int count = 0;//item的总数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_helpraise, container, false);
        mRecyclerView = view.findViewById(R.id.recy_myraise_help1);
        initRecy();
        return view;
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyHelpRaiseAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, getActivity());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter and counters are reset before page 1 is requested, so stale rows are
                // not kept and the next load-more check counts only fresh rows.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData();
            }
        });
        //设置上拉加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A short page means no more data. With 10 rows per page, 10 rows after page 1 is
                // not below 1*10, so page 2 is fetched. If page 2 brings 7 rows, 17 is below 2*10,
                // and load-more is switched to its no-more state.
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
        requesting = true;
        OkGo.<AllRaiseBean>post(Constant.MYHELPRAISELIST)
                .tag("myhelpraise")
                .params("page",pageNum)
                .params("rows",Constant.CONTENTNUMS)
                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        // The flag is cleared only here, so a cancelled or unsuccessful request
                        // leaves it true.
                        requesting = false;
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean = response.body();
                        // Code "0" is the only path that adds rows; "99" triggers a new login, and
                        // every other code just ends the loading state.
                        if ("0".equals(raiseBean.getCode())) {
                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the toast. An empty later page takes
                            // the else branch, adding nothing and reporting zero rows.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                // The number of rows received is passed on to end the refresh or
                                // load-more indicator.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the same tag as requestData, so hiding the fragment cancels its outstanding list
        // requests; showing it again sends a cancelled one anew.
        if(hidden==true){
            OkGo.getInstance().cancelTag("myhelpraise");
        } else if (requesting) {
            requestData();
        }
    }
}
