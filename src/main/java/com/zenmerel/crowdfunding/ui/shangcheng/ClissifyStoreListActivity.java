/*
 * Shows a paged list of stores for one business type id taken from the "storestid" extra and the
 * city code saved under "cityStoreCode", and opens a store's details on tap. requestData posts the
 * type, city, page number and page size, and each successful page is appended to the adapter and
 * added to count. Pull-to-refresh clears everything and restarts at page 1, while load-more asks
 * for the next page only while every page so far came back full. If the intent has no extras, the
 * list is never set up and no request is sent.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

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
import com.zenmerel.crowdfunding.adapter.ClissifyStoreListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.StoreListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家分类的商家列表
 */
public class ClissifyStoreListActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_storelist_clissfy)
    LRecyclerView mRecyclerView;

    /**
     * Holds every loaded row; mLRecyclerViewAdapter wraps it for the LRecyclerView, and item
     * clicks index into its data list.
     */
    private ClissifyStoreListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private String cityCode;
    /**
     * Sent as stId in every page request.
     */
    private int antStid;
    /**
     * One-based page number; count is the total number of rows received across pages and is
     * compared with pageNum times the page size.
     */
    private int pageNum = 1;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clissify_storelist);
        ButterKnife.bind(this);

        tvMiddleTitle.setText("商家列表");
        // Read before the extras check and sent as adcode.
        cityCode = SPUtils.getInstance().getString("cityStoreCode");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            antStid = bundle.getInt("storestid");
            initRecy();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClissifyStoreListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Data and counters are reset before page 1 is requested so that the response is
                // appended to an empty list.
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
                // a short page means there is nothing more to load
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
                // The position indexes the adapter's data list directly.
                StoreListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("businessid", bean.getBusinessId());
                ActivityUtils.startActivity(bundle, StoreDetailsActivity.class);
            }
        });
    }

    private void requestData() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<StoreListBean>post(Constant.TYPESTORELIST)
                .tag(this)
                .params("stId", antStid)
                .params("adcode", cityCode)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<StoreListBean>() {
                    @Override
                    public void onSuccess(Response<StoreListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        StoreListBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            List<StoreListBean.DataBean.RowsBean> beanList = bean.getData().getRows();
                            // A null row list is treated as empty.
                            if (beanList == null) beanList = new ArrayList<>();
                            // An empty first page only toasts. An empty later page falls to the
                            // else branch, adds nothing and leaves count unchanged, so the next
                            // load-more finds count below pageNum times the page size and stops.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无商家");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                // Passing the row count ends the refresh or load-more state of the
                                // list.
                                mRecyclerView.refreshComplete(beanList.size());
                                count += beanList.size();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                            mRecyclerView.refreshComplete(0);
                        }
                    }

                    // Also ends the refresh state on network errors, after the callback's own
                    // error handling, so the list does not stay stuck loading.
                    @Override
                    public void onError(Response<StoreListBean> response) {
                        super.onError(response);
                        mRecyclerView.refreshComplete(0);
                    }
                });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
