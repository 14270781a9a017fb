/*
 * Shows the user's own lawyer appointments above a paginated list of lawyers in one LRecyclerView,
 * with a divider row between them. getTopList fetches the appointments into tempList, resets
 * paging and the adapter, then calls getBottomList. getBottomList fetches a lawyer page and, on
 * page 1, turns the appointments into rows of the same bean type before appending everything.
 * Refresh restarts this chain from getTopList, while load-more calls getBottomList alone with the
 * next page. A tap opens either the appointment details or the lawyer details, depending on the
 * row's item type.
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.AlreadyAppointAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.LawyerMultiBean;
import com.zenmerel.crowdfunding.bean.TempBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class AlreadyAppointmentActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_alreadybook)
    LRecyclerView mRecyclerView;
    /**
     * Appointments from the last successful getTopList; read only when page 1 of the lawyer list
     * arrives, and null or empty means only the divider is put at the top.
     */
    private List<TempBean.DataBean> tempList;
    private AlreadyAppointAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Page of the lawyer list; getTopList resets it to 1 and load-more increments it.
     */
    private int pageNum = 1;

    /**
     * Rows appended since the last reset, including appointment and divider rows; load-more
     * compares it with pageNum*10.
     */
    private int count=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_appointment);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的咨询律师");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlreadyAppointAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // tempList is cleared and nulled here, but the adapter, count and pageNum are
                // reset only when getTopList succeeds, so the old rows stay visible until then.
                if (tempList != null) {
                    tempList.clear();
                }
                tempList=null;
                getTopList();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // fewer items than full pages loaded means the last page was reached
                if (count<pageNum*10){
                    // count also includes the appointment and divider rows: 2 appointments, a
                    // divider and 10 lawyers make 13, 13 < 10 fails, and page 2 is requested; 1
                    // appointment, a divider and 5 lawyers make 7, so loading ends here.
                    mRecyclerView.setNoMore(true);
                }else {
                    pageNum++;
                    getBottomList();
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used as an index into the adapter's list, which holds appointment,
                // divider and lawyer rows in display order.
                LawyerMultiBean.DataBean.RowsBean lawyerMultiBean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // item types: 0 = own appointment, 1 = divider, 2 = lawyer from the list
                switch (lawyerMultiBean.getItemType()) {
                    // Appointment rows carry their order id in loId; divider rows match no case,
                    // so tapping them does nothing.
                    case 0:
                        bundle.putInt("orderid", lawyerMultiBean.getLoId());
                        ActivityUtils.startActivity(bundle, LawyerYuyueDetailsActivity.class);
                        break;
                    // Lawyer rows open that lawyer's details under the "lawyerid" key.
                    case 2:
                        bundle.putInt("lawyerid", lawyerMultiBean.getLawyerId());
                        ActivityUtils.startActivity(bundle, LawyerDetailsActivity.class);
                        break;
                }
            }
        });
        // The first load starts with the appointments, so page 1 of the lawyer list can be merged
        // with them.
        getTopList();
    }

    private void getTopList() {
        // Posts with no parameters, so the appointment list comes back whole rather than in pages.
        OkGo.<TempBean>post(Constant.GETMYLAWYERLIST)
                .tag(this)
                .execute(new JsonCallback<TempBean>() {
                    @Override
                    public void onSuccess(Response<TempBean> response) {
                        DialogUtils.stopLoadingDlg();
                        TempBean lawyerBean = response.body();
                        // The adapter and paging state are reset here, before the lawyer request,
                        // so a refresh replaces the rows instead of adding to them.
                        if ("0".equals(lawyerBean.getCode())) {
                            tempList = lawyerBean.getData();
                            count=0;
                            pageNum = 1;
                            adapter.clear();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            getBottomList();
                        } else if ("99".equals(lawyerBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            // Other codes show the server's message; no lawyer page is requested
                            // and the list stays as it was.
                            ToastUtils.showShort(lawyerBean.getMsg());
                        }
                    }
                });


    }

    private void getBottomList() {
        // Requests page pageNum of the lawyer list with Constant.CONTENTNUMS rows, tagged with
        // this activity so OkGo can cancel it by tag.
        OkGo.<LawyerMultiBean>post(Constant.GETLAWYERLIST)
                .tag(this)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<LawyerMultiBean>() {
                    @Override
                    public void onSuccess(Response<LawyerMultiBean> response) {
                        DialogUtils.stopLoadingDlg();
                        LawyerMultiBean lawyerBean = response.body();
                        if ("0".equals(lawyerBean.getCode())) {
                            List<LawyerMultiBean.DataBean.RowsBean> beanList=lawyerBean.getData().getRows();
                            if (beanList == null) beanList = new ArrayList<>();
                            // Every row from the server becomes a lawyer row, type 2.
                            for (int i=0;i<beanList.size();i++){
                                beanList.get(i).setItemType(2);
                            }
                            // On page 1 each appointment is copied field by field into a new row
                            // and inserted at index i, which keeps the appointments in order ahead
                            // of the lawyers; loId is carried over for the item click.
                            if (pageNum == 1 && tempList!=null && tempList.size()>0) {
                                for (int i=0;i<tempList.size();i++){
                                    LawyerMultiBean.DataBean.RowsBean multiBean=new LawyerMultiBean.DataBean.RowsBean();
                                    multiBean.setItemType(0);
                                    multiBean.setLawerLogo(tempList.get(i).getLawerImg());
                                    multiBean.setLawyerId(tempList.get(i).getLawerId());
                                    multiBean.setLawyerName(tempList.get(i).getLawerName());
                                    multiBean.setLawerYear(tempList.get(i).getLawerYear());
                                    multiBean.setLawerOfficeName(tempList.get(i).getLawerOffice());
                                    multiBean.setCreatTime(tempList.get(i).getCreatTime());
                                    multiBean.setLoId(tempList.get(i).getLoId());
                                    beanList.add(i,multiBean);
                                }
                                // The divider goes right after the appointments: 2 appointments
                                // and 10 lawyers give appointment, appointment, divider, then 10
                                // lawyers, 13 rows in all.
                                LawyerMultiBean.DataBean.RowsBean middleBean=new LawyerMultiBean.DataBean.RowsBean();
                                middleBean.setItemType(1);
                                beanList.add(tempList.size(),middleBean);
                            }

                            // Without appointments the divider still heads page 1 at index 0;
                            // later pages get neither appointments nor a divider.
                            if (pageNum==1 && (tempList==null || tempList.size()==0)){
                                LawyerMultiBean.DataBean.RowsBean middleBean=new LawyerMultiBean.DataBean.RowsBean();
                                middleBean.setItemType(1);
                                beanList.add(0,middleBean);
                            }
                            adapter.addAll(beanList);
                            count=count+beanList.size();
                            // refreshComplete receives every row added, headers included, and ends
                            // the refresh or load-more state.
                            mRecyclerView.refreshComplete(beanList.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else if ("99".equals(lawyerBean.getCode())) {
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
