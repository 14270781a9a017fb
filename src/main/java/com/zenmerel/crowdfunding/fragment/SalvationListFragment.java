/*
 * Shows a paged list of raise items for the city code stored in SPUtils, fetched from
 * Constant.RAISELIST with OkGo. The first page is requested lazily on first display,
 * pull-to-refresh restarts at page 1, and load-more asks for the next page only while the pages so
 * far came back full. Each time the fragment becomes visible, it compares the stored city code
 * with the one behind the current rows: a change reloads from page 1, while an empty first page or
 * a request cancelled on hide is sent again. Tapping an item opens its details, and tapping the
 * location header opens the city picker.
 */
package com.zenmerel.crowdfunding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.FreedomRaiseAdapter;
import com.zenmerel.crowdfunding.bean.AllRaiseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.DetailsFreeActivity;
import com.zenmerel.crowdfunding.ui.LocationActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.banner.MyRecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class SalvationListFragment extends BaseMainFragment implements View.OnClickListener{

    private LRecyclerView mRecyclerView;
    private FreedomRaiseAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 1-based page index sent as "page"; it is raised before a load-more request is sent.
     */
    private int pageNum = 1;
    // True from a list request until its answer; cancelled keeps it when hiding cancels the request,
    // so that it is sent again when shown.
    private boolean requesting, cancelled;
    /**
     * Total rows received across all loaded pages; load-more compares it with pageNum *
     * Constant.CONTENTNUMS.
     */
    private int count = 0;
    private LinearLayout llLocation;
    private TextView tvCity;
    /**
     * City code the current rows were loaded for; onSupportVisible compares it with the stored
     * value to detect a city change.
     */
    private String curCitycode;
    private RelativeLayout rl_wushuju;
    /**
     * Set when page 1 returned no rows, so that showing the fragment again retries the request.
     */
    private boolean noData = false;


    public static SalvationListFragment newInstance() {
        Bundle args = new Bundle();
        SalvationListFragment fragment = new SalvationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salvation_list, container, false);
        // Uses the same empty default as onSupportVisible, so with no city stored the two codes
        // compare equal and no extra reload is triggered.
        curCitycode = SPUtils.getInstance().getString("cityCodeId","");
        mRecyclerView = view.findViewById(R.id.recy_salvalist);
        rl_wushuju = view.findViewById(R.id.rl_wushuju);
        llLocation = view.findViewById(R.id.ll_salvalist_locatiion_head);
        tvCity = view.findViewById(R.id.tv_salvalist_locatiion_head);
        llLocation.setOnClickListener(this);

        initRecy();
        return view;
    }

    private void initRecy() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new FreedomRaiseAdapter(_mActivity);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        MyRecyclerUtils.getInstance().setRelate(mRecyclerView,_mActivity);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Clearing first keeps the new page 1 rows from being appended after the old ones.
                adapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                count = 0;
                pageNum = 1;
                requestData();


            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {


                // With rows of 10, page 1 returning 10 gives count 10, which is not below 10, so
                // page 2 is requested; if page 2 returns 4, count becomes 14, which is below 20,
                // so no more pages are offered.
                if (count < (pageNum * Constant.CONTENTNUMS))
                    mRecyclerView.setNoMore(true);
                else {
                    pageNum++;
                    requestData();

                }

            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The item's cfId is passed under "raiseid" to DetailsFreeActivity.
                AllRaiseBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("raiseid",bean.getCfId());
                ActivityUtils.startActivity(bundle,DetailsFreeActivity.class);

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fragmentation calls this on the first display, so the first page is not fetched until
        // the user opens this screen.
        requestData();
    }

    private void requestData(){
        // Set before sending so that onSupportInvisible can tell whether a request is still in
        // flight when it cancels.
        requesting = true;
        OkGo.<AllRaiseBean>post(Constant.RAISELIST)
                .tag("salvalist")
                .params("adcode",curCitycode)
                .params("page",pageNum)
                .params("rows",Constant.CONTENTNUMS)
                .execute(new JsonCallback<AllRaiseBean>() {
                    @Override
                    public void onSuccess(Response<AllRaiseBean> response) {
                        requesting = false;
                        DialogUtils.stopLoadingDlg();
                        AllRaiseBean raiseBean = response.body();
                        // Code "0" is data and "99" triggers a re-login. Any other code only ends
                        // the refresh or load-more.
                        if ("0".equals(raiseBean.getCode())){

                            List<AllRaiseBean.DataBean.RowsBean> beanList = raiseBean.getData().getRows();
                            // A null rows list is treated as an empty page.
                            if (beanList == null) beanList = new ArrayList<>();
                            // Only an empty page 1 switches to the no-data placeholder; an empty
                            // later page goes to the else branch, appends nothing and ends
                            // load-more with 0.
                            if (pageNum == 1 && (beanList == null || beanList.size() == 0)){

                                mRecyclerView.refreshComplete(0);
                                noData = true;
                                mRecyclerView.setVisibility(View.GONE);
                                rl_wushuju.setVisibility(View.VISIBLE);
                                return;
                            }else {
                                noData = false;
                                mRecyclerView.setVisibility(View.VISIBLE);
                                rl_wushuju.setVisibility(View.GONE);
                                adapter.addAll(beanList);
                                count += beanList.size();
                                // The row count tells LRecyclerView how many items arrived and
                                // ends its refresh or load-more state.
                                mRecyclerView.refreshComplete(beanList.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }

                        }else if ("99".equals(raiseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }else {
                            mRecyclerView.refreshComplete(0);
                        }
                    }
                });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initImmersionBar();
        // "暂无" is the label shown while no city name has been stored.
        String strPosition = SPUtils.getInstance().getString("cityName", "暂无");

        String strCitycode = SPUtils.getInstance().getString("cityCodeId", "");

        tvCity.setText(strPosition);

        // TextUtils.equals also treats two nulls as equal and a null as differing from a string.
        if (!TextUtils.equals(curCitycode,strCitycode)) {

            curCitycode = strCitycode;

            // Switching from one city to another drops the old city's rows and starts again from
            // page 1 with the new code.
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            pageNum = 1;
            count = 0;
            requestData();
        }else {
            // same city, retry if the first page came back empty or the last request was cancelled
            if (noData && pageNum == 1){
                count = 0;
                pageNum = 1;
                requestData();
            } else if (cancelled) {
                // pageNum is left unchanged, so the page whose request was cancelled is asked for
                // again; for example, a cancelled load-more of page 3 resends page 3.
                requestData();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        ImmersionBar.with(_mActivity).destroy();
        // Dropping the pending request while hidden stops its callback from updating this list;
        // onSupportVisible sends it again.
        OkGo.getInstance().cancelTag("salvalist");
        // A cancelled request never reaches onSuccess, so requesting stays true, and cancelled
        // takes that value; if nothing was pending, cancelled becomes false and no retry happens.
        cancelled = requesting;
    }

    public void initImmersionBar(){
        ImmersionBar.with(_mActivity)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .flymeOSStatusBarFontColor(R.color.all_textcolor)
                .init();
    }

    //选择城市
    @Override
    public void onClick(View v) {
        // Whatever city code is stored under "cityCodeId" when this fragment shows again is read
        // by onSupportVisible, which reloads the list if the code changed.
        startActivity(new Intent(_mActivity,LocationActivity.class));
    }
}
