/*
 * Shows a paged, pull-to-refresh list of raises fetched by POST with type 2 and the stored city
 * code, where tapping a row opens a details screen with that row's id. onCreateView reads the
 * stored city code and wires the list, header and listeners, and onLazyInitView requests the first
 * page. requestData is the one fetch path, used by lazy init, refresh, load more and visibility
 * changes. Its callback appends rows and grows count, which load-more compares with pageNum times
 * the page size to decide whether another page exists. Requests carry the tag "freedom" so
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
import com.zenmerel.crowdfunding.adapter.FreedomRaiseAdapter;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.head.BtnLocationHead;
import com.zenmerel.crowdfunding.fragment.BaseMainFragment;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.DetailsFreeActivity;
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
 * 自由筹列表的fragment
 */

public class FreedomRaiseFragment extends BaseMainFragment {


    LRecyclerView mRecyclerView;
    private FreedomRaiseAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page sent as "page"; only load-more raises it, while refresh and a city change
     * reset it to 1.
     */
    private int pageNum = 1;//页数
    // True from a list request until its answer; cancelled keeps it when hiding cancels the request,
    // so that it is sent again when shown.
    private boolean requesting, cancelled;
    /**
     * Running total of rows appended across pages, reset together with pageNum.
     */
    private int count = 0;//总数(用于记录有几条item)
    private TextView tvCity;//定位城市
    /**
     * The city code the shown rows were loaded with, sent as "adcode" and compared with the stored
     * "cityCodeId" in onSupportVisible.
     */
    private String curCitycode;//当前城市的citycode

    public static FreedomRaiseFragment newInstance() {

        Bundle args = new Bundle();

        FreedomRaiseFragment fragment = new FreedomRaiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freedom_raise, container, false);
        mRecyclerView = view.findViewById(R.id.recy_freedom_raise);
        // Read before initRecy and the first request so page 1 uses the stored city; it is empty
        // when nothing is stored.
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
        adapter = new FreedomRaiseAdapter(_mActivity);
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
                // Rows and counters are cleared before fetching, so page 1 replaces the list
                // instead of being appended to stale rows.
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
                // With a page size of 10, page 1 returning 10 rows gives count 10, which is not
                // below 1*10, so page 2 is requested; had it returned 7, 7 < 10 marks the list as
                // finished.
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
                // The click position is used directly as an index into the adapter's row list.
                AllRaiseBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The details screen receives the row's cfId under the key "raiseid".
                bundle.putInt("raiseid", bean.getCfId());
                ActivityUtils.startActivity(bundle, DetailsFreeActivity.class);
            }
        });
    }

    /**
     * 设置Head
     */
    private void initHead() {
        BtnLocationHead header = new BtnLocationHead(_mActivity);
        LinearLayout linearLayout = header.findViewById(R.id.ll_locatiion_head);
        // Kept in a field so onSupportVisible can show the current city name on each return.
        tvCity = header.findViewById(R.id.tv_locatiion_head);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After returning from the city screen, onSupportVisible rereads the stored city
                // name and code.
                startActivity(new Intent(_mActivity, LocationActivity.class));
            }
        });
        mLRecyclerViewAdapter.addHeaderView(header);
    }

    /**
     * 请求网络的方法
     */
    private void requestData() {
        // Set before sending, so hiding the page mid-flight marks the request for resending.
        requesting = true;
        // Type 2 selects this kind of raise; page and rows give the one-based page and the page
        // size.
        OkGo.<AllRaiseBean>post(Constant.RAISELIST)
                .tag("freedom")
                .params("type", 2)
                .params("adcode", curCitycode)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        requesting = false;
                        // Any loading dialog is dismissed before the result code is checked,
                        // whatever that code is.
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean = response.body();
                        // Code "0" carries rows, "99" sends the user to log in again, and any
                        // other code changes nothing.
                        if ("0".equals(raiseBean.getCode())) {
                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // An empty first page shows a toast and ends the refresh indicator. An
                            // empty later page goes to the else branch, adds nothing and leaves
                            // count unchanged, so with size 10 and count 10 on page 2, 10 < 20
                            // ends loading more.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                // Tells the list how many rows arrived so it can end its refresh
                                // or load-more indicator.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } else if ("99".equals(raiseBean.getCode())) {//包括未登录，登陆信息过期
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Falls back to "暂无" for the label and an empty code when no city is stored.
        String strPosition = SPUtils.getInstance().getString("cityName", "暂无");
        String strCitycode = SPUtils.getInstance().getString("cityCodeId", "");
        tvCity.setText(strPosition);
        // Reload only when the stored city code differs from the one this list was loaded with, or
        // resend a request cancelled while hidden.
        if (!TextUtils.equals(curCitycode, strCitycode)) {
            curCitycode = strCitycode;
            // Rows of the old city are dropped before page 1 of the new one is fetched.
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            pageNum = 1;
            count = 0;
            requestData();
        } else if (cancelled) {
            // pageNum is unchanged, so the same page that was cancelled is fetched again.
            requestData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancels pending requests tagged "freedom" while this page is hidden; showing it again
        // sends a cancelled one anew.
        OkGo.getInstance().cancelTag("freedom");
        // cancelled is true only if a request was still waiting for its answer when the page was
        // hidden.
        cancelled = requesting;
    }
}
