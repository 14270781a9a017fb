/*
 * Shows one store's page: it reads the store id from the launch extras, fetches the store details,
 * then fills the header, the tab bar and two linked lists. A successful details response sets up
 * the tabs, the right-hand goods list and then the left-hand category list. The category request
 * makes the first category current and loads page one of its goods. Tapping a category clears the
 * goods list and the paging counters and reloads page one for that id. Scrolling to the end asks
 * for the next page only while every page so far came back full. Every request treats code "0" as
 * success, "99" as a call to log in again, and anything else as a toast of the server message.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.StoreLeftAdapter;
import com.zenmerel.crowdfunding.adapter.StoreRightAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.RightGoodListBean;
import com.zenmerel.crowdfunding.bean.ShopDetailsBean;
import com.zenmerel.crowdfunding.bean.ShopLeftBean;
import com.zenmerel.crowdfunding.bean.TabEntity;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.fragment.store.BusinessFragment;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate from the id in each
     * annotation, so they must not be used before that call.
     */
    @BindView(R.id.img_storedetails_top)
    ImageView imgTop;
    @BindView(R.id.img_storedetails_back)
    ImageView imgBack;
    @BindView(R.id.btn_storedetails_attente)
    TextView btnAttente;
    @BindView(R.id.tv_storedetails_storename)
    TextView tvStorename;
    @BindView(R.id.tv_storedetails_storetype)
    TextView tvStoretype;
    @BindView(R.id.tv_storedetails_storesales)
    TextView tvStoresales;
    @BindView(R.id.img_storedetails_storeimg)
    ImageView imgStore;
    @BindView(R.id.tab_storedetails)
    CommonTabLayout tabLayout;
    @BindView(R.id.cons_storedetails_top)
    ConstraintLayout consStoredetailsTop;
    @BindView(R.id.recy_storedetails_left)
    LRecyclerView recyLeft;
    @BindView(R.id.recy_storedetails_right)
    LRecyclerView recyRight;
    @BindView(R.id.guidelin_storedetails)
    Guideline guidelinStoredetails;
    @BindView(R.id.tv_storedetails_attentenum)
    TextView tvAttentenum;

    /**
     * Built from mTitles by initTab, one entry per title, and handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab index 0 shows the goods lists; index 1 shows the merchant fragment and the follower
     * count.
     */
    private String[] mTitles = {"商品", "商家"};
    private GlideImageLoader imageLoader = null;
    /**
     * Declared in the layout, looked up by id in onCreate, hidden at start and shown only while
     * tab 1 is selected.
     */
    BusinessFragment fragmentStore;

    private StoreLeftAdapter leftAdapter;
    private StoreRightAdapter rightAdapter;
    private LRecyclerViewAdapter leftLRecyclerViewAdapter = null;
    private LRecyclerViewAdapter rightLRecyclerViewAdapter = null;

    /**
     * Read from the "businessid" extra and sent as busiId by the details, category, follow and
     * unfollow requests.
     */
    private int antStoreId;
    /**
     * One-based page number sent as "page"; reset to 1 when the category changes and raised by one
     * on each load-more that goes ahead.
     */
    private int pageNum = 1;
    /**
     * Running total of goods rows added for the current category, compared with pageNum *
     * CONTENTNUMS to decide whether another page may exist.
     */
    private int count = 0;
    /**
     * Category whose goods the right list shows: the first category after loading, then whichever
     * one was tapped.
     */
    private int curStid;
    /**
     * Set from the details response and changed only after a follow or unfollow call succeeds;
     * onViewClicked reads it to choose which call to make.
     */
    private int antCollect; //0- 未关注 1-已关注

    /**
     * Business section of the last successful details response, kept for other code through
     * getCurBean.
     */
    private ShopDetailsBean.DataBean.BusinessBean curBean;

    public ShopDetailsBean.DataBean.BusinessBean getCurBean() {
        return curBean;
    }

    public void setCurBean(ShopDetailsBean.DataBean.BusinessBean curBean) {
        this.curBean = curBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        // Binding comes before initView because the network callbacks write straight into the
        // bound views.
        ButterKnife.bind(this);
        imageLoader = new GlideImageLoader(this);
        fragmentStore = (BusinessFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_storedetails_store);
        // Hiding the fragment here makes the goods tab the starting view, which matches the tab
        // bar's first entry.
        getSupportFragmentManager().beginTransaction().hide(fragmentStore).commit();
        initView();
    }

    private void initView() {
        // With no extras at all, nothing is requested and only a toast appears; extras lacking
        // "businessid" still go ahead, because getInt then yields 0 and that id is requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            antStoreId = bundle.getInt("businessid");
            getStoreInfo();
        } else {
            ToastUtils.showShort("未获取到店铺ID，请重试");
        }
    }

    /**
     * Opens the loading dialog that the success callback closes, then builds the page from the
     * response in a fixed order.
     */
    private void getStoreInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<ShopDetailsBean>post(Constant.SHOPDETAILS)
                .tag(this)
                .params("busiId", antStoreId)
                .execute(new JsonCallback<ShopDetailsBean>() {
                    @Override
                    public void onSuccess(Response<ShopDetailsBean> response) {
                        DialogUtils.stopLoadingDlg();
                        ShopDetailsBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            initTab();
                            antCollect = bean.getData().getIsMyAttention();
                            if (antCollect == 1) {
                                btnAttente.setText("已关注");
                            } else {
                                btnAttente.setText("关注");
                            }

                            ShopDetailsBean.DataBean.BusinessBean beanData = bean.getData().getBusiness();
                            setCurBean(beanData);
                            // The same image is drawn twice: blurred as the header background and
                            // plain as the store picture.
                            imageLoader.displayBlur(beanData.getBusinessImg(), imgTop, 15);
                            imageLoader.display(imgStore, beanData.getBusinessImg(), 5);
                            tvStorename.setText(beanData.getBusinessName());
                            tvStoretype.setText(beanData.getOperateTypeName());
                            // The sale count and the follower count are wrapped in fixed text, so
                            // a sale count of 42 shows as that number between the prefix and
                            // suffix.
                            tvStoresales.setText("月销" + beanData.getSaleNum() + "单");
                            tvAttentenum.setText(bean.getData().getAttentionNums() + "人关注");
                            // The right list must exist before the left one, because the category
                            // callback and the category tap listener both call requestRightData,
                            // which fills rightAdapter and recyRight.
                            initRightRecy();
                            initLeftRecy();
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Registers the tab titles and switches the merchant fragment and follower count with the
     * selected tab.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    // The fragment is shown only when it is hidden, which avoids committing a
                    // transaction that changes nothing.
                    if (fragmentStore.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(fragmentStore).commit();
                        tvAttentenum.setVisibility(View.VISIBLE);
                    }
                } else {
                    getSupportFragmentManager().beginTransaction().hide(fragmentStore).commit();
                    tvAttentenum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Sets up the goods list. New rows arrive only through load-more, and a tap on a row opens
     * that product's detail screen.
     */
    private void initRightRecy() {
        recyRight.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new StoreRightAdapter(this);
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        recyRight.setAdapter(rightLRecyclerViewAdapter);

        recyRight.setLoadMoreEnabled(true);
        // Paging runs through load-more only. The refresh listener below still clears the list,
        // resets both counters and reloads page one of the current category.
        recyRight.setPullRefreshEnabled(false);
        recyRight.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                rightAdapter.clear();
                rightLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestRightData(curStid);
            }
        });
        recyRight.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked example with CONTENTNUMS of 10: page 1 returns 10 rows, so count is 10,
                // and 10 < 10 is false, so pageNum becomes 2 and is requested. If page 2 returns 4
                // rows, count is 14 and 14 < 20, so the next load-more marks the list as having no
                // more.
                if (count < pageNum * Constant.CONTENTNUMS) {
                    recyRight.setNoMore(true);
                } else {
                    pageNum++;
                    requestRightData(curStid);
                }
            }
        });

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.divider_height)
                .setColorResource(R.color.line_gray)
                .build();
        recyRight.addItemDecoration(divider);

        rightLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                RightGoodListBean.DataBean.RowsBean bean = rightAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsid", bean.getGoodsId());
                ActivityUtils.startActivity(bundle, GoodsDetailsActivity.class);
            }
        });
    }

    /**
     * Sets up the category list, which is loaded in a single request with no paging or refresh.
     */
    private void initLeftRecy() {
        recyLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new StoreLeftAdapter(this);
        leftLRecyclerViewAdapter = new LRecyclerViewAdapter(leftAdapter);
        recyLeft.setAdapter(leftLRecyclerViewAdapter);

        recyLeft.setLoadMoreEnabled(false);
        recyLeft.setPullRefreshEnabled(false);

        OkGo.<ShopLeftBean>post(Constant.SHOPLEFTLIST)
                .tag(this)
                .params("busiId", antStoreId)
                .execute(new JsonCallback<ShopLeftBean>() {
                    @Override
                    public void onSuccess(Response<ShopLeftBean> response) {
                        DialogUtils.stopLoadingDlg();
                        ShopLeftBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            List<ShopLeftBean.DataBean> beanList = bean.getData();
                            if (beanList != null && beanList.size() != 0) {
                                leftAdapter.addAll(beanList);
                                recyLeft.refreshComplete(beanList.size());
                                leftLRecyclerViewAdapter.notifyDataSetChanged();
                                // The first category becomes current and its goods load at once,
                                // so the right list is filled when the page opens.
                                curStid = beanList.get(0).getStId();
                                requestRightData(curStid);
                            } else {
                                // With an empty category list, only a toast appears and no goods
                                // request is sent.
                                ToastUtils.showShort("暂无数据");
                            }
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });

        leftAdapter.setOnStoreLeftRecyListener(new StoreLeftAdapter.OnStoreLeftRecyListener() {
            @Override
            public void clidkLeft(int antStid) {
                // Clearing the no-more flag turns load-more back on in case the previous category
                // had used up its pages.
                recyRight.setNoMore(false);
                rightAdapter.clear();
                rightLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                curStid = antStid;
                requestRightData(curStid);
            }
        });
    }

    /**
     * Posts the category id, the current pageNum and CONTENTNUMS rows per page, then appends the
     * returned rows to the goods list.
     */
    private void requestRightData(int curStid) {
        DialogUtils.showLoadingDlg(this);
        OkGo.<RightGoodListBean>post(Constant.SHOPRIHGTLIST)
                .tag(this)
                .params("stId", curStid)
                .params("page", pageNum)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<RightGoodListBean>() {
                    @Override
                    public void onSuccess(Response<RightGoodListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RightGoodListBean bean = response.body();
                        if ("0".equals(bean.getCode())) {
                            List<RightGoodListBean.DataBean.RowsBean> beanList = bean.getData().getRows();
                            if (beanList != null && beanList.size() != 0) {
                                // total loaded so far, used to decide whether another page exists
                                count += beanList.size();
                                rightAdapter.addAll(beanList);
                                // Passing the number of rows added ends the list's loading state.
                                recyRight.refreshComplete(beanList.size());
                                rightLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page leaves count unchanged, so the next load-more
                                // check finds count below pageNum * CONTENTNUMS and marks the list
                                // as having no more.
                                recyRight.refreshComplete(0);
                            }
                        } else if ("99".equals(bean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                            recyRight.refreshComplete(0);
                        }

                    }
                });
    }

    @OnClick({R.id.img_storedetails_back, R.id.btn_storedetails_attente})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_storedetails_back:
                finish();
                break;
            case R.id.btn_storedetails_attente:
                // The cached flag picks between unfollow and follow; the button text changes only
                // in the success callbacks.
                if (antCollect == 1) {
                    cancelCollect();
                } else {
                    setAttent();
                }
                break;
        }
    }

    /**
     * Follows the store, and on success records the follow in antCollect and updates the button
     * label.
     */
    private void setAttent() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.ATTENTSHOP)
                .tag(this)
                .params("busiId", antStoreId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            antCollect = 1;
                            btnAttente.setText("已关注");
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Unfollows the store, and on success clears antCollect and restores the follow label.
     */
    private void cancelCollect() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.CANCELATTENTSHOP)
                .tag(this)
                .params("busiId", antStoreId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            antCollect = 0;
                            btnAttente.setText("关注");
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }
}
