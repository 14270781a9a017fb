/*
 * Lets the user write a report against one crowdfunding item and post it to the report endpoint.
 * The item id comes from the launching intent's extras under "raiseid" and is sent as cfId. A text
 * watcher shows the trimmed length against a 300 limit while typing. The release tap rejects empty
 * trimmed text, and a successful post sends a sticky EventInfo(77) before closing.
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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class ReleaseReportActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_report)
    EditText editReport;
    @BindView(R.id.tv_report_txtnum)
    TextView tvTxtnum;
    @BindView(R.id.btn_report_release)
    TextView btnRelease;
    /**
     * Read once in onCreate; Bundle.getInt gives 0 when the key is absent.
     */
    private int raiseid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_report);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("发布举报");
        editReport.addTextChangedListener(textWatcher);
        raiseid = getIntent().getExtras().getInt("raiseid");
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_report_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_report_release:
                // Trimming makes input made only of whitespace count as empty.
                String strDesc = editReport.getText().toString().trim();
                if (strDesc.length() == 0) {
                    ToastUtils.showShort("举报内容不能为空!");
                } else {
                    submitReport(strDesc);
                }

                break;
            default:
                break;
        }
    }

    private void submitReport(String strDesc) {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.FABUREPORT)
                .tag(this)
                .params("cfId", raiseid)
                .params("reportDesc", strDesc)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean raiseBean = response.body();
                        ToastUtils.showShort(raiseBean.getMsg());
                        // Code "0" posts the event as sticky so a subscriber that registers later
                        // still receives it, then closes. Code "99" starts re-login. Any other
                        // code only shows the message and keeps the text for another try.
                        if ("0".equals(raiseBean.getCode())) {
                            EventBus.getDefault().postSticky(new EventInfo(77));
                            finish();
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The counter uses the trimmed length. For example, 305 characters shows "300/300"
            // plus a warning toast. Only the label is capped; the watcher does not change the text
            // itself.
            int length = charSequence.toString().trim().length();
            if (length > 300) {
                tvTxtnum.setText("300/300");
                ToastUtils.showShort("不能超过300字！");
            } else {
                tvTxtnum.setText(length + "/300");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
}
