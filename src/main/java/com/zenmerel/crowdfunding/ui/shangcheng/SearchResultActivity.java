/*
 * Runs a product search for the keyword passed in the intent and shows the results page by page in
 * a two-column grid, opening a product's detail screen when an item is tapped. requestData is
 * called once from initRecy and again on each load-more. Each call sends the keyword with pageNum,
 * appends the returned rows and adds to count, and the load-more listener uses count to decide
 * whether another page exists.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.SearchResultAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.GoodsListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_search_result)
    LRecyclerView mRecyclerView;
    /**
     * Stays null when the intent has no extras, and is then sent as the search name anyway.
     */
    private String strKeyword;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SearchResultAdapter adapter;
    /**
     * pageNum is the next page to request, counted from 1; count is the total number of rows
     * received, used by the load-more check.
     */
    private int pageNum = 1, count = 0;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strKeyword = bundle.getString("keyword");
            tvMiddleTitle.setText(strKeyword);
        }
        initRecy();
    }

    private void initRecy() {
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(SearchResultActivity.this, 2));
        adapter = new SearchResultAdapter(SearchResultActivity.this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, SearchResultActivity.this);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is turned off, so the refresh listener below is only reached if
        // refreshing is enabled again.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same short-page rule as the order list: with CONTENTNUMS at 10, receiving 7 rows
                // on page 1 leaves count at 7, which is below 10, so no further page is requested.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转产品详情
                GoodsListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsid", bean.getGoodsId());
                ActivityUtils.startActivity(bundle, GoodsDetailsActivity.class);
            }
        });
        // Loads the first page as soon as the list is set up.
        requestData();
    }

    private void requestData() {
        OkGo.<GoodsListBean>post(Constant.GETGOODSEARCHLIST).tag(SearchResultActivity.this)
                .params("name", strKeyword)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<GoodsListBean>() {
                    @Override
                    public void onSuccess(Response<GoodsListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        GoodsListBean goodsBean = response.body();
                        if ("0".equals(goodsBean.getCode())) {
                            List<GoodsListBean.DataBean.RowsBean> beanList = goodsBean.getData().getRows();
                            // A null row list is replaced with an empty one, so the branches below
                            // never see null.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the "no data" toast. An empty later
                            // page goes through addAll with zero rows and refreshComplete(0),
                            // leaving count unchanged.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count = count + beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(goodsBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            // Other error codes only end the loading state, without a message.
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
