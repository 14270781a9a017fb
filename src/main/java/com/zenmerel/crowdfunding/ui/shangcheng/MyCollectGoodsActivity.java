/*
 * Shows the user's collected goods as a paged list, with pull-to-refresh and a per-item action
 * that removes a collection entry on the server. onCreate binds the views, sets the title and
 * calls initRecy. initRecy wires the LRecyclerView, fetches page 1 and registers the adapter's
 * cancel callback, which leads to cancleCollect. requestData and the refresh and load-more
 * listeners share pageNum and count: each page's rows are appended and counted, and load-more asks
 * for the next page only while every page so far came back full. The list request and the cancel
 * request both show the loading dialog, and both close it in onSuccess.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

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
import com.zenmerel.crowdfunding.adapter.CollectGoodsAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.CollectGoodsListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class MyCollectGoodsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_shop_collectgoods)
    LRecyclerView mRecyclerView;

    /**
     * Holds the rows, including the goodsId that cancleCollect sends; the list displays it through
     * the mLRecyclerViewAdapter wrapper.
     */
    private CollectGoodsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page index sent as "page"; count sums the rows received since the last refresh.
     */
    private int pageNum = 1;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_goods);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的收藏");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectGoodsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, MyCollectGoodsActivity.this);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is enabled here. It clears the list, resets count and pageNum, and
        // starts again from page 1.
        mRecyclerView.setPullRefreshEnabled(true);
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
                // If CONTENTNUMS were 10, count 20 after two pages gives 20 < 2 * 10 false, so
                // page 3 is requested. Count 15 gives 15 < 20, so loading stops.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });
        // The first page is requested before the cancel listener is set, but that listener only
        // matters once rows are shown and tapped.
        requestData();

        // The adapter reports the tapped row's position, and this activity performs the server
        // call and the removal.
        adapter.setOnCollectCancelListener(new CollectGoodsAdapter.OnCollectCancelListener() {
            @Override
            public void cancelCollect(int position) {
                cancleCollect(position);
            }
        });
    }

    /**
     * Reads the row's goodsId at call time, and removes the same position from the adapter only
     * after the server answers "0". Other codes leave the row in place and show the server
     * message.
     */
    private void cancleCollect(final int position) {
        DialogUtils.showLoadingDlg(this);
        CollectGoodsListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
        OkGo.<BaseBean>post(Constant.CANCELCOLLECTGOODS)
                .tag(this)
                .params("goodsId", bean.getGoodsId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            adapter.remove(position);
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    private void requestData() {
        // The dialog is shown for each page load, including refresh and load-more, and closed
        // again in onSuccess.
        DialogUtils.showLoadingDlg(this);
        OkGo.<CollectGoodsListBean>post(Constant.MYCOLLECTGOODSLIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<CollectGoodsListBean>() {
                    @Override
                    public void onSuccess(Response<CollectGoodsListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CollectGoodsListBean collectBean = response.body();
                        if ("0".equals(collectBean.getCode())) {
                            List<CollectGoodsListBean.DataBean.RowsBean> beanList = collectBean.getData().getRows();
                            // A null or empty row list counts as no data. A toast is shown, and
                            // refreshComplete(0) ends the loading state without changing count.
                            if (beanList != null && beanList.size() != 0) {
                                adapter.addAll(beanList);
                                count += beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            }
                        } else if ("99".equals(collectBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(collectBean.getMsg());
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                });
    }

    /**
     * Only the back button is bound here; it closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
