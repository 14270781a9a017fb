/*
 * Shows a paged list of favorited items fetched from the server, with pull-to-refresh, load-more,
 * tap-to-open and a per-row cancel action. onCreate binds the views and calls initRecy, which
 * wires the list listeners and fires the first requestData. Refresh clears the rows and resets
 * pageNum and count before requesting again. Load-more moves to the next page only while the
 * previous page came back full. Both requestData and cancelCollect treat response code "0" as
 * success and "99" as a call to UserUtils reLogin.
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
import com.zenmerel.crowdfunding.adapter.CollectAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.MineFavoriteBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_collect)
    LRecyclerView mRecyclerView;

    /**
     * Holds the loaded rows; its list is indexed directly by click and cancel positions.
     */
    private CollectAdapter adapter;
    /**
     * Wraps adapter and is the adapter actually set on the LRecyclerView, so change notifications
     * go to this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page number sent as the "page" parameter; it only grows through load-more and goes
     * back to 1 on refresh.
     */
    private int pageNum=1;
    /**
     * Running total of rows received since the last refresh, compared against pageNum times the
     * page size to detect the last page.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的收藏");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CollectAdapter(this);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新调用的方法
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // Both counters must be reset before requestData, which reads pageNum immediately,
                // and before the next load-more check, which reads count.
                count=0;
                pageNum=1;
                requestData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A short page means the server has nothing further. With a page size of 10, a
                // full first page gives count 10, and 10 < 1*10 is false, so page 2 is requested.
                // If page 2 returns 4 rows, count becomes 14 and 14 < 20, so the footer switches
                // to no-more.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }

            }
        });
        // First load, with pageNum 1 and count 0.
        requestData();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's cfId is passed to DetailsFreeActivity as "raiseid", together
                // with an "onlyshare" flag of 1.
                MineFavoriteBean.DataBean.RowsBean rowsBean = adapter.getDataList().get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("raiseid",rowsBean.getCfId());
                bundle.putInt("onlyshare", 1);
                ActivityUtils.startActivity(bundle,DetailsFreeActivity.class);
            }
        });
        // The adapter reports the position of the row whose cancel action was used, and that
        // position goes on to cancelCollect.
        adapter.setOnCancelFavoriteRaise(new CollectAdapter.OnCancelFavoriteRaise() {
            @Override
            public void cancelRaise(int position) {
                cancelCollect(position);
            }
        });
    }

    /**
     * Posts the current pageNum and the page size, tagged with this activity, and appends any rows
     * returned. A loading dialog stays up until a response arrives.
     */
    private void requestData(){
        DialogUtils.showLoadingDlg(this);
        OkGo.<MineFavoriteBean>post(Constant.MYFAVORITELIST)
                .tag(this)
                .params("page",pageNum)
                .params("rows",Constant.CONTENTNUMS)
                .execute(new JsonCallback<MineFavoriteBean>() {
                    @Override
                    public void onSuccess(Response<MineFavoriteBean> response) {
                        DialogUtils.stopLoadingDlg();
                        MineFavoriteBean favoriteBean=response.body();
                        if ("0".equals(favoriteBean.getCode())){
                            List<MineFavoriteBean.DataBean.RowsBean> beanList = favoriteBean.getData().getRows();
                            // An empty or missing page leaves count unchanged and completes the
                            // refresh with 0 rows, so the next load-more check stops paging.
                            if (beanList==null||beanList.size()==0){
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            }else{
                                adapter.addAll(beanList);
                                // count must grow by exactly the rows added, or the full-page test
                                // in onLoadMore drifts.
                                count=count+beanList.size();
                                // The number of rows just added is passed so the list can finish
                                // its refresh or load-more state.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }else if ("99".equals(favoriteBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }else {
                            // Any other code only ends the refresh indicator; no rows are added.
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                });
    }

    /**
     * The row is read by position before the request, and that same position is removed once the
     * server confirms the cancel. Any other failure code shows the server's message.
     */
    private void cancelCollect(int position){
        DialogUtils.showLoadingDlg(this);
        MineFavoriteBean.DataBean.RowsBean dataBean = adapter.getDataList().get(position);
        OkGo.<BaseBean>post(Constant.CANCELCOLLECTRAISE)
                .tag(this)
                .params("cfId",dataBean.getCfId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean=response.body();
                        if ("0".equals(raiseBean.getCode())){
                            ToastUtils.showShort("取消收藏成功");
                            adapter.remove(position);
                        }else if ("99".equals(raiseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }else{
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
