/*
 * Shows a list of past feedback records. onCreate binds the views, sets the title and calls
 * initRecy. initRecy puts HistoryFeedbackAdapter inside an LRecyclerViewAdapter wrapper, installs
 * the refresh and load-more listeners and makes the first request. requestData posts to the
 * history endpoint and appends each successful page to the adapter. pageNum and count are paging
 * state that the listeners reset or check before calling requestData again.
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
import com.zenmerel.crowdfunding.adapter.HistoryFeedbackAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.HisFeedbackBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class HistoryFeedbackActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_history_feedback)
    LRecyclerView mRecyclerView;

    /**
     * Wrapper that LRecyclerView draws from. Rows live in adapter, so any change to adapter must
     * be followed by a notify on this wrapper, not on adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private HistoryFeedbackAdapter adapter;

    /**
     * pageNum is a 1-based page index. The load-more listener compares count against pageNum times
     * Constant.CONTENTNUMS to decide whether another page may exist.
     */
    private int pageNum = 1;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_feedback);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("历史反馈");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryFeedbackAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Runs before the two setters below, so the disabled load-more and pull-refresh flags are
        // applied last.
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // Clears the rows and notifies the wrapper before resetting the paging state, so the next
        // request starts again from page 1 on an empty list.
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
                // A total below pageNum full pages means the last page came back short. For
                // example, with CONTENTNUMS of N, page 2 continues only when count is at least 2N;
                // otherwise the list is marked as having no more rows.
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
        // Tagging the request with the activity lets OkGo cancel it by tag. The callback first
        // dismisses any loading dialog, whatever the result code.
        OkGo.<HisFeedbackBean>post(Constant.MYHISFEEDBACK)
                .tag(this)
                .execute(new JsonCallback<HisFeedbackBean>() {

                    @Override
                    public void onSuccess(Response<HisFeedbackBean> response) {
                        DialogUtils.stopLoadingDlg();
                        HisFeedbackBean hisFeedbackBean = response.body();
                        if ("0".equals(hisFeedbackBean.getCode())) {
                            List<HisFeedbackBean.DataBean> beanList = hisFeedbackBean.getData();
                            // A non-empty page is appended, not swapped in, and refreshComplete is
                            // given its size. A null or empty list leaves the rows unchanged and
                            // only shows a toast.
                            if (beanList != null && beanList.size() != 0) {
                                adapter.addAll(beanList);
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无历史反馈记录");
                            }
                        } else if ("99".equals(hisFeedbackBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }


    /**
     * The title bar's back button closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }


}
