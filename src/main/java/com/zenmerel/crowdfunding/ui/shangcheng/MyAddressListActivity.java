/*
 * Shows the user's delivery addresses in a list fetched from the server, and lets the user pick,
 * edit, delete or make one the default. onCreate binds the views and sets the title bar, then
 * initRecy wires the adapter and its listeners and calls requestData, which appends the fetched
 * entries to the adapter. Picking a row posts a sticky EventInfo carrying the chosen address and
 * closes the screen. Delete and set-default call the server and then patch the adapter in place.
 * refreshList clears and refetches the whole list when an event with code 41 or 42 arrives.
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.MyAddressAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.AddressListBean;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.AddAddressActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收货地址
 */
public class MyAddressListActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.recy_wyaddress)
    LRecyclerView mRecyclerView;

    /**
     * Holds the address beans; the row positions passed by the listeners below index straight into
     * its getDataList().
     */
    private MyAddressAdapter adapter;
    /**
     * Wrapper that the LRecyclerView displays; item clicks are registered on it, and it must be
     * notified after the inner adapter's rows change.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_list);
        // Binding must follow setContentView so the ids resolve, and must come before initView and
        // initRecy, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initRecy();
    }

    /**
     * 初始化上布Title（一定要写在setContentView(R.layout.activity_my_address_list);下面）
     */
    private void initView() {

        tvMiddleTitle.setText("我的收货地址");
        // Made visible so it can act as the add-address button handled in onViewClicked.
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("新增地址");

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAddressAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        MyRecyclerUtils.getInstance().setRelate(mRecyclerView, this);

        // Both pull gestures are off, so the list is refilled only through requestData, either
        // here or from refreshList.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // The request is asynchronous, so the listeners registered below are in place before any
        // rows arrive.
        requestData();

        //数据的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AddressListBean.DataBean dataBean = adapter.getDataList().get(position);
                // Posting with postSticky keeps code 82 available to a subscriber that registers
                // after this screen has finished.
                EventInfo eventInfo = new EventInfo(82);
                eventInfo.setAddId(dataBean.getAddId());
                eventInfo.setReceiveName(dataBean.getLinkman());
                eventInfo.setReceivePhone(dataBean.getPhone());
                // Street and house number are joined with one space, e.g. "Main Rd" and "12" give
                // "Main Rd 12".
                eventInfo.setReceiveAdd(dataBean.getShippingAddress() + " " + dataBean.getHouseNumber());
                EventBus.getDefault().postSticky(eventInfo);
                finish();

            }
        });

        //地址列表的操作，比如删除，编辑，设置默认
        adapter.setOnAddressUpdateListener(new MyAddressAdapter.OnAddressUpdateListener() {
            @Override
            public void editAdress(AddressListBean.DataBean bean) {
                Bundle bundle = new Bundle();
                // The existing values and the address id travel in the bundle together with
                // addresstype 2.
                bundle.putInt("addresstype", 2);
                bundle.putString("addName", bean.getLinkman());
                bundle.putString("addPhone", bean.getPhone());
                bundle.putString("addDizhi", bean.getShippingAddress());
                bundle.putString("addNum", bean.getHouseNumber());
                bundle.putInt("addID", bean.getAddId());
                ActivityUtils.startActivity(bundle, AddAddressActivity.class);
            }

            @Override
            public void deleteAdress(int position, boolean isDefault) {
                AddressListBean.DataBean bean = adapter.getDataList().get(position);
                // isDefault is passed on so deleteAddress knows whether to move the default marker
                // after the row is removed.
                deleteAddress(bean.getAddId(), position, isDefault);
            }

            @Override
            public void setDefault(final int position, final int oldPosi) {
                final AddressListBean.DataBean bean = adapter.getDataList().get(position);
                // A row that is already the default gets only a toast and no request.
                if (bean.getIsDefault() == 1) {
                    ToastUtils.showShort("已经是默认地址了");
                } else {
                    OkGo.<BaseBean>post(Constant.SETDEFAULT)
                            .tag(MyAddressListActivity.this)
                            .params("addrId", bean.getAddId())
                            .execute(new JsonCallback<BaseBean>() {
                                @Override
                                public void onSuccess(Response<BaseBean> response) {
                                    DialogUtils.stopLoadingDlg();
                                    BaseBean baseBean = response.body();
                                    // The server's message is toasted for every reply, whether or
                                    // not it succeeded.
                                    ToastUtils.showShort(baseBean.getMsg());
                                    if ("0".equals(baseBean.getCode())) {
                                        // oldPosi is the row that held the default before. Its
                                        // flag is cleared and the new row's flag is set, e.g.
                                        // moving the default from row 0 to row 2 updates row 0 to
                                        // 0 and row 2 to 1.
                                        AddressListBean.DataBean oldBean = adapter.getDataList().get(oldPosi);
                                        oldBean.setIsDefault(0);
                                        adapter.update(oldPosi, oldBean);

                                        bean.setIsDefault(1);
                                        adapter.update(position, bean);
                                    } else if ("99".equals(baseBean.getCode())) {
                                        // Code 99 sends the user to log in again; any other
                                        // failure code leaves the flags unchanged.
                                        UserUtils.getInstance().reLogin();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int addId, final int position, final boolean isDefault) {
        // The dialog stays up until the response arrives and onSuccess stops it.
        DialogUtils.showLoadingDlg(this);

        OkGo.<BaseBean>post(Constant.DELETEADDRESS)
                .tag(this)
                .params("addrId", addId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            // Only code 0 removes the row, using the position captured when delete
                            // was tapped.
                            adapter.remove(position);
                            if (isDefault) {
                                // the server makes the first remaining address the default
                                adapter.setCurDefaultPosi(0);
                            }
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 请求地址的列表数据
     */
    private void requestData() {
        DialogUtils.showLoadingDlg(this);

        OkGo.<AddressListBean>post(Constant.ADDRESSLIST)
                .tag(this)
                .execute(new JsonCallback<AddressListBean>() {
                    @Override
                    public void onSuccess(Response<AddressListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        AddressListBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            List<AddressListBean.DataBean> newDatas = baseBean.getData();
                            // A null or empty list shows a notice and reports zero loaded items to
                            // the view.
                            if (newDatas != null && newDatas.size() != 0) {
                                adapter.addAll(newDatas);
                                // refreshComplete gets the count just loaded; for example, 3
                                // addresses pass 3.
                                mRecyclerView.refreshComplete(newDatas.size());
                                // addAll changes only the inner adapter, so the wrapper is
                                // notified to make the new rows appear.
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无地址数据");
                                mRecyclerView.refreshComplete(0);
                            }
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }

                    }
                });
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        // The back icon closes the screen. The right-hand text opens AddAddressActivity with no
        // bundle, unlike the edit path.
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                ActivityUtils.startActivity(AddAddressActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventInfo eventInfo) {
        // Both codes run the same reload, and the list is cleared first because requestData
        // appends and would otherwise duplicate rows.
        switch (eventInfo.getCode()) {
            case 41:
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                requestData();
                break;
            case 42:
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                requestData();
                break;
        }
    }
}
