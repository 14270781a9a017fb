/*
 * Two-pane category browser: the left list holds the top-level categories, fetched with pid 0, and
 * the selected category's children load into a three-column grid on the right. The "classifyid"
 * extra picks which left entry starts selected; 0 or a missing key falls back to the first entry
 * returned. Clicking a left entry clears the grid and refetches it. Clicking a grid cell opens
 * ClissifyStoreListActivity with that child's stId. Both panes share the same endpoint and the
 * same code handling: "0" shows data, "99" re-logs in, and any other code shows the message as a
 * toast.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.zenmerel.crowdfunding.adapter.ClassifyLeftAdapter;
import com.zenmerel.crowdfunding.adapter.ClassifyRightAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.ShopClassifyBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

public class AllClassifyActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.recy_allclassify_left)
    LRecyclerView recyLeft;
    @BindView(R.id.recy_allclassify_right)
    LRecyclerView recyRight;

    /**
     * Each pane wraps its own adapter in an LRecyclerViewAdapter, which is what the LRecyclerView
     * is given and what is notified after data changes.
     */
    private LRecyclerViewAdapter leftLRecyclerViewAdapter = null;
    private LRecyclerViewAdapter rightLRecyclerViewAdapter = null;

    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;

    /**
     * 0 means no category was passed in, which also covers a missing extra because getInt defaults
     * to 0.
     */
    private int classifyid = 0;
    /**
     * Holds the stId of the first top-level entry from the latest left-pane response.
     */
    private int defaultFirstStid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_classify);
        ButterKnife.bind(this);

        tvMiddleTitle.setText("全部分类");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classifyid = bundle.getInt("classifyid");
        }

        // The right pane must be set up first, because the left pane's response and click handlers
        // use rightAdapter and rightLRecyclerViewAdapter.
        initRightRecy();

        // Sends the top-level request at once, and both its response and its click listener use
        // the right pane.
        initLeftRecy();
    }

    private void initLeftRecy() {
        //设置左边RecyclerView管理器
        recyLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new ClassifyLeftAdapter(this);
        leftLRecyclerViewAdapter = new LRecyclerViewAdapter(leftAdapter);
        recyLeft.setAdapter(leftLRecyclerViewAdapter);
        // Paging and pull-to-refresh are off because each pane is filled from a single response.
        recyLeft.setLoadMoreEnabled(false);
        recyLeft.setPullRefreshEnabled(false);

        // pid 0 requests the top-level categories.
        OkGo.<ShopClassifyBean>post(Constant.ALLSOTRETYPE).tag(this)
                .params("pid", 0)
                .execute(new JsonCallback<ShopClassifyBean>() {
                    @Override
                    public void onSuccess(Response<ShopClassifyBean> response) {
                        DialogUtils.stopLoadingDlg();
                        ShopClassifyBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            List<ShopClassifyBean.DataBean> beanList = baseBean.getData();
                            // On an empty list both panes stay empty, because the child request
                            // below is never made.
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据，请重试");
                                return;
                            }
                            //默认是第一个数据
                            defaultFirstStid = beanList.get(0).getStId();
                            // With classifyid 0 and a first stId of 12, entry 12 is highlighted
                            // and its children are requested; with classifyid 5, entry 5 is used
                            // even if it is not in the list.
                            if (classifyid == 0) {
                                leftAdapter.setCurCheckStid(defaultFirstStid);
                            } else {
                                leftAdapter.setCurCheckStid(classifyid);
                            }

                            leftAdapter.addAll(beanList);
                            // Reports how many items arrived so the list can finish its loading
                            // state.
                            recyLeft.refreshComplete(beanList.size());
                            leftLRecyclerViewAdapter.notifyDataSetChanged();

                            if (classifyid == 0) {
                                requestRightData(defaultFirstStid);
                            } else {
                                requestRightData(classifyid);
                            }
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });

        // Clearing comes first because requestRightData appends to whatever the grid already
        // holds.
        leftAdapter.setOnLeftClassifyListener(new ClassifyLeftAdapter.OnLeftClassifyListener() {
            @Override
            public void clickLeft(int antstid) {
                rightAdapter.clear();
                rightLRecyclerViewAdapter.notifyDataSetChanged();
                requestRightData(antstid);
            }
        });

    }

    private void initRightRecy() {
        //设置右边侧RecyclerView管理器
        recyRight.setLayoutManager(new GridLayoutManager(this, 3));
        rightAdapter = new ClassifyRightAdapter(this);
        rightLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        recyRight.setAdapter(rightLRecyclerViewAdapter);
        recyRight.setLoadMoreEnabled(false);
        recyRight.setPullRefreshEnabled(false);

        rightAdapter.setOnRightClassifyClickListener(new ClassifyRightAdapter.OnRightClassifyClickListener() {
            @Override
            public void clickRight(int potision) {
                // The position is used directly as an index into the adapter's data list.
                ShopClassifyBean.DataBean bean = rightAdapter.getDataList().get(potision);
                Bundle bundle = new Bundle();
                // The receiving activity reads the child's stId under the key "storestid".
                bundle.putInt("storestid", bean.getStId());
                ActivityUtils.startActivity(bundle, ClissifyStoreListActivity.class);
            }
        });
    }

    /**
     * Appends the children of stid to the grid. Callers switching categories must clear
     * rightAdapter first.
     */
    private void requestRightData(int stid) {
        // A loading dialog is shown for every child request, including those from left-pane
        // clicks.
        DialogUtils.showLoadingDlg(this);
        OkGo.<ShopClassifyBean>post(Constant.ALLSOTRETYPE).tag(this)
                .params("pid", stid)
                .execute(new JsonCallback<ShopClassifyBean>() {
                    @Override
                    public void onSuccess(Response<ShopClassifyBean> response) {
                        DialogUtils.stopLoadingDlg();
                        ShopClassifyBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            List<ShopClassifyBean.DataBean> beanList = baseBean.getData();
                            // An empty result leaves the grid as it was before this call, which
                            // after a left-pane click means cleared.
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                return;
                            }

                            // Appends to the grid rather than replacing its contents.
                            rightAdapter.addAll(beanList);
                            recyRight.refreshComplete(beanList.size());
                            rightLRecyclerViewAdapter.notifyDataSetChanged();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Routed here by the binding class's debouncing listener.
     */
    @OnClick(R.id.title_left_one_btn)
    public void onViewClicked() {
        finish();
    }
}
