/*
 * Shows a paged list of report rows fetched from the server, with pull-to-refresh and load-more.
 * onCreate binds the views and calls initRecy, which wires the list and requests the first page.
 * Later pages come from the load-more listener, and a fresh first page comes from the refresh
 * listener. requestData posts the current pageNum and appends each returned page to the adapter,
 * adding its size to count. Refresh resets pageNum and count, and load-more compares them to
 * decide whether another page may exist.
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
import com.zenmerel.crowdfunding.adapter.MyReportListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.MyReportListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class MyReportActivity extends BaseActivity {

    @BindView(R.id.recy_myreport_list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;


    private MyReportListAdapter adapter;
    /**
     * The wrapper adapter that the LRecyclerView holds; change notifications go through it, not
     * through the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page to request next; only load-more increments it, and refresh resets it to 1.
     */
    private int pageNum = 1;//页码
    /**
     * Running total of rows received since the last refresh; an empty page adds nothing.
     */
    private int count = 0;//判断是否有更多数据标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        // Must follow setContentView so the bound views exist; tvMiddleTitle is used on the next
        // line.
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的举报");
        initRecy();
    }

    private void initRecy() {
        //创建线性布局的LayoutManager对象
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyReportListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true); // 启用加载更多
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and the list notified before the request, so page 1 never
                // lands on top of stale rows.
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
                // Only a full last page means more may exist. With CONTENTNUMS at 10, pages 1 and
                // 2 returning 10 and 4 rows give count 14 < 2 × 10, so paging stops. A full page 1
                // gives 10, which is not < 10, so page 2 is requested.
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
        //加载中》。。
        DialogUtils.showLoadingDlg(this);
        // Tagged with this activity so OkGo can cancel the call by tag; page and rows pick the
        // slice the server returns.
        OkGo.<MyReportListBean>post(Constant.MYREPORTLIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<MyReportListBean>() {
                    @Override
                    public void onSuccess(Response<MyReportListBean> response) {
                        //加载结束》。。
                        DialogUtils.stopLoadingDlg();
                        MyReportListBean reportBean = response.body();
                        // Code "0" is success and "99" starts a new login; any other code shows
                        // the server's message and leaves the list as it is.
                        if ("0".equals(reportBean.getCode())) {
                            List<MyReportListBean.DataBean.RowsBean> beanList = reportBean.getData().getRows();
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                // On an empty page, refreshComplete(0) ends the spinner and count
                                // stays unchanged, so the next load-more check stops paging.
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                count += beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(reportBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(reportBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 返回
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
