/*
 * Shows a paginated list of evaluations for one lawyer, whose id arrives as an intent extra.
 * onCreate reads the id and, only when extras exist, runs initRecy, which installs the refresh and
 * load-more listeners and fires the first requestData. requestData posts the lawyer id and current
 * page, and its success callback appends the returned rows to the adapter. pageNum and count are
 * the shared paging state: refresh resets both to their start values, and load-more compares them
 * to decide whether another page exists.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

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
import com.zenmerel.crowdfunding.adapter.AllEvaluateAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.EvaluateBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class AllLawyerEvaluateActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_laywer_evaluate)
    LRecyclerView mRecyclerView;
    private AllEvaluateAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Lawyer whose evaluations are requested, read from the "lawyerid" extra; Bundle.getInt yields
     * 0 if that key is absent.
     */
    private int antLawyerId;
    /**
     * 1-based page sent to the server; load-more advances it only when the pages loaded so far
     * came back full.
     */
    private int pageNum = 1;
    /**
     * Running total of rows appended since the last refresh; load-more compares it with
     * pageNum*10.
     */
    private int count=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lawyerevaluate);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the list is never set up and only a "please retry" toast appears, so the
        // screen stays empty.
        if (bundle != null) {
            antLawyerId = bundle.getInt("lawyerid");
            tvMiddleTitle.setText("全部评价");
            initRecy();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllEvaluateAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter and zeroing count and pageNum before the request makes the
                // refreshed first page replace the old rows instead of adding to them.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count=0;
                pageNum = 1;
                requestData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // fewer items than full pages loaded means the last page was reached
                if (count<pageNum*10){
                    // Example: page 1 brings 10 rows, 10 < 10 fails, and page 2 is requested; page
                    // 2 brings 4 rows, so count is 14, 14 < 20 holds on the next pull, and the
                    // list is marked as ended here.
                    mRecyclerView.setNoMore(true);
                }else {
                    pageNum++;
                    requestData();
                }
            }
        });
        // Loads the first page at once, without waiting for a pull.
        requestData();
    }

    private void requestData() {
        // Tags the request with this activity so OkGo can cancel it by tag; asks for page pageNum,
        // with Constant.CONTENTNUMS rows, of antLawyerId's evaluations.
        OkGo.<EvaluateBean>post(Constant.LAWYERPINGJIALIST).tag(this)
                .params("lawyerId", antLawyerId)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<EvaluateBean>() {
                    @Override
                    public void onSuccess(Response<EvaluateBean> response) {
                        DialogUtils.stopLoadingDlg();
                        EvaluateBean commonBean = response.body();
                        // Code "0" is success and "99" sends the user to log in again; any other
                        // code leaves the list unchanged.
                        if ("0".equals(commonBean.getCode())) {
                            List<EvaluateBean.DataBean.RowsBean> beanList=commonBean.getData().getRows();
                            // A null row list is treated as empty, so the size checks below cannot
                            // throw.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the "no evaluations yet" toast; an
                            // empty later page takes the else branch, completes with 0 rows and
                            // leaves count unchanged.
                            if (pageNum==1 && (beanList==null||beanList.size()==0)){
                                ToastUtils.showShort("暂无评价");
                                mRecyclerView.refreshComplete(0);
                            }else {
                                adapter.addAll(beanList);
                                count=count+beanList.size();
                                // refreshComplete ends the refresh or load-more state with the
                                // number of rows just added.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(commonBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }


    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        // The title-bar back button closes the screen.
        finish();
    }
}
