/*
 * Shows a help list loaded once from the server in an LRecyclerView, with pull-to-refresh and
 * load-more both turned off. Tapping an item opens MyWebActivity with web type 7 and that item's
 * detail text. The inner adapter holds the data, the LRecyclerViewAdapter wraps it for display,
 * and the click handler reads its items from the inner adapter.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.HelpCenterListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.HelpListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_centerhelp)
    LRecyclerView mRecyclerView;
    private HelpCenterListAdapter adapter;
    /**
     * Wraps the inner adapter; the list is refreshed and click listeners are set through this
     * wrapper, not the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("帮助中心");
        initRecy();

    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelpCenterListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        // With both disabled the list never reloads or pages, so requestData runs only once, from
        // onCreate.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // The request is asynchronous, so the click listener below is in place before any results
        // arrive.
        requestData();
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as a direct index into the inner adapter's list.
                HelpListBean.DataBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("webtype", 7);
                bundle.putString("webdetails", bean.getDetail());
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }
        });
    }


    private void requestData() {
        OkGo.<HelpListBean>post(Constant.MYHELPLIST)
                .tag(this)
                .execute(new JsonCallback<HelpListBean>() {
                    @Override
                    public void onSuccess(Response<HelpListBean> response) {
                        // The loading dialog is closed on every successful response, whatever its
                        // code.
                        DialogUtils.stopLoadingDlg();
                        HelpListBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            List<HelpListBean.DataBean> beanList = bean.getData();
                            // A null or empty list gets a toast and refreshComplete(0), which ends
                            // the loading state with no rows added.
                            if (beanList != null && beanList.size() != 0) {
                                // addAll appends, so the list would repeat if this request ran
                                // twice; it runs only once here.
                                adapter.addAll(beanList);
                                // The row count is reported to the recycler view before the
                                // wrapper is told to redraw.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            }
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }


    /**
     * Only the title back button is bound, and it closes the screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
