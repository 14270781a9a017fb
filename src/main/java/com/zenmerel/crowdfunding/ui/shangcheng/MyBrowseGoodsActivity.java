/*
 * Shows the user's browsed goods as a paged list and lets the user clear that history on the
 * server. onCreate binds the views and sets up the title bar, then initRecy wires the
 * LRecyclerView and fetches page 1 with requestData. Paging state lives in pageNum and count. Each
 * successful page appends its rows to the adapter and adds their number to count. The load-more
 * listener compares count with pageNum full pages to decide whether to ask for another page, and a
 * "99" code from either server call sends the user to UserUtils reLogin.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.BrowseGoodsAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.GoodsListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class MyBrowseGoodsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.recy_browsegoods)
    LRecyclerView mRecyclerView;

    /**
     * Holds the row data; the recycler view shows it through mLRecyclerViewAdapter, so rows are
     * added to or cleared from this adapter, but change notifications go to the wrapper.
     */
    private BrowseGoodsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page index sent as "page"; count is the total number of rows received since the
     * last reset, and the two together drive the load-more check.
     */
    private int pageNum = 1;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_browse_goods);
        // Binding has to happen before initView and initRecy, since both use the injected view
        // fields.
        ButterKnife.bind(this);
        initView();
        initRecy();
    }

    private void initView() {
        tvMiddleTitle.setText("浏览的商品");
        // The right-hand title text is made visible because it acts as the clear button handled in
        // onViewClicked.
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("清空");
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrowseGoodsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, MyBrowseGoodsActivity.this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        // Resets to an empty list and page 1 before refetching, so the new page 1 is not appended
        // after stale rows and count starts again from zero.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // If CONTENTNUMS were 10, a first page of 7 rows gives 7 < 1 * 10, so the list is
                // marked as having no more. A full page of 10 gives 10, which is not below 10, so
                // pageNum becomes 2 and the next page is requested.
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
        // Asks for one page of CONTENTNUMS rows. The request is tagged with this activity so OkGo
        // can find or cancel it by that tag.
        OkGo.<GoodsListBean>post(Constant.GETMYBROWSELIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<GoodsListBean>() {
                    @Override
                    public void onSuccess(Response<GoodsListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        GoodsListBean goodsBean = response.body();
                        // Only code "0" touches the list. "99" triggers a re-login, and any other
                        // code is ignored in this callback.
                        if ("0".equals(goodsBean.getCode())) {
                            List<GoodsListBean.DataBean.RowsBean> beanList = goodsBean.getData().getRows();
                            if (beanList != null && beanList.size() != 0) {
                                adapter.addAll(beanList);
                                count += beanList.size();
                                // Passing the row count ends the list's loading state for this
                                // batch.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page leaves count unchanged. For example, after one
                                // full page of 10, a second, empty page leaves count at 10, which
                                // is below 2 * 10, so the next load-more marks the list as
                                // finished.
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            }
                        } else if ("99".equals(goodsBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * One handler serves both title buttons, dispatched by view id: back closes the screen, and
     * the right text clears the history.
     */
    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                clearList();
                break;
        }
    }

    private void clearList() {
        // Sends no parameters. The clear is applied locally, by emptying the adapter, only after
        // the server answers "0".
        OkGo.<BaseBean>post(Constant.CLEARMYBROWSELIST)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            adapter.clear();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }
}
