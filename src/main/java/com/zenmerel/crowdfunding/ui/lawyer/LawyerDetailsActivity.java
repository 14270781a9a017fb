/*
 * Shows one lawyer's profile, service list and newest review, and links to the full review list or
 * a consultation screen. onCreate reads the lawyer id from the intent extras and sets up the list.
 * It then fires two independent POST requests: one fills the header views and the service list,
 * the other fills the single review block. The loading dialog is opened only by the info request,
 * and both callbacks call stopLoadingDlg. The adapter built in initRecy is shared with the click
 * handler, which reads the chosen service id and price from it when opening the consultation
 * screen.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.LawyerDetailsAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.EvaluateBean;
import com.zenmerel.crowdfunding.bean.LawyerDetailsBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 详情
 */
public class LawyerDetailsActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_lawyerdetails_head)
    CircleImageView imgHead;
    @BindView(R.id.recy_lawyerdetails)
    LRecyclerView mRecyclerView;
    @BindView(R.id.btn_lawyerdetails_allevaluate)
    TextView btnAllevaluate;
    @BindView(R.id.btn_lawyerdetails_consultnow)
    TextView btnConsultnow;
    @BindView(R.id.tv_lawyerdetails_name)
    TextView tvName;
    @BindView(R.id.tv_lawyerdetails_years)
    TextView tvYears;
    @BindView(R.id.tv_lawyerdetails_office)
    TextView tvOffice;
    @BindView(R.id.tv_lawyerdetails_totaleval)
    TextView tvTotaleval;
    @BindView(R.id.tv_lawyerdetails_desc)
    TextView tvDesc;
    @BindView(R.id.img_lawyerdetails_pj_head)
    CircleImageView imgPjHead;
    @BindView(R.id.tv_lawyerdetails_pj_nick)
    TextView tvPjNick;
    @BindView(R.id.tv_lawyerdetails_pj_time)
    TextView tvPjTime;
    @BindView(R.id.ll_lawyerdetails_pj_container)
    LinearLayout llPjContainer;
    @BindView(R.id.tv_lawyerdetails_pj_content)
    TextView tvPjContent;

    /**
     * Wrapped by mLRecyclerViewAdapter, filled with services in getLawyerInfo, and queried for the
     * chosen service id and price when the user consults.
     */
    private LawyerDetailsAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Lawyer id from the "lawyerid" extra; it is sent with both requests and forwarded to both
     * follow-up screens. Bundle.getInt yields 0 if the key is missing.
     */
    private int antLawyerId;
    private GlideImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_details);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("详情");
        // Created before any request so that both callbacks can load avatars through it.
        imageLoader = new GlideImageLoader(this);

        // When extras are absent, no request is sent and the screen keeps its layout defaults
        // apart from the title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            antLawyerId = bundle.getInt("lawyerid");
            // initRecy must run before getLawyerInfo, because the info callback adds rows to the
            // adapter created there.
            initRecy();
            getLawyerInfo();
            getFirstEvaluate();
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * 第一条评价
     */
    private void getFirstEvaluate() {
        // Asks for page 1 of the review list but shows only its first row; the rows parameter only
        // sets the page size.
        OkGo.<EvaluateBean>post(Constant.LAWYERPINGJIALIST)
                .tag(this)
                .params("lawyerId", antLawyerId)
                .params("page", 1)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<EvaluateBean>() {
                    @Override
                    public void onSuccess(Response<EvaluateBean> response) {
                        DialogUtils.stopLoadingDlg();
                        EvaluateBean commonBean = response.body();
                        // Code "0" with rows fills the review block. Code "0" with a null or empty
                        // list, and code "1", both hide the block and turn the all-reviews button
                        // into a non-clickable "暂无评价" label. Any other code leaves the views as
                        // they were.
                        if ("0".equals(commonBean.getCode())) {
                            List<EvaluateBean.DataBean.RowsBean> beanList = commonBean.getData().getRows();
                            if (beanList == null || beanList.size() == 0) {
                                llPjContainer.setVisibility(View.GONE);
                                btnAllevaluate.setText("暂无评价");
                                // Disabling clicks keeps onViewClicked from opening the review
                                // list when there is nothing to show.
                                btnAllevaluate.setClickable(false);
                                return;
                            }

                            EvaluateBean.DataBean.RowsBean rowsBean = beanList.get(0);
                            llPjContainer.setVisibility(View.VISIBLE);
                            imageLoader.displayCircle(imgPjHead, rowsBean.getUserPic());
                            tvPjNick.setText(rowsBean.getUserName());
                            tvPjTime.setText(rowsBean.getCrtTime());
                            tvPjContent.setText(rowsBean.getComment());
                        } else if ("1".equals(commonBean.getCode())) {
                            llPjContainer.setVisibility(View.GONE);
                            btnAllevaluate.setText("暂无评价");
                            btnAllevaluate.setClickable(false);
                        }
                    }
                });
    }

    /**
     * 律师信息
     */
    private void getLawyerInfo() {
        // Shown here only; this callback and the review callback both call stopLoadingDlg.
        DialogUtils.showLoadingDlg(this);
        OkGo.<LawyerDetailsBean>post(Constant.GETLAWYERINFO)
                .tag(this)
                .params("lawerId", antLawyerId)
                .execute(new JsonCallback<LawyerDetailsBean>() {
                    @Override
                    public void onSuccess(Response<LawyerDetailsBean> response) {
                        DialogUtils.stopLoadingDlg();
                        LawyerDetailsBean lawyerBean = response.body();
                        if ("0".equals(lawyerBean.getCode())) {
                            List<LawyerDetailsBean.DataBean.LawyerServBean> servBeanList = lawyerBean.getData().getLawyerServ();
                            // Services are appended rather than replaced, so a second call would
                            // add the rows again.
                            adapter.addAll(servBeanList);
                            // Paging gestures are disabled, so this only reports the loaded count
                            // to the LRecyclerView.
                            mRecyclerView.refreshComplete(servBeanList.size());
                            mLRecyclerViewAdapter.notifyDataSetChanged();

                            LawyerDetailsBean.DataBean.LawyerInfoBean infoBean = lawyerBean.getData().getLawyerInfo();
                            imageLoader.displayCircle(imgHead, infoBean.getLawerLogo());
                            tvName.setText(infoBean.getLawyerName());

                            // The prefix "执业年数: " has six characters, so offset 5 is the space
                            // after the colon. The range passed to setForgColor runs from there to
                            // the end, covering the year count and the trailing 年.
                            String sYears = "执业年数: " + infoBean.getLawerYear() + "年";
                            SpannableString spannableYears = StringUtils.setForgColor(sYears, 5, sYears.length(), ContextCompat.getColor(LawyerDetailsActivity.this, R.color.green_textcolor));
                            tvYears.setText(spannableYears);

                            // "所在律师事务所: " has nine characters, so offset 8 is the first character
                            // of the office name.
                            String sOffice = "所在律师事务所: " + infoBean.getLawerOfficeName();
                            SpannableString spannableOffice = StringUtils.setForgColor(sOffice, 8, sOffice.length(), ContextCompat.getColor(LawyerDetailsActivity.this, R.color.classfy_textcolor));
                            tvOffice.setText(spannableOffice);

                            // "咨询数: " has five characters, so offset 4 is the trailing space, and
                            // the range covers that space and the count.
                            String sEvalNum = "咨询数: " + infoBean.getEvalTotal();
                            SpannableString spannableEval = StringUtils.setForgColor(sEvalNum, 4, sEvalNum.length(), ContextCompat.getColor(LawyerDetailsActivity.this, R.color.green_textcolor));
                            tvTotaleval.setText(spannableEval);

                            tvDesc.setText(infoBean.getLawerSynopsis());
                        } else if ("99".equals(lawyerBean.getCode())) {
                            // Code "99" hands control to the session re-login; any other non-zero
                            // code shows the server message.
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(lawyerBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 列表数据初始化
     */
    private void initRecy() {
        // Dropping touch focus and clearing it keeps the list from holding focus when the screen
        // opens.
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.clearFocus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LawyerDetailsAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The list only shows the services from one info response, so pull-refresh and load-more
        // are switched off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @OnClick({R.id.title_left_one_btn,
            R.id.btn_lawyerdetails_allevaluate, R.id.btn_lawyerdetails_consultnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_lawyerdetails_allevaluate:
                // Passes the id under the same "lawyerid" key that onCreate here reads.
                Bundle bundle = new Bundle();
                bundle.putInt("lawyerid", antLawyerId);
                ActivityUtils.startActivity(bundle, AllLawyerEvaluateActivity.class);
                break;
            case R.id.btn_lawyerdetails_consultnow:
                Bundle consultBundle = new Bundle();
                consultBundle.putInt("lawyerid", antLawyerId);
                // The service id and price come from the adapter's current state, so they reflect
                // whatever LawyerDetailsAdapter holds at the moment of the click.
                consultBundle.putInt("servid", adapter.getServerId());
                consultBundle.putString("servpost", adapter.getServerPrice());
                ActivityUtils.startActivity(consultBundle, ImmediateConsultActivity.class);
                break;
            default:
                break;
        }
    }
}
