/*
 * Shows the store's personal-center menu, a set of rows that each open another screen when tapped.
 * The rows bound to MyAddressListActivity, BusineEnterActivity, MyAttentionStoreActivity,
 * MyCollectGoodsActivity and MyBrowseGoodsActivity start those activities with no extras. The five
 * order rows all open MyOrder2Activity and differ only in the "ordertype" int they pass, from 0 to
 * 4. Status bar styling is applied whenever the fragment becomes visible and destroyed when it is
 * hidden.
 */
package com.zenmerel.crowdfunding.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.order.MyOrder2Activity;
import com.zenmerel.crowdfunding.ui.shangcheng.BusineEnterActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.MyAddressListActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.MyAttentionStoreActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.MyBrowseGoodsActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.MyCollectGoodsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 个人中心
 */
public class ShopMyFragment extends SupportFragment {
    /**
     * Holds the ButterKnife binding from onCreateView; onDestroyView releases it so the bound
     * views are not kept after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_shopmy_daifukuan)
    LinearLayout llShopmyDaifukuan;
    @BindView(R.id.ll_shopmy_unuse)
    LinearLayout llShopmyUnuse;
    @BindView(R.id.ll_shopmy_haveuse)
    LinearLayout llShopmyHaveuse;
    @BindView(R.id.ll_shopmy_daipingjia)
    LinearLayout llShopmyDaipingjia;
    @BindView(R.id.ll_shopmy_allorder)
    LinearLayout llShopmyAllorder;
    @BindView(R.id.ll_shopmy_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_shopmy_collect)
    LinearLayout llShopmyCollect;
    @BindView(R.id.ll_shopmy_browse)
    LinearLayout llShopmyBrowse;
    @BindView(R.id.ll_shopmy_businessenter)
    LinearLayout llBusinessenter;
    @BindView(R.id.ll_shopmy_address)
    LinearLayout llShopmyAddress;

    public static ShopMyFragment newInstance() {

        Bundle args = new Bundle();

        ShopMyFragment fragment = new ShopMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on every show, because onSupportInvisible destroys the setup on the host
        // activity.
        initImmersionBar();
    }

    public void initImmersionBar() {
        // Uses light status bar text, turns off navigation bar tinting on KitKat, and sets a
        // Flyme-specific status bar font colour.
        ImmersionBar.with(_mActivity)
                .navigationBarWithKitkatEnable(false).statusBarDarkFont(false, 0)
                .flymeOSStatusBarFontColor(R.color.white_textcolor).init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Paired with initImmersionBar; without it, the setup made here would stay on the activity
        // the fragment shares.
        ImmersionBar.with(_mActivity).destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each id listed here needs a matching case below; an id with no case does nothing when
     * tapped.
     */
    @OnClick({R.id.ll_shopmy_address, R.id.ll_shopmy_collect, R.id.ll_shopmy_attention, R.id.ll_shopmy_businessenter, R.id.ll_shopmy_browse,
            R.id.ll_shopmy_daifukuan, R.id.ll_shopmy_unuse, R.id.ll_shopmy_haveuse, R.id.ll_shopmy_daipingjia, R.id.ll_shopmy_allorder
    })
    public void onViewClicked(View view) {

        // One bundle per tap; only the order cases fill and pass it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_shopmy_address:
                //跳转到地址管理界面
                ActivityUtils.startActivity(MyAddressListActivity.class);
                break;
            case R.id.ll_shopmy_businessenter:
                //跳转到商家入驻页面
                ActivityUtils.startActivity(BusineEnterActivity.class);
                break;
            case R.id.ll_shopmy_attention:
                //跳转到我关注的店铺页面
                ActivityUtils.startActivity(MyAttentionStoreActivity.class);
                break;
            case R.id.ll_shopmy_collect:
                //收藏的商品
                ActivityUtils.startActivity(MyCollectGoodsActivity.class);
                break;
            case R.id.ll_shopmy_browse:
                //浏览的商品
                ActivityUtils.startActivity(MyBrowseGoodsActivity.class);
                break;
            case R.id.ll_shopmy_daifukuan:

                // The order rows differ only in this value: 0 here, then 1, 2, 3 and 4 for the
                // rows below.
                bundle.putInt("ordertype", 0);
                ActivityUtils.startActivity(bundle, MyOrder2Activity.class);
                break;
            case R.id.ll_shopmy_unuse:
                bundle.putInt("ordertype", 1);
                ActivityUtils.startActivity(bundle, MyOrder2Activity.class);
                break;
            case R.id.ll_shopmy_haveuse:
                bundle.putInt("ordertype", 2);
                ActivityUtils.startActivity(bundle, MyOrder2Activity.class);
                break;
            case R.id.ll_shopmy_daipingjia:
                bundle.putInt("ordertype", 3);
                ActivityUtils.startActivity(bundle, MyOrder2Activity.class);
                break;
            case R.id.ll_shopmy_allorder:
                // ll_shopmy_allorder passes 4, the last of the five values.
                bundle.putInt("ordertype", 4);
                ActivityUtils.startActivity(bundle, MyOrder2Activity.class);
                break;
        }
    }

}
