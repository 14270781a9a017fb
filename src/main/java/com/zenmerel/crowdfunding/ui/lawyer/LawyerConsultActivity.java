/*
 * Shows the lawyer consultation home screen: a rolling banner, a list of recommended lawyers, and
 * buttons to other consultation screens. onCreate sets up the list and fetches the index data
 * once. A success reply saves the consultation phone in SPUtils, fills the banner, and converts
 * each lawyer into the row type the list adapter holds. Tapping a list item opens the lawyer's
 * details with its id, and tapping a banner opens its link in WebActivity. The banner scrolls only
 * between onStart and onStop.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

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
import com.zenmerel.crowdfunding.adapter.LawyerListAdapter;
import com.zenmerel.crowdfunding.adapter.MyLimitScrollAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.LawyerBean;
import com.zenmerel.crowdfunding.bean.LawyerIndexBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.RollAdvertisLayout;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.WebActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class LawyerConsultActivity extends BaseActivity {

    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.btn_laywer_free)
    TextView btnFree;
    @BindView(R.id.btn_laywer_onetoone)
    TextView btnOnetoone;
    @BindView(R.id.recy_laywer_recomd)
    LRecyclerView mRecyclerView;
    @BindView(R.id.roll_laywer_limit)
    RollAdvertisLayout rollLimit;
    @BindView(R.id.btn_lawyer_lawyerlist)
    TextView btnLawyerlist;

    //适配器
    private LawyerListAdapter adapter;
    /**
     * The wrapper set on the LRecyclerView. Click positions reported through it are used to index
     * adapter.getDataList().
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    //数据集合
    private List<LawyerBean.DataBean.RowsBean> recomdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_consult);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("律师咨询");
        initRecy();
        getIndexData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancel() in onStop, so the banner scrolls only while the screen is visible.
        rollLimit.startScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        rollLimit.cancel();
    }

    /**
     * 初始化recycleview热门推荐
     */
    private void initRecy() {
        // Keeps the list from taking focus in touch mode.
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.clearFocus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LawyerListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Both load-more and pull-to-refresh are off. The list shows only the recommended lawyers
        // from the single index call.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped row's lawyer id under the key "lawyerid".
                LawyerBean.DataBean.RowsBean bean = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("lawyerid", bean.getLawyerId());
                ActivityUtils.startActivity(bundle, LawyerDetailsActivity.class);
            }
        });
    }

    /**
     * Takes no parameters. Code "0" fills the screen and "99" forces a new login; other codes are
     * dropped with no message.
     */
    private void getIndexData() {
        OkGo.<LawyerIndexBean>post(Constant.LAWYERINDEX)
                .tag(this)
                .execute(new JsonCallback<LawyerIndexBean>() {
                    @Override
                    public void onSuccess(Response<LawyerIndexBean> response) {
                        DialogUtils.stopLoadingDlg();
                        LawyerIndexBean indexBean = response.body();
                        if ("0".equals(indexBean.getCode())) {
                            // Saves the consultation phone under "lsptPhone" for other screens to
                            // read from SPUtils.
                            SPUtils.getInstance().put("lsptPhone", indexBean.getData().getConsoltTel());
                            // A new list is built for each reply. Because getIndexData runs only
                            // from onCreate, addAll later adds it to an empty adapter.
                            recomdList = new ArrayList<>();
                            List<LawyerIndexBean.DataBean.BannersBean> beanList = indexBean.getData().getBanners();
                            rollLimit.setDataAdapter(new MyLimitScrollAdapter(LawyerConsultActivity.this, beanList));
                            // The reply usually arrives after onStart has already called
                            // startScroll with no data, so scrolling is started again once the
                            // banner adapter is set.
                            rollLimit.startScroll();
                            rollLimit.setOnItemClickListener(new RollAdvertisLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object obj) {
                                    // Items from MyLimitScrollAdapter are cast back to
                                    // BannersBean. The banner link goes to WebActivity with
                                    // webtype 6 and a fixed title.
                                    LawyerIndexBean.DataBean.BannersBean bannersBean = (LawyerIndexBean.DataBean.BannersBean) obj;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("webtype", 6);
                                    bundle.putString("weburl", bannersBean.getLink());
                                    bundle.putString("webtittle", "动态详情");
                                    ActivityUtils.startActivity(bundle, WebActivity.class);
                                }
                            });
                            // Each index lawyer is copied field by field into a RowsBean, the type
                            // LawyerListAdapter holds. Fields not copied stay at their defaults.
                            List<LawyerIndexBean.DataBean.LawyersBean> lawyers = indexBean.getData().getLawyers();
                            for (int i = 0; i < lawyers.size(); i++) {
                                LawyerIndexBean.DataBean.LawyersBean lawyersBean = lawyers.get(i);
                                LawyerBean.DataBean.RowsBean rowsBean = new LawyerBean.DataBean.RowsBean();
                                rowsBean.setCreatTime(lawyersBean.getCreatTime());
                                rowsBean.setEvalTotal(lawyersBean.getEvalTotal());
                                rowsBean.setLawerLogo(lawyersBean.getLawerLogo());
                                rowsBean.setLawerOfficeId(lawyersBean.getLawerOfficeId());
                                rowsBean.setLawerOfficeName(lawyersBean.getLawerOfficeName());
                                rowsBean.setLawerSynopsis(lawyersBean.getLawerSynopsis());
                                rowsBean.setLawerYear(lawyersBean.getLawerYear());
                                rowsBean.setLawyerId(lawyersBean.getLawyerId());
                                rowsBean.setLawyerName(lawyersBean.getLawyerName());
                                rowsBean.setLawerTel(lawyersBean.getLawerTel());
                                rowsBean.setRecomTag(lawyersBean.getRecomTag());
                                recomdList.add(rowsBean);
                            }
                            adapter.addAll(recomdList);
                            mRecyclerView.refreshComplete(beanList.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else if ("99".equals(indexBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        }
                    }

                });
    }

    /**
     * Apart from back, each button opens a fixed screen with no extras.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_lawyer_lawyerlist, R.id.btn_laywer_free, R.id.btn_laywer_onetoone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_lawyer_lawyerlist:
                ActivityUtils.startActivity(LawyerListActivity.class);
                break;
            case R.id.btn_laywer_free:
                ActivityUtils.startActivity(MyConsultActivity.class);
                break;
            case R.id.btn_laywer_onetoone:
                ActivityUtils.startActivity(AlreadyAppointmentActivity.class);
                break;
            default:
                break;
        }
    }
}
