/*
 * Shows the details of one booked lawyer order and lets the user post a review of that lawyer.
 * onCreate binds the views and calls initView, which reads the "orderid" extra and requests the
 * order info. The success callback fills the views and stores the lawyer id in antLawyerId. The
 * release button posts the trimmed review text together with that stored id, so it carries 0 until
 * the info response has arrived. For both requests, server code "0" means success, "99" triggers
 * reLogin, and any other code toasts the server message.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.MyLawyerBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * 已预约详情
 */
public class LawyerYuyueDetailsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.img_alreadybook_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_alreadybook_name)
    TextView tvName;
    @BindView(R.id.tv_alreadybook_years)
    TextView tvYears;
    @BindView(R.id.tv_alreadybook_office)
    TextView tvOffice;
    @BindView(R.id.tv_alreadybook_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_alreadybook_cost)
    TextView tvCost;
    @BindView(R.id.tv_alreadybook_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_alreadybook_desc)
    TextView tvDesc;
    @BindView(R.id.edit_alreadybook_pingjia)
    EditText editPingjia;
    @BindView(R.id.btn_alreadybook_release)
    TextView btnRelease;

    private GlideImageLoader imageLoader;
    /**
     * Order id read from the "orderid" extra and sent to the info request as "loId"; it stays 0
     * when no extras are present.
     */
    private int antLoid;
    /**
     * Set only inside the info success callback and sent as "lawyerId" with a review.
     */
    private int antLawyerId;//律师id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_yuyue_details);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }


    private void initView() {
        tvMiddleTitle.setText("详情");
        imageLoader = new GlideImageLoader(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested, so the screen keeps its empty layout and only the
        // toast appears.
        if (bundle != null) {
            antLoid = bundle.getInt("orderid");
            getLawyerInfo();
        } else {
            ToastUtils.showShort("请重试");
        }

    }

    private void getLawyerInfo() {
        DialogUtils.showLoadingDlg(this);
        // Tagging the request with this activity allows it to be cancelled by that tag.
        OkGo.<MyLawyerBean>post(Constant.GETMYLAWYERINFO)
                .tag(this)
                .params("loId", antLoid)
                .execute(new JsonCallback<MyLawyerBean>() {
                    @Override
                    public void onSuccess(Response<MyLawyerBean> response) {
                        DialogUtils.stopLoadingDlg();
                        MyLawyerBean lawyerBean = response.body();
                        // Code "0" with null data is treated as a failure and shows a toast
                        // instead of filling the views.
                        if ("0".equals(lawyerBean.getCode())) {
                            if (lawyerBean.getData() != null) {
                                MyLawyerBean.DataBean infoBean = lawyerBean.getData();
                                // With a null image URL the head view keeps whatever its layout
                                // set.
                                if (infoBean.getLawerImg() != null)
                                    imageLoader.displayCircle(imgHead, infoBean.getLawerImg());
                                antLawyerId = infoBean.getLawerId();
                                tvName.setText(infoBean.getLawerName());
                                String sYears = "执业年数: " + infoBean.getLawerYear() + "年";
                                // The prefix "执业年数: " is 6 characters, so start index 5 falls on
                                // the space after the colon. For a year of 8 the text "执业年数: 8年"
                                // has length 8, and the range 5–8 colours " 8年".
                                SpannableString spannableYears = StringUtils.setForgColor(sYears, 5, sYears.length(), ContextCompat.getColor(LawyerYuyueDetailsActivity.this, R.color.green_textcolor));
                                tvYears.setText(spannableYears);
                                String sOffice = "所在律师事务所: " + infoBean.getLawerOffice();
                                // The prefix here is 9 characters, so index 8 is again the space
                                // after the colon, and the office name from there to the end gets
                                // the colour.
                                SpannableString spannableOffice = StringUtils.setForgColor(sOffice, 8, sOffice.length(), ContextCompat.getColor(LawyerYuyueDetailsActivity.this, R.color.classfy_textcolor));
                                tvOffice.setText(spannableOffice);
                                tvOrdernum.setText(infoBean.getOederNumber());
                                tvOrdertime.setText(infoBean.getCreatTime());
                                tvCost.setText("¥" + infoBean.getServPrice());
                                tvDesc.setText(infoBean.getLawerSynopsis());
                            } else {
                                ToastUtils.showShort("获取数据失败！");
                            }
                        } else if ("99".equals(lawyerBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(lawyerBean.getMsg());
                        }
                    }
                });
    }


    @OnClick({R.id.title_left_one_btn, R.id.btn_alreadybook_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_alreadybook_release:
                // Trimming makes whitespace-only input count as empty, so it is rejected with the
                // prompt below.
                String sContent = editPingjia.getText().toString().trim();
                if (TextUtils.isEmpty(sContent)){
                    ToastUtils.showShort("请输入评论内容");
                }else{
                    releasePingjia(sContent);
                }
                break;
        }
    }

    private void releasePingjia(String strContent){
        DialogUtils.showLoadingDlg(this);

        // The review is tied to the lawyer id from the info response, not to the order id.
        OkGo.<BaseBean>post(Constant.RELEASELAWYERPINGJIA).tag(this)
               .params("lawyerId", antLawyerId)
               .params("context", strContent)
               .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            // On success the screen closes without a message; on failure it stays
                            // open and the typed text is kept.
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });
    }
}
