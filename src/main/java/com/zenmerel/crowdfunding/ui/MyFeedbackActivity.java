/*
 * Lets the user type feedback, shows a live character count against a 300 limit, submits the text
 * to the MYFEEDBACK endpoint and opens the feedback history. The text watcher only updates the
 * counter and warns past 300; it does not shorten the text. Submit rejects text that is blank
 * after trimming, then posts the untrimmed text. The server's message is shown for every response;
 * the screen closes on code "0" and calls reLogin on "99".
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class MyFeedbackActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.tv_feedback_txtnum)
    TextView tvTxtnum;
    @BindView(R.id.btn_feedback_release)
    TextView btnRelease;
    @BindView(R.id.btn_feedback_history)
    TextView btnHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("建议反馈");
        // textWatcher is a field initializer, so it already exists when onCreate attaches it.
        editFeedback.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_feedback_release, R.id.btn_feedback_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_feedback_release:
                // Whitespace-only input counts as empty. Otherwise the text is sent as typed,
                // including any leading or trailing spaces.
                if (editFeedback.getText().toString().trim().length()==0){
                    ToastUtils.showShort("举报内容不能为空!");
                }else{
                    beginSubmit(editFeedback.getText().toString());
                }
                break;
            case R.id.btn_feedback_history:
                ActivityUtils.startActivity(HistoryFeedbackActivity.class);
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The count uses trimmed text, so "  abc  " shows 3/300.
            int txtNum = s.toString().trim().length();
            // Past 300 the counter stays at 300/300 and a warning toast appears on each change.
            if (txtNum > 300 ) {
                tvTxtnum.setText(300 + "/" + 300);
                ToastUtils.showShort("不能超过300字！");
            } else {
                tvTxtnum.setText(txtNum + "/" + 300);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Posts the content under the "context" parameter, tagged with this activity, behind a loading
     * dialog.
     */
    private void beginSubmit(String sContent){
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.MYFEEDBACK)
                .tag(this)
                .params("context",sContent)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean=response.body();
                        // The server message is shown before checking the code, so success and
                        // failure both display it.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())){
                            finish();
                        }else if ("99".equals(baseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }
}
