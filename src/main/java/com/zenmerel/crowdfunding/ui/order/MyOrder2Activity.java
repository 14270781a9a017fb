/*
 * Lists the user's orders one page at a time for the order type of the selected tab, with
 * pull-to-refresh and load-more on an LRecyclerView. Tab buttons call resetTextsize, which
 * highlights the tab, clears the list and requests page 1. Refresh and load-more reuse requestData
 * with curTab, while pageNum and count track how many rows have arrived. Tapping a row opens a
 * details screen chosen by the order's status and records its position, which an EventInfo with
 * code 84 later removes; code 87 reloads from page 1. Cancel and evaluate requests from the
 * adapter arrive through listeners set in initRecy.
 */
package com.zenmerel.crowdfunding.ui.order;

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
import com.zenmerel.crowdfunding.adapter.OrderList2Adapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.OrderListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.EvaluateActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrder2Activity extends BaseActivity {
    @BindView(R.id.img_order2_back)
    ImageView imgOrder2Back;
    @BindView(R.id.btn_order2_tab1)
    TextView btnOrderTab1;
    @BindView(R.id.btn_order2_tab2)
    TextView btnOrderTab2;
    @BindView(R.id.btn_order2_tab3)
    TextView btnOrderTab3;
    @BindView(R.id.btn_order2_tab4)
    TextView btnOrderTab4;
    @BindView(R.id.btn_order2_tab5)
    TextView btnOrderTab5;
    @BindView(R.id.recy_orderlist2)
    LRecyclerView mRecyclerView;
    private OrderList2Adapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Order type from the launching extras; Bundle.getInt returns 0 if the key is absent.
     */
    private int ordertype = -1;
    /**
     * Order type currently shown and sent as the request's type; it starts at -1, which differs
     * from every tab type 0 to 4, so the first resetTextsize call loads data.
     */
    private int curTab = -1;
    /**
     * 1-based number of the last requested page.
     */
    private int pageNum = 1;
    /**
     * Total rows received since the last reset, compared with pageNum times the page size to
     * decide whether more pages exist.
     */
    private int count = 0;
    /**
     * Position of the last tapped row, used when event 84 asks to remove it; -1 until a row is
     * tapped.
     */
    private int curClickPosi = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order2);
        ButterKnife.bind(this);
        // The launching intent must carry extras; the value takes effect through resetTextsize at
        // the end of initRecy.
        ordertype = getIntent().getExtras().getInt("ordertype");
        initRecy();
    }

    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderList2Adapter(this);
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
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and resetting count and pageNum first keeps the new page 1
                // from being appended to stale rows or miscounted.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData(curTab);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A short last page means the server has no more rows: with a page size of 10, a
                // count of 7 after page 1 is below 10 and stops loading, while a count of 10 moves
                // on to page 2.
                if (count < (pageNum * Constant.CONTENTNUMS)) {
                    mRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestData(curTab);
                }
            }
        });
        // curTab is still -1 here, so unless ordertype is -1 this highlights the matching tab and
        // sends the first request; the assignment below then repeats what resetTextsize already
        // set.
        resetTextsize(ordertype);
        curTab = ordertype;
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                curClickPosi = position;
                Bundle orderBundle = new Bundle();
                orderBundle.putInt("orderId", bean.getOrderId());
                // Statuses 0 and 1 open their own details screens. Status 2 opens the used-order
                // screen with the evaluate button only when isEval is 0, and status 3 always shows
                // that button. Any other status does nothing.
                switch (bean.getStatus()) {
                    case 0:
                        ActivityUtils.startActivity(orderBundle, ObligationDetailsActivity.class);
                        break;
                    case 1:
                        //待使用状态
                        ActivityUtils.startActivity(orderBundle, UnusedOrderDetailsActivity.class);
                        break;
                    case 2:
                        //已使用
                        if (bean.getIsEval() == 0) {
                            //带评价的单独显示评价按钮
                            orderBundle.putInt("showpingjia", 1);
                        } else {
                            //显示已评价
                            orderBundle.putInt("showpingjia", 0);
                        }
                        ActivityUtils.startActivity(orderBundle, HaveusedOrderDetailsActivity.class);
                        break;
                    case 3:
                        orderBundle.putInt("showpingjia", 1);
                        ActivityUtils.startActivity(orderBundle, HaveusedOrderDetailsActivity.class);
                        break;
                }
            }
        });
        // Cancelling goes through the server first, and the row is removed only after a success
        // response.
        adapter.setOnOrderCancelListener(new OrderList2Adapter.OnOrderCancelListener() {
            @Override
            public void itemCancel(int position) {
                cancelOrder(position);
            }
        });

        adapter.setOnOrderPingjiaListener(new OrderList2Adapter.OnOrderPingjiaListener() {
            @Override
            public void pingjiaOrder(int position) {
                OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("productId", bean.getGoodsId());
                bundle.putInt("orderId", bean.getOrderId());
                ActivityUtils.startActivity(bundle, EvaluateActivity.class);
            }
        });
    }

    /**
     * Runs on the main thread for posted EventInfo values: 84 removes the row at curClickPosi, and
     * 87 repeats the refresh reset and reloads the current tab. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shuaxin(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 84:
                adapter.remove(curClickPosi);
                break;
            case 87:
                pageNum = 1;
                count = 0;
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                requestData(curTab);
                break;
        }
    }

    /**
     * position is captured when cancel is tapped and used again when the response arrives to
     * remove that row.
     */
    private void cancelOrder(final int position) {
        DialogUtils.showLoadingDlg(this);
        OrderListBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
        OkGo.<BaseBean>post(Constant.CANCELORDER)
                .tag(this)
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
     * Sends the type, the current pageNum and the page size; rows from a success response are
     * appended to the adapter and added to count.
     */
    private void requestData(int orderType) {
        OkGo.<OrderListBean>post(Constant.ORDERLIST)
                .tag(this)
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
                            // An empty page still calls refreshComplete(0), so the pull or
                            // load-more state is ended without adding rows.
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                mRecyclerView.refreshComplete(0);
                            } else {
                                adapter.addAll(beanList);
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
                });
    }

    /**
     * Does nothing when the tab is already current, so tapping the selected tab does not reload.
     * Otherwise every tab goes back to 15sp and the selected one grows to 17sp; tab1 stands for
     * type 4 and tabs 2 to 5 for types 0 to 3.
     */
    private void resetTextsize(int tabposi) {
        if (curTab != tabposi) {
            curTab = tabposi;
            btnOrderTab1.setTextSize(15);
            btnOrderTab2.setTextSize(15);
            btnOrderTab3.setTextSize(15);
            btnOrderTab4.setTextSize(15);
            btnOrderTab5.setTextSize(15);
            switch (tabposi) {
                case 0:
                    btnOrderTab2.setTextSize(17);
                    break;
                case 1:
                    btnOrderTab3.setTextSize(17);
                    break;
                case 2:
                    btnOrderTab4.setTextSize(17);
                    break;
                case 3:
                    btnOrderTab5.setTextSize(17);
                    break;
                case 4:
                    btnOrderTab1.setTextSize(17);
                    break;
            }
            pageNum = 1;
            count = 0;
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // Pending requests tagged with this activity are cancelled, so a late page from the
            // previous tab is not appended to the new list.
            OkGo.getInstance().cancelTag(this);
            requestData(curTab);
        }

    }

    /**
     * Each tab passes its order type to resetTextsize using the mapping described there, and the
     * back icon closes the screen.
     */
    @OnClick({R.id.btn_order2_tab1, R.id.btn_order2_tab2, R.id.btn_order2_tab3, R.id.btn_order2_tab4, R.id.btn_order2_tab5, R.id.img_order2_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order2_tab1:
                resetTextsize(4);
                break;
            case R.id.btn_order2_tab2:
                resetTextsize(0);
                break;
            case R.id.btn_order2_tab3:
                resetTextsize(1);
                break;
            case R.id.btn_order2_tab4:
                resetTextsize(2);
                break;
            case R.id.btn_order2_tab5:
                resetTextsize(3);
                break;
            case R.id.img_order2_back:
                finish();
                break;
        }
    }
}
