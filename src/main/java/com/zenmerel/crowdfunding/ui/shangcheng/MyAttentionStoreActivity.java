/*
 * Lists the shops the user follows and lets the user unfollow one. onCreate binds the views, sets
 * the title and calls initRecy. initRecy sets up the LRecyclerView with its wrapping adapter,
 * disables pull-to-refresh and load-more, starts requestData and registers the cancel listener.
 * requestData fills the adapter from the server once, while resetAttente sends an unfollow request
 * for the tapped row's shop and removes that row when the server replies with code 0. Code 99 on
 * either request triggers a fresh login.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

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
import com.zenmerel.crowdfunding.adapter.AttentionStoreAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.MyAttentShopBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

/**
 * 我关注的店铺
 */
public class MyAttentionStoreActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_shop_attention)
    LRecyclerView mRecyclerView;

    private AttentionStoreAdapter adapter;
    /**
     * Wrapper that the LRecyclerView displays; it must be notified after the inner adapter gains
     * rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_store);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("我的关注");
        initRecy();
    }

    /**
     * 初始化列表的数据
     */
    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttentionStoreAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);

        // With both gestures off, the list is loaded only once, by the requestData call below.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        requestData();

        // The adapter reports the position of the row whose unfollow control was tapped, and
        // resetAttente uses it as an index into getDataList.
        adapter.setOnAttentionCancelListener(new AttentionStoreAdapter.OnAttentionCancelListener() {
            @Override
            public void cancelAttente(int position) {
                resetAttente(position);
            }
        });
    }

    /**
     * 取消关注店铺
     */
    private void resetAttente(final int position) {
        // The bean is read before the request, so the business id comes from the row as it stood
        // when it was tapped.
        MyAttentShopBean.DataBean dataBean = adapter.getDataList().get(position);
        DialogUtils.showLoadingDlg(this);

        OkGo.<BaseBean>post(Constant.CANCELATTENTSHOP)
                .tag(this)
                .params("busiId", dataBean.getBusinessId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            // Only a 0 reply removes the row; any other code except 99 shows the
                            // server's message and keeps the row.
                            adapter.remove(position);
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求关注店铺的数据
     */
    private void requestData() {
        OkGo.<MyAttentShopBean>post(Constant.GETMYATTENTELIST)
                .tag(this)
                .execute(new JsonCallback<MyAttentShopBean>() {
                    @Override
                    public void onSuccess(Response<MyAttentShopBean> response) {
                        DialogUtils.stopLoadingDlg();
                        MyAttentShopBean attentBean = response.body();
                        // Codes other than 0 and 99 are ignored here, which leaves the list empty
                        // with no message.
                        if ("0".equals(attentBean.getCode())) {
                            List<MyAttentShopBean.DataBean> beanList = attentBean.getData();
                            // A missing or empty list reports zero items and shows a notice
                            // without touching the adapter.
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(attentBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * Only the back button has a click handler on this screen.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
