/*
 * Lists the car owners the user has recommended, page by page, with a header showing the running
 * total. initRecy wires the LRecyclerView, its wrapper adapter and the header, then loads page 1.
 * Load-more either requests the next page or marks the end, based on how many rows have arrived so
 * far. pageNum and count hold the shared paging state: requestData sends pageNum, and each
 * response adds its row count to count.
 */
package com.zenmerel.crowdfunding.ui;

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
import com.zenmerel.crowdfunding.adapter.AgentRecomdAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.RecomdListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.head.RecomdCarsHead;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendCarsActivity extends BaseActivity {


    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_recomdcars)
    LRecyclerView mRecyclerView;
    private AgentRecomdAdapter adapter;
    /**
     * Wraps adapter so a header view can be added; data changes are notified through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page number sent as the "page" parameter. Load-more raises it, and refresh resets it
     * to 1.
     */
    private int pageNum = 1;
    /**
     * Running total of rows received over all pages. It is compared against pageNum *
     * Constant.CONTENTNUMS to detect the last page.
     */
    private int count = 0;
    /**
     * Header text views. initHead finds them, and requestData's success branch writes them.
     */
    private TextView tvCarsNum;
    private TextView tvCarsLift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecommend_cars);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我分享的车主");

        initRecy();
    }

    /**
     * Order matters here: the wrapper adapter must exist before initHead adds the header, and the
     * first request is sent last.
     */
    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentRecomdAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        //禁止下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting both counters makes the next request start again
                // at page 1 with a zero total.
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
                // Only a full page means more rows may follow. With a CONTENTNUMS of 10, a first
                // page of 7 rows leaves count 7 < 10, so the list is marked done. A first page of
                // 10 gives 10, which is not less than 10, so page 2 is requested.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });
        initHead();
        requestData();
    }

    private void initHead() {
        RecomdCarsHead head = new RecomdCarsHead(this);
        tvCarsNum = head.findViewById(R.id.tv_recomd_car_num);
        tvCarsLift = head.findViewById(R.id.tv_recomd_car_lift);
        mLRecyclerViewAdapter.addHeaderView(head);
    }

    private void requestData() {

        OkGo.<RecomdListBean>post(Constant.MYRECOMDCARS)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<RecomdListBean>() {
                    @Override
                    public void onSuccess(Response<RecomdListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RecomdListBean recomdBean = response.body();
                        if ("0".equals(recomdBean.getCode())) {
                            List<RecomdListBean.DataBean.RowsBean> beanList = recomdBean.getData().getRows();
                            // A missing rows list is treated as empty, so the size checks below
                            // never see null.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page counts as "no data". An empty later page
                            // takes the else branch, leaves count unchanged and calls
                            // refreshComplete(0).
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                // total across all loaded pages, not just this page
                                tvCarsNum.setText("已推荐" + (count + beanList.size()) + "人");
                                tvCarsLift.setText("增加救助额moji元");
                                adapter.addAll(beanList);
                                // count is updated after the header text, which already added this
                                // page's size. For example, count 10 plus 3 new rows shows 13,
                                // then count becomes 13.
                                count = count + beanList.size();
                                // Reports this page's row count to the recycler view, which ends
                                // its loading state.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            }
                        } else if ("99".equals(recomdBean.getCode())) {
                            // Code "99" triggers re-login; any other non-zero code is dropped
                            // without a message.
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
