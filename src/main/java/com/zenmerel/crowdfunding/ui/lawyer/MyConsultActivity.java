/*
 * Lists the user's submitted consultations page by page and opens a detail screen for the one
 * tapped. initRecy wraps MyConsultListAdapter in LRecyclerViewAdapter, registers refresh,
 * load-more and state-click listeners, then requests the first page. pageNum and count are shared
 * state: refresh resets both, and requestData adds each page's size to count. Load-more compares
 * count with pageNum times the page size to decide whether another page can exist. The right title
 * button opens the consultation submit screen.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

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
import com.zenmerel.crowdfunding.adapter.MyConsultListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.HistoryConsultBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询
 */
public class MyConsultActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.recy_my_consult)
    LRecyclerView mRecyclerView;


    private MyConsultListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * One-based page number sent as "page"; it advances only in load-more and returns to 1 on
     * refresh.
     */
    private int pageNum = 1;
    /**
     * Running total of items received since the last refresh, used to detect a short final page.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consult);
        ButterKnife.bind(this);
        initView();
        initRecy();
    }

    private void initView() {
        tvMiddleTitle.setText("我的咨询");
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("咨询提交");
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyConsultListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the counters reset so the reloaded first page does
                // not duplicate old rows.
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
                // A full page keeps count equal to pageNum times the page size. With a page size
                // of 10: page 1 returns 10, so count is 10, which is not below 10, and page 2 is
                // requested. If page 2 returns 7, count is 17, which is below 20, so no-more is
                // shown.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });

        adapter.setOnStateClickListener(new MyConsultListAdapter.OnStateClickListener() {
            @Override
            public void clickState(HistoryConsultBean.DataBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("consultquestion", bean.getEvaluateDetail());
                bundle.putString("consulttype", bean.getEvalTypeName());
                bundle.putString("consultsubtime", bean.getCreateTime());
                // Only an isBack of 1 adds the reply and lawyer extras and sets consultstate to 1.
                // Any other value sends consultstate 0 with just the question, type and time.
                if (bean.getIsBack() == 1) {
                    bundle.putInt("consultstate", 1);
                    bundle.putString("consultbackdetails", bean.getBackDetail());
                    bundle.putString("consultbacktime", bean.getBackTime());
                    bundle.putInt("consultlawyer_id", bean.getLawyerId());
                    bundle.putString("consultlawyer_img", bean.getLawyerImg());
                    bundle.putString("consultlawyer_name", bean.getLawyerName());
                    bundle.putString("consultlawyer_years", bean.getLawyerYears());
                    bundle.putString("consultlawyer_office", bean.getLawyerOffice());
                } else {
                    bundle.putInt("consultstate", 0);
                }
                ActivityUtils.startActivity(bundle, ConsultDetailsActivity.class);
            }
        });
        requestData();
    }

    private void requestData() {
        OkGo.<HistoryConsultBean>post(Constant.HISTORYCONSULTLIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<HistoryConsultBean>() {
                    @Override
                    public void onSuccess(Response<HistoryConsultBean> response) {
                        // The loading dialog is stopped even though this method does not show one.
                        DialogUtils.stopLoadingDlg();
                        HistoryConsultBean historyBean = response.body();
                        if ("0".equals(historyBean.getCode())) {
                            List<HistoryConsultBean.DataBean> beanList = historyBean.getData();
                            // Null data becomes an empty list, so the branch below only checks the
                            // size.
                            if (beanList == null) beanList = new ArrayList<>();
                            // An empty first page shows "暂无数据". An empty later page takes the else
                            // branch, which adds nothing, leaves count unchanged and completes
                            // with 0.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0); //如果为空 必须加
                            } else {
                                adapter.addAll(beanList);
                                // count only grows here, and load-more relies on that when judging
                                // whether the last page was full.
                                count = count + beanList.size();
                                // Passing this page's size ends the refresh or load-more
                                // indicator.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(historyBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                ActivityUtils.startActivity(CommitConsultActivity.class);
                break;
        }
    }
}
