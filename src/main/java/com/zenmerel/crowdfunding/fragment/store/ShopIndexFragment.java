/*
 * Shows the store home screen: a vertical list whose sections are fetched from the server for the
 * city code saved in preferences, with header buttons for going back, choosing a city and
 * searching. The first fetch runs from onLazyInitView. Later fetches come from pull-to-refresh, or
 * from onSupportVisible when the last load did not finish or the saved city code differs from
 * curCityCode. Each successful response rebuilds allList and sets a new MulitAdpter on the
 * RecyclerView. Hiding the screen cancels any in-flight request by its tag and tears down the
 * status bar styling.
 */
package com.zenmerel.crowdfunding.fragment.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.mulittype.adapter.MulitAdpter;
import com.zenmerel.crowdfunding.mulittype.bean.BannerBean;
import com.zenmerel.crowdfunding.mulittype.bean.ClissifyBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdGoodsBean;
import com.zenmerel.crowdfunding.mulittype.bean.RecomdStoreBean;
import com.zenmerel.crowdfunding.mulittype.bean.StoreIndexBean;
import com.zenmerel.crowdfunding.mulittype.decorate.Visitable;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.LocationActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreSearchActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ShopIndexFragment extends SupportFragment {
    @BindView(R.id.tv_shopindex_city)
    TextView tvCity;
    @BindView(R.id.btn_shopindex_search)
    TextView btnSearch;
    @BindView(R.id.recy_shopindex)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shopindex_dingwei)
    LinearLayout llShopindexDingwei;
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swiperereshlayout;
    @BindView(R.id.img_shopindex_back)
    ImageView imgBack;
    /**
     * Starts true, so onSupportVisible does not fetch by itself before onLazyInitView has. It is
     * set false at the start of each response and on error, and true only once the list is
     * rebuilt, so a failed or non-"0" response makes the next onSupportVisible reload.
     */
    private boolean isLoadSuccess = true;
    /**
     * City code the current list was built for; onSupportVisible compares it with the saved value
     * to detect a city change.
     */
    private String curCityCode;
    /**
     * Section items for the adapter, in display order; the same list object is reused and cleared
     * before each rebuild.
     */
    private List<Visitable> allList = new ArrayList<>();

    public static ShopIndexFragment newInstance() {

        Bundle args = new Bundle();

        ShopIndexFragment fragment = new ShopIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_index, container, false);
        unbinder = ButterKnife.bind(this, view);

        swiperereshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                        .holo_green_light,
                android.R.color.holo_orange_light);
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //加载布局数据
                requestData();
                // The spinner is hidden as soon as the request is queued, not when the
                // asynchronous response arrives.
                swiperereshlayout.setRefreshing(false);
            }
        });
        initRecy();

        return view;
    }

    private void initRecy() {

        // Snapshot taken at view creation that matches the code the lazy first request reads, so
        // onSupportVisible only reloads after another screen changes the saved code.
        curCityCode = SPUtils.getInstance().getString("cityStoreCode");
        btnSearch.setFocusableInTouchMode(true);
        btnSearch.requestFocus();
        // Sections stack top to bottom in the order they were added to allList.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager
                .VERTICAL, false));


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here, when the fragment is first shown, rather than in
        // onCreateView.
        requestData();
    }

    private void requestData() {
        // The adcode is read from preferences on every call, not from curCityCode. The tag
        // "storeindex" is the one onSupportInvisible cancels by, so the two strings must stay
        // equal.
        PostRequest<StoreIndexBean> storeIndexBeanPostRequest = OkGo.<StoreIndexBean>post(Constant.STOREINDEX).tag("storeindex").params
                ("adcode", SPUtils.getInstance().getString
                        ("cityStoreCode"));

        storeIndexBeanPostRequest.execute(new JsonCallback<StoreIndexBean>() {

            @Override
            public void onSuccess(Response<StoreIndexBean> response) {
                // Cleared first, so that a non-"0" code, or anything thrown before the end of the
                // success branch, leaves the flag false and the next onSupportVisible retries.
                isLoadSuccess = false;
                StoreIndexBean indexBean = response.body();

                if (allList != null) {
                    allList.clear();
                }
                // Code "0" means usable data, "99" triggers a re-login, and any other code shows
                // the server's message.
                if ("0".equals(indexBean.getCode())) {


                    //广告轮播图
                    List<StoreIndexBean.DataBean.BannersBean> bannersBeans = indexBean.getData().getBanners();
                    // Banners and types are added even when their lists are null or empty, while
                    // goods and businesses are added only when non-empty. The list therefore holds
                    // two to four items, for example two when both goods and businesses are empty.
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setBannersBeans(bannersBeans);
                    allList.add(bannerBean);

                    //分类
                    List<StoreIndexBean.DataBean.TypesBean> typesBeans = indexBean.getData().getTypes();
                    ClissifyBean clissifyBean = new ClissifyBean();
                    clissifyBean.setTypesBeans(typesBeans);
                    allList.add(clissifyBean);

                    //推荐商品
                    List<StoreIndexBean.DataBean.GoodsBean> goodsBeanList = indexBean.getData().getGoods();
                    RecomdGoodsBean recomdGoodsBean = new RecomdGoodsBean();
                    if (goodsBeanList != null && goodsBeanList.size() > 0) {
                        recomdGoodsBean.setGoodsBeanList(goodsBeanList);
                        allList.add(recomdGoodsBean);
                    }

                    //优质店铺
                    List<StoreIndexBean.DataBean.BusinessesBean> businessesBeans = indexBean.getData().getBusinesses();
                    RecomdStoreBean storeBean = new RecomdStoreBean();
                    if (businessesBeans != null && businessesBeans.size() > 0) {
                        storeBean.setStoreList(businessesBeans);
                        allList.add(storeBean);
                    }

                    // A new adapter is created on every success instead of notifying the existing
                    // one.
                    mRecyclerView.setAdapter(new MulitAdpter(allList));
                    isLoadSuccess = true;
                } else if ("99".equals(indexBean.getCode())) {
                    // This path leaves isLoadSuccess false, so the list is requested again when
                    // the screen is next shown.
                    UserUtils.getInstance().reLogin();
                } else {
                    ToastUtils.showShort(indexBean.getMsg());
                }

            }

            @Override
            public void onError(Response<StoreIndexBean> response) {
                super.onError(response);
                // Request or parse errors also leave the flag false, so returning to the screen
                // retries the fetch.
                isLoadSuccess = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        initImmersionBar();

        // Runs on every show, so a city picked in LocationActivity appears in the header on
        // return.
        String strCityName = SPUtils.getInstance().getString("cityStoreName");
        tvCity.setText(strCityName);

        if (!isLoadSuccess) {
            //加载数据
            loadAgain();
        } else {
            String strCityCode = SPUtils.getInstance().getString("cityStoreCode");
            // Example: with curCityCode "A" and saved code "B", curCityCode becomes "B" and the
            // list reloads; equal codes skip the request.
            if (!TextUtils.equals(curCityCode, strCityCode)) {
                //加载数据
                curCityCode = strCityCode;
                loadAgain();
            }

        }

    }

    /**
     * 清空列表后重新加载数据
     */
    private void loadAgain() {
        // Empties the section list at once; requestData clears it again on success.
        if (allList != null) {
            allList.clear();
        }
        requestData();
    }

    public void initImmersionBar() {

        ImmersionBar.with(_mActivity)
                .navigationBarWithKitkatEnable(false).statusBarDarkFont(false, 0)
                .flymeOSStatusBarFontColor(R.color.white_textcolor).init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        ImmersionBar.with(_mActivity).destroy();
        // Stops a fetch still running when the screen hides, matching the tag set in requestData.
        OkGo.getInstance().cancelTag("storeindex");
    }

    @OnClick({R.id.img_shopindex_back, R.id.ll_shopindex_dingwei, R.id.btn_shopindex_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_shopindex_back:
                // Back closes the whole host activity, not just this fragment.
                _mActivity.finish();
                break;
            case R.id.ll_shopindex_dingwei:
                //选择城市-1是商城
                Bundle bundle = new Bundle();
                bundle.putInt("isstorecity", 1);
                ActivityUtils.startActivity(bundle, LocationActivity.class);
                break;
            case R.id.btn_shopindex_search:
                //跳转到搜索页面
                ActivityUtils.startActivity(StoreSearchActivity.class);
                break;
        }
    }

}
