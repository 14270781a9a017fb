/*
 * Lists the projects returned by the MYFREERAISELIST endpoint, with pull-to-refresh, load-more and
 * a status-dependent tap action. The paging state works as in the favorites screen. pageNum and
 * count reset on refresh, and load-more requests the next page only when the last one was full. A
 * tapped row opens DetailsFreeActivity only when its status is "1"; status "0" and "2" show a
 * short notice instead. Code "99" in a response sends the user through reLogin.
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
import com.zenmerel.crowdfunding.adapter.MyFreeRaiseAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCrowdListActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_mycrowdlist)
    LRecyclerView mRecyclerView;

    private MyFreeRaiseAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page requested next; it is incremented only by load-more and reset by refresh.
     */
    private int pageNum = 1;
    /**
     * Total rows received since the last refresh; used with pageNum to detect a short, final page.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crowdlist);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的公益");
        initRecy();
    }

    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyFreeRaiseAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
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
                count=0;
                pageNum=1;
                requestData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a page size of 10, count 10 on page 1 requests page 2. A later count of 13
                // against 20 marks the list as having no more data.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData();
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AllRaiseBean.DataBean.RowsBean bean=adapter.getDataList().get(position);
                // Status arrives as a string. Values other than "0", "1" and "2" do nothing on
                // tap.
                switch (bean.getStatus()) {
                    case "0":
                        ToastUtils.showShort("正在审核中");
                        break;
                    // Only status "1" opens the details screen, passing cfId as "raiseid" and an
                    // "onlyshare" flag of 1.
                    case "1": {
                        Bundle bundle = new Bundle();
                        bundle.putInt("raiseid",bean.getCfId());
                        bundle.putInt("onlyshare", 1);
                        ActivityUtils.startActivity(bundle, DetailsFreeActivity.class);
                    }
                    break;
                    case "2":
                        ToastUtils.showShort("已拒绝");
                        break;
                    default:
                        break;
                }
            }
        });
        // Initial fetch of page 1, made after every listener is attached.
        requestData();
    }

    /**
     * Posts page and page size, tagged with this activity. Only codes "0" and "99" are acted on.
     */
    private void requestData(){
        OkGo.<AllRaiseBean>post(Constant.MYFREERAISELIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean=response.body();
                        if ("0".equals(raiseBean.getCode())){
                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            // A missing rows list is treated as empty so the size checks below
                            // never read null.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty first page shows the no-data notice. An empty later
                            // page takes the else branch, adds nothing, leaves count unchanged and
                            // completes with 0, which ends paging at the next load-more check.
                            if (pageNum==1&&(beanList==null||beanList.size()==0)){
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            }else{
                                adapter.addAll(beanList);
                                count=count+beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }else if ("99".equals(raiseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }
}
