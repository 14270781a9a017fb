/*
 * Shows a paged, pull-to-refresh list of raises fetched by POST with type 1 and the stored city
 * code; tapping a row opens a help details screen with that row's id. onCreateView reads the
 * stored city code and sets up the list, location header and listeners, after which onLazyInitView
 * requests page 1. requestData is shared by lazy init, refresh, load more and visibility changes.
 * Its callback appends rows to the adapter and adds to count, which load-more checks against
 * pageNum times the page size to find the last page. Requests are tagged "mutualhelp" so
 * onSupportInvisible can cancel them, and onSupportVisible reloads after a city change or resends
 * a cancelled request.
 */
package com.zenmerel.crowdfunding.fragment.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.MutualHelpRaiseAdapter;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.head.BtnLocationHead;
import com.zenmerel.crowdfunding.fragment.BaseMainFragment;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.DetailsHelpActivity;
import com.zenmerel.crowdfunding.ui.LocationActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 互助筹列表的fragment
 */

public class MutualHelpRaiseFragment extends BaseMainFragment {

    LRecyclerView mRecyclerView;
    private MutualHelpRaiseAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page number sent as "page"; raised only by load-more and reset to 1 on refresh or
     * city change.
     */
    private int pageNum = 1;//页数
    // True from a list request until its answer; cancelled keeps it when hiding cancels the request,
    // so that it is sent again when shown.
    private boolean requesting, cancelled;
    /**
     * Rows received so far over all loaded pages, used with pageNum to detect the last page.
     */
    private int count = 0;//总数
    private TextView tvCity;//定位城市
    /**
     * The city code behind the rows now shown, sent as "adcode" and checked against the stored
     * "cityCodeId" when the page becomes visible.
     */
    private String curCitycode;//当前城市的citycode

    public static MutualHelpRaiseFragment newInstance() {

        Bundle args = new Bundle();

        MutualHelpRaiseFragment fragment = new MutualHelpRaiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mutualhelp_raise, container, false);
        mRecyclerView = view.findViewById(R.id.recy_mutualhelp_raise);
        // Read before initRecy and the first request so page 1 is asked for the stored city; empty
        // if none is stored.
        curCitycode = SPUtils.getInstance().getString("cityCodeId", "");
        initRecy();

        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestData();
    }

    /**
     * 初始化控件
     */
    private void initRecy() {
        //设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new MutualHelpRaiseAdapter(_mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置与recycleview的关联
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, _mActivity);
        //设置headView
        initHead();
        //设置上拉加载
        mRecyclerView.setLoadMoreEnabled(true);
        //设置下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        //下拉刷新与上拉加载
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing rows and resetting count and pageNum before the request makes page 1
                // replace the list rather than append to it.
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
                // If the page size is 10 and pages 1 and 2 returned 10 and 4 rows, count is 14 and
                // 14 < 2*10 marks no more; a full page 2 gives 20 and page 3 is requested.
                if (count < pageNum * Constant.CONTENTNUMS)//少于10条的时候
                    mRecyclerView.setNoMore(true);
                else {
                    //加载下一页
                    pageNum++;
                    requestData();

                }
            }
        });

        //item的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position from the click listener is used as-is to index the adapter's rows.
                AllRaiseBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The help details screen gets the row's cfId under the key "raiseid".
                bundle.putInt("raiseid", bean.getCfId());
                ActivityUtils.startActivity(bundle, DetailsHelpActivity.class);
            }
        });
    }

    /**
     * 设置Head
     */
    private void initHead() {
        BtnLocationHead header = new BtnLocationHead(_mActivity);
        //定位
        LinearLayout linearLayout = header.findViewById(R.id.ll_locatiion_head);
        // Held in a field so onSupportVisible can refresh the city label each time the page is
        // shown.
        tvCity = header.findViewById(R.id.tv_locatiion_head);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this screen returns, onSupportVisible picks up the stored city name and
                // code again.
                startActivity(new Intent(_mActivity, LocationActivity.class));
            }
        });
        mLRecyclerViewAdapter.addHeaderView(header);
    }

    /**
     * 请求网络的方法
     */
    private void requestData() {
        // Raised before sending so that hiding the page before the answer leads to a resend.
        requesting = true;
        // Type 1 picks this kind of raise; page and rows carry pageNum and the page size.
        OkGo.<AllRaiseBean>post(Constant.RAISELIST)
                .tag("mutualhelp")
                .params("type", 1)
                .params("adcode", curCitycode)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        requesting = false;
                        // The loading dialog is stopped for every answer, before its code is
                        // looked at.
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean = response.body();
                        // "0" delivers rows, "99" triggers a new login, and other codes leave the
                        // list as it is.
                        if ("0".equals(raiseBean.getCode())) {
                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the toast. An empty later page adds
                            // nothing and keeps count, so the next load-more finds count below
                            // pageNum times the page size and stops.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                // Passes the number of rows received so the list can close its
                                // refresh or load-more indicator.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } else if ("99".equals(raiseBean.getCode())) {//包括未登录，登陆信息过期
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 选择城市后切换数据
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Defaults to "暂无" and an empty code when no city has been stored.
        String strPosition = SPUtils.getInstance().getString("cityName", "暂无");
        String strCitycode = SPUtils.getInstance().getString("cityCodeId", "");
        tvCity.setText(strPosition);
        // Reload from page 1 only when the stored city code has changed since the last load, or
        // resend a request cancelled while hidden.
        if (!TextUtils.equals(curCitycode, strCitycode)) {
            curCitycode = strCitycode;
            // Rows of the previous city are removed and counters reset before page 1 of the new
            // city is requested.
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            pageNum = 1;
            count = 0;
            requestData();
        } else if (cancelled) {
            // Fetches the same pageNum again, which is the page whose request was cancelled.
            requestData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancels pending requests tagged "mutualhelp" while this page is hidden; showing it again
        // sends a cancelled one anew.
        OkGo.getInstance().cancelTag("mutualhelp");
        // cancelled becomes true only when a request was still awaiting its answer at the moment
        // of hiding.
        cancelled = requesting;
    }
}
