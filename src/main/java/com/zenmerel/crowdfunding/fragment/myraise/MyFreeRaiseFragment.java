/*
 * Shows a paged, pull-to-refresh list of the user's free raise entries. onCreateView inflates the
 * layout, and initRecy sets up the list and asks for the first page. The refresh and load-more
 * listeners adjust pageNum and count, then call requestData, whose callback appends rows and ends
 * the list's loading state. pageNum, count and requesting are shared by the listeners, the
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
import com.zenmerel.crowdfunding.adapter.MyFreeRaiseAdapter;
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
 * 我的免费求助
 */

public class MyFreeRaiseFragment extends Fragment {
    private LRecyclerView mRecyclerView;
    private MyFreeRaiseAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page index sent as the page parameter; reset to 1 on refresh and raised by one
     * before each load-more request.
     */
    private int pageNum = 1;
    // True from a list request until its answer, so a request cancelled while hidden is sent again.
    private boolean requesting;
    /**
     * Compared in onLoadMore against pageNum times the rows per page to decide whether another
     * page may exist.
     */
    private int count = 0;//item的总数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_freeraise, container, false);
        mRecyclerView = view.findViewById(R.id.recy_myraise_free1);
        initRecy();
        return view;
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyFreeRaiseAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, getActivity());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows and counters are cleared before page 1 is asked for, so the new page is not
                // appended to old rows and the load-more check starts again from zero.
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
                // A page shorter than a full page ends the list. With 10 rows per page, count 10
                // after page 1 is not below 1*10, so page 2 is requested. If page 2 returns 4
                // rows, count 14 is below 2*10, and the list is marked as having no more.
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
        OkGo.<AllRaiseBean>post(Constant.MYFREERAISELIST)
                .tag("myfreeraise")
                .params("page",pageNum)
                .params("rows",Constant.CONTENTNUMS)

                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        // Only onSuccess clears the flag, so a request that is cancelled or does
                        // not succeed leaves it set.
                        requesting = false;
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean = response.body();
                        // Only code "0" appends rows; "99" sends the user to log in again, and any
                        // other code just ends the loading state without changing the list.
                        if ("0".equals(raiseBean.getCode())) {
                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // An empty first page shows a toast instead of touching the adapter.
                            // An empty later page goes to the else branch, adds nothing and
                            // reports zero rows.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                // refreshComplete is given the number of rows that arrived, which
                                // ends the refresh or load-more indicator.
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
        // This tag must match the one set in requestData. Hiding the fragment cancels its pending
        // list requests; showing it again sends a cancelled one anew.
        if(hidden==true){
            OkGo.getInstance().cancelTag("myfreeraise");
        } else if (requesting) {
            requestData();
        }
    }
}
