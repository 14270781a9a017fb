/*
 * Shows one legal consultation using only values passed in the launching Intent's extras; it makes
 * no network request. A "consultstate" of 1 reveals the lawyer's reply section, which is filled
 * with the reply text, reply time, avatar and styled years and office lines. Any other state hides
 * that section. The question, category and submit time are shown in both cases. Clicks open the
 * lawyer list, or the answering lawyer's details using the stored lawyer id.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.StringUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

/**
 * @ Description 法务咨询详细信息
 **/
public class ConsultDetailsActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_consultdetails_other)
    TextView btnOther;
    @BindView(R.id.ll_result_container)
    LinearLayout llResultContainer;
    @BindView(R.id.tv_consultdetails_question)
    TextView tvQuestion;
    @BindView(R.id.tv_consultdetails_classify)
    TextView tvClassify;
    @BindView(R.id.tv_consultdetails_subtime)
    TextView tvSubtime;
    @BindView(R.id.tv_consultdetails_backtime)
    TextView tvBacktime;
    @BindView(R.id.tv_consultdetails_backdetails)
    TextView tvBackdetails;
    @BindView(R.id.img_consultdetails_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_consultdetails_name)
    TextView tvName;
    @BindView(R.id.tv_consultdetails_years)
    TextView tvYears;
    @BindView(R.id.tv_consultdetails_office)
    TextView tvOffice;
    @BindView(R.id.rel_consultdetails_lawyer)
    RelativeLayout relLawyer;
    private GlideImageLoader imageLoader;
    private String strBackDetails;
    private String strBackTime;
    private String strLawyerImg;
    private String strLawyerName;
    private String strLawyerYears;
    private String strLawyerOffice;
    private String strQuestion;
    private String strClassfy;
    private String strCreateTime;
    /**
     * This is assigned only when consultstate is 1; otherwise it keeps the int default 0, and that
     * is what the lawyer-row click passes on.
     */
    private int antLawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_details);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("详情");

        imageLoader = new GlideImageLoader(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the views keep their layout defaults and only a toast is shown.
        if (bundle != null) {
            //咨询状态为1时显示律师回复
            if (bundle.getInt("consultstate") == 1) {
                llResultContainer.setVisibility(View.VISIBLE);
                strBackDetails = bundle.getString("consultbackdetails");
                strBackTime = bundle.getString("consultbacktime");
                // Bundle.getInt returns 0 when the key is absent, the same value as an unset
                // field.
                antLawyerId = bundle.getInt("consultlawyer_id");
                strLawyerImg = bundle.getString("consultlawyer_img");
                strLawyerName = bundle.getString("consultlawyer_name");
                strLawyerYears = bundle.getString("consultlawyer_years");
                strLawyerOffice = bundle.getString("consultlawyer_office");

                tvBackdetails.setText(strBackDetails);
                tvBacktime.setText(strBackTime);
                imageLoader.displayCircle(imgHead, strLawyerImg);
                tvName.setText(strLawyerName);
                String sYears = "执业年数: " + strLawyerYears + "年";
                // Index 5 is the space right after the colon, so the span covers the space, the
                // number and the final character. For example, years "8" gives "执业年数: 8年", which
                // has length 8, so the span runs from 5 to 8.
                SpannableString spannableYears = StringUtils.setForgColor(sYears, 5, sYears.length(), ContextCompat.getColor(this, R.color.green_textcolor));
                tvYears.setText(spannableYears);
                String sOffice = "所在律师事务所: " + strLawyerOffice;
                // Index 8 is the space after the colon of the 7-character label. For example, an
                // office name "AB" gives a string of length 11, with the span from 8 to 11.
                SpannableString spannableOffice = StringUtils.setForgColor(sOffice, 8, sOffice.length(), ContextCompat.getColor(this, R.color.classfy_textcolor));
                tvOffice.setText(spannableOffice);
            } else {
                llResultContainer.setVisibility(View.GONE);
            }
            // These three fields are read whatever the state, so the question part shows even when
            // the reply section is hidden.
            strQuestion = bundle.getString("consultquestion");
            strClassfy = bundle.getString("consulttype");
            strCreateTime = bundle.getString("consultsubtime");

            tvQuestion.setText(strQuestion);
            tvClassify.setText(strClassfy);
            tvSubtime.setText(strCreateTime);
        } else ToastUtils.showShort("请退出重试");
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_consultdetails_other, R.id.rel_consultdetails_lawyer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_consultdetails_other:

                //其他律师
                ActivityUtils.startActivity(LawyerListActivity.class);
                break;
            case R.id.rel_consultdetails_lawyer:

                //律师详情
                Bundle bundle = new Bundle();
                // The detail screen reads this id under the key "lawyerid". When the consultation
                // has no reply, the id sent is 0.
                bundle.putInt("lawyerid", antLawyerId);
                ActivityUtils.startActivity(bundle, LawyerDetailsActivity.class);
                break;
        }
    }
}
