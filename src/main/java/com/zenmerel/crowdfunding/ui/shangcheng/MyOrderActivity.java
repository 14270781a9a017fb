/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list split into six tabs, and lets
 * the user cancel, confirm receipt of, or request a refund for a row. Every tab switch goes
 * through resetTextsize, which highlights the tab, resets the paging state, cancels this screen's
 * tagged requests and calls requestData for page 1. Refresh and load-more also feed requestData,
 * which appends rows and adds to count. The three order actions and the event handler remove a row
 * by adapter position. The fields curTab, pageNum and count are shared by all of these paths.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.zenmerel.crowdfunding.adapter.OrderListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.OrderListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.recy_orderlist)
    LRecyclerView mRecyclerView;
    /**
     * Wraps the order adapter so the list can add its refresh header and load-more footer;
     * notifyDataSetChanged goes through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OrderListAdapter adapter;
    /**
     * ordertype is the starting tab from the intent; curTab is the tab shown and sent as the
     * server's "type"; pageNum is the next page to request, counted from 1; count is the number of
     * rows received since the last reset. curTab starts at -1 so the first resetTextsize call
     * never matches it and always loads data.
     */
    private int ordertype = -1, curTab = -1, pageNum = 1, count = 0;
    @BindView(R.id.btn_order_tab1)
    TextView btnOrderTab1;
    @BindView(R.id.btn_order_tab2)
    TextView btnOrderTab2;
    @BindView(R.id.btn_order_tab3)
    TextView btnOrderTab3;
    @BindView(R.id.btn_order_tab4)
    TextView btnOrderTab4;
    @BindView(R.id.btn_order_tab5)
    TextView btnOrderTab5;
    @BindView(R.id.img_order_back)
    ImageView imgOrderBack;
    @BindView(R.id.btn_order_tab6)
    TextView btnOrderTab6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // getExtras() must be non-null here, so the launching intent has to carry the "ordertype"
        // extra.
        ordertype = getIntent().getExtras().getInt("ordertype");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(MyOrderActivity.this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.mipmap.icon_refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.lr_background, R.color.lr_background, R.color.lr_hint);
        mRecyclerView.setFooterViewColor(R.color.lr_hint, R.color.lr_hint, R.color.lr_background);
        mRecyclerView.setFooterViewHint("努力加载中", "已经全部加载", "网络不给力");
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets paging before the request, so the reply for page 1
                // replaces the list instead of adding to it.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData(curTab);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Treats a page that came back short as the last one. For example, with
                // CONTENTNUMS at 10: page 1 returns 10 rows, so count is 10, which is not below
                // 10, and page 2 is requested; if page 2 returns 4 rows, count is 14, which is
                // below 20, so the footer shows that everything is loaded.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData(curTab);
                }
            }
        });
        // curTab is still -1 at this point, so this call sets the starting tab's text size and
        // makes the first request.
        resetTextsize(ordertype);
        curTab = ordertype;
        adapter.setOnOrderStatusClickListener(new OrderListAdapter.OnOrderStatusClickListener() {
            @Override
            public void clickStatus(int stateType, int position) {
                // The adapter reports the row's status as stateType; any value other than 2, 4 or
                // 5 does nothing.
                switch (stateType) {
                    case 2:
                        //取消订单
                        cancelOrder(position);
                        break;
                    case 4:
                        //确认收货
                        confirmreceipt(position);
                        break;
                    case 5:
                        //申请退货
                        askRefund(position);
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading dialog and posts the row's orderId. On code "0" it removes the row at the
     * position captured when the row was clicked; "99" sends the user to log in again; any other
     * code shows the server's message.
     */
    private void confirmreceipt(final int position) {
        DialogUtils.showLoadingDlg(MyOrderActivity.this);
        OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
        OkGo.<BaseBean>post(Constant.CONFIRMORDER).tag(MyOrderActivity.this)
                .params("orderId", bean.getOrderId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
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
     * Works the same way as confirmreceipt, but posts to the cancel endpoint, and on success the
     * cancelled row leaves the current tab.
     */
    private void cancelOrder(final int position) {
        DialogUtils.showLoadingDlg(MyOrderActivity.this);
        OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
        OkGo.<BaseBean>post(Constant.CANCELORDER).tag(MyOrderActivity.this)
                .params("orderId", bean.getOrderId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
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
     * Requests page pageNum of tab orderType, with CONTENTNUMS rows per page. Every branch ends
     * the list's refresh or load-more state, except the "99" re-login branch.
     */
    private void requestData(int orderType) {
        OkGo.<OrderListBean>post(Constant.ORDERLIST).tag(MyOrderActivity.this)
                .params("type", orderType)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        OrderListBean orderListBean = response.body();
                        if ("0".equals(orderListBean.getCode())) {
                            List<OrderListBean.DataBean.RowsBean> beanList = orderListBean.getData().getRows();
                            // An empty page shows a "no data" toast on any page, not only on the
                            // first page, and calls refreshComplete(0).
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
                                // count only grows by the rows actually received; the load-more
                                // check compares it with pageNum times the page size.
                                count = count + beanList.size();
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if ("99".equals(orderListBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(orderListBean.getMsg());
                            mRecyclerView.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onError(Response<OrderListBean> response) {
                        super.onError(response);
                        // Ends the spinner on a network or parse error, so the list can be pulled
                        // or scrolled again.
                        mRecyclerView.refreshComplete(0);
                    }
                });
    }

    /**
     * Same request-and-remove flow as cancelOrder, for a refund request.
     */
    private void askRefund(final int antPosition) {
        DialogUtils.showLoadingDlg(MyOrderActivity.this);
        OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(antPosition);
        OkGo.<BaseBean>post(Constant.ASKREFUND).tag(MyOrderActivity.this)
                .params("orderId", bean.getOrderId())
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            adapter.remove(antPosition);
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * The six tabs map to type codes 0 to 5 in order; the back image closes the screen.
     */
    @OnClick({R.id.btn_order_tab1, R.id.btn_order_tab2, R.id.btn_order_tab3, R.id.btn_order_tab4, R.id.btn_order_tab5, R.id.btn_order_tab6, R.id.img_order_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_tab1:
                resetTextsize(0);
                break;
            case R.id.btn_order_tab2:
                resetTextsize(1);
                break;
            case R.id.btn_order_tab3:
                resetTextsize(2);
                break;
            case R.id.btn_order_tab4:
                resetTextsize(3);
                break;
            case R.id.btn_order_tab5:
                resetTextsize(4);
                break;
            case R.id.btn_order_tab6:
                resetTextsize(5);
                break;
            case R.id.img_order_back:
                finish();
                break;
        }
    }

    private void resetTextsize(int tabposi) {
        // Tapping the tab that is already shown only shows a toast and reloads nothing.
        if (curTab == tabposi) {
            ToastUtils.showShort("dgdg");
        } else {
            curTab = tabposi;
            // Sets all six tabs back to 15 before enlarging the chosen one to 17, so only one tab
            // is ever highlighted.
            btnOrderTab1.setTextSize(15);
            btnOrderTab2.setTextSize(15);
            btnOrderTab3.setTextSize(15);
            btnOrderTab4.setTextSize(15);
            btnOrderTab5.setTextSize(15);
            btnOrderTab6.setTextSize(15);
            switch (tabposi) {
                case 0:
                    btnOrderTab1.setTextSize(17);
                    break;
                case 1:
                    btnOrderTab2.setTextSize(17);
                    break;
                case 2:
                    btnOrderTab3.setTextSize(17);
                    break;
                case 3:
                    btnOrderTab4.setTextSize(17);
                    break;
                case 4:
                    btnOrderTab5.setTextSize(17);
                    break;
                case 5:
                    btnOrderTab6.setTextSize(17);
                    break;
            }
            pageNum = 1;
            count = 0;
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // Drops any in-flight request tagged with this activity, so a late reply for the
            // previous tab can't be appended into the list that was just cleared.
            OkGo.getInstance().cancelTag(MyOrderActivity.this);
            requestData(tabposi);
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            // Event code 84 removes the row at the event's position, but only while tab 0 is
            // shown; on any other tab it shows a "remove failed" toast.
            case 84:
                int posi = eventInfo.getEnterPosi();
                if (curTab == 0) {
                    adapter.remove(posi);
                } else {
                    ToastUtils.showShort("移除失败");
                }
                break;
        }
    }
}
