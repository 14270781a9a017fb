/*
 * Shows the user's browsing history as a paged list, with both pull refresh and load more on.
 * pageNum and count track paging: load more fetches the next page until a page arrives shorter
 * than Constant.CONTENTNUMS, and a refresh clears the rows and restarts at page 1. Tapping a row
 * opens DetailsFreeActivity for that row's cfId. The right-hand title view asks the server to
 * clear the history, and the list is emptied only after the server reports success.
 */
package com.zenmerel.crowdfunding.ui;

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
import com.zenmerel.crowdfunding.adapter.BrowseAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.MineBrowseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBrowseActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.recy_browse)
    LRecyclerView mRecyclerView;
    private BrowseAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Last requested page, reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Rows received since the last reset. onLoadMore's end test relies on it.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_browse);
        ButterKnife.bind(this);
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setVisibility(View.GONE);
        tvMiddleTitle.setText("我的浏览");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrowseAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, MyBrowseActivity.this);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull refresh is on here, so onRefresh below runs when the user pulls down.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the refreshed list holds only new pages, and
                // count and pageNum are back in step with it.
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
                // If count is below pageNum full pages, the last page was short and nothing more
                // is requested. For example, with 10 rows per page, pages of 10 then 7 rows give
                // 17, which is below 20.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used as an index into the adapter's own row list.
                MineBrowseBean.DataBean.RowsBean dataBeans = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the row's cfId under the key "raiseid".
                bundle.putInt("raiseid", dataBeans.getCfId());
                ActivityUtils.startActivity(bundle, DetailsFreeActivity.class);
            }
        });
        requestData();
    }

    private void requestData() {
        OkGo.<MineBrowseBean>post(Constant.MYBROWSELIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<MineBrowseBean>() {
                    @Override
                    public void onSuccess(Response<MineBrowseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        MineBrowseBean browseBean = response.body();
                        if ("0".equals(browseBean.getCode())) {
                            List<MineBrowseBean.DataBean.RowsBean> beanList = browseBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page raises the no-data toast. An empty later
                            // page adds nothing and reports 0 loaded rows.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                // Keeps count in step with the rows appended, so the load more
                                // test sees the true total.
                                count = count + beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(browseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 清空记录
     */
    private void clearList() {
        // The dialog opened here is closed in onSuccess.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.CLEARMYBROWSE)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            // Local rows are cleared only after the server returns "0", so a clear
                            // that fails leaves the list as shown.
                            adapter.clear();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            ToastUtils.showShort("已清空浏览记录");
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }


    /**
     * Back closes the screen. The right title view clears the history when there are rows to
     * clear.
     */
    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                // Requests clearing only when the adapter holds rows. Otherwise it just shows a
                // toast.
                if(adapter.getDataList().size()!=0&&adapter.getDataList()!=null){
                    clearList();
                }else{
                    ToastUtils.showShort("没有数据可清空");
                }
                break;
            default:
                break;
        }
    }
}
