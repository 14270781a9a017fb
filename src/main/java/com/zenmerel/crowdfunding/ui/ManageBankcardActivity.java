/*
 * Lists the user's bank cards and lets a card be deleted. onCreate binds the views, sets the title
 * and calls initRecy, which wires the adapter into an LRecyclerView with paging and pull refresh
 * off, fetches the whole list once and routes the adapter's delete callback to deleteBank.
 * deleteBank posts the chosen card's id. On code "0" it drops that row and posts a sticky EventBus
 * event. In both requests, code "99" sends the user to log in again.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenmerel.crowdfunding.adapter.ManageBankcardAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BankListBean;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageBankcardActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_manage_bankcard)
    LRecyclerView mRecyclerView;
    /**
     * Holds the card rows. mLRecyclerViewAdapter wraps it and is the adapter set on the view, so
     * change notices go through the wrapper.
     */
    private ManageBankcardAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bankcard);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("管理");
        // Must follow ButterKnife.bind, since initRecy uses mRecyclerView.
        initRecy();
    }

    /**
     * 初始化recy
     */
    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManageBankcardAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The list arrives in one request with no page parameters, so neither load more nor pull
        // refresh is offered.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The request is asynchronous, so the delete listener set below is in place before any row
        // is shown.
        requestData();
        //adapter的接口
        adapter.setOnBankcardDeleteListener(new ManageBankcardAdapter.OnBankcardDeleteListener() {
            @Override
            public void removeCard(int position) {
                deleteBank(position);
            }
        });
    }


    /**
     * 删除银行卡
     */
    private void deleteBank(final int position) {
        // The row is read before the request to take its card id. The same position is reused in
        // onSuccess to remove the row.
        BankListBean.DataBean dataBeans = adapter.getDataList().get(position);
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.DELETEBANKCARD)
                .tag(this)
                .params("bankCardId", dataBeans.getBId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean bean = response.body();
                        // Codes other than "0" and "99" only close the loading dialog and leave
                        // the list unchanged.
                        if ("0".equals(bean.getCode())) {
                            adapter.remove(position);
                            // Sticky, so a subscriber that registers after this post still gets
                            // the event.
                            EventBus.getDefault().postSticky(new EventInfo(57));
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        OkGo.<BankListBean>post(Constant.BANKLIST)
                .tag(this)
                .execute(new JsonCallback<BankListBean>() {
                    @Override
                    public void onSuccess(Response<BankListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BankListBean bankListBean = response.body();
                        if ("0".equals(bankListBean.getCode())) {
                            List<BankListBean.DataBean> beanList = bankListBean.getData();
                            // addAll appends to the adapter's rows. This list is filled only from
                            // this one request made at creation.
                            adapter.addAll(beanList);
                            // Passes the number of rows loaded so LRecyclerView can end its
                            // loading state.
                            mRecyclerView.refreshComplete(beanList.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else if ("99".equals(bankListBean.getCode())) {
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
