/*
 * Builds and sends a legal consultation request, guiding the user through choosing a category and
 * entering a question. The category list is fetched from the server on each tap and shown in an
 * options dialog, and the pick is stored in consultTypeId. On submit, checkInfo copies the typed
 * text into strContent and validates both fields before submitConsult posts them. A hotline number
 * read from SPUtils is shown on a button and can be dialled through a phone dialog. Response code
 * "0" means success, and "99" sends the user to log in again.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.OptionsDialog;
import com.zenmerel.crowdfunding.dialogfragment.ShowPhoneDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

/**
 * @ Description 提交法务咨询
 **/
public class CommitConsultActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_commitconsult_classify)
    TextView tvClassify;
    @BindView(R.id.edit_commitconsult_content)
    EditText editContent;
    @BindView(R.id.btn_commitconsult_commit)
    TextView btnCommit;
    @BindView(R.id.btn_commitconsult_phone)
    TextView btnPhone;

    /**
     * Set only by checkInfo from the edit box, and read by submitConsult, so its value is the text
     * as it was at the last submit tap.
     */
    private String strContent;
    private String strPhone;
    /**
     * The value -1 means no category has been picked; checkInfo rejects it. Only the category
     * dialog's click listener replaces it, with the chosen item's ccId.
     */
    private int consultTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_consult);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("咨询提交");
        // The same stored value is shown on the button and handed to the hotline dialog, so both
        // always show the same number.
        strPhone = SPUtils.getInstance().getString("lsptPhone");
        btnPhone.setText(strPhone);
    }

    @OnClick({R.id.btn_commitconsult_commit, R.id.btn_commitconsult_phone, R.id.title_left_one_btn, R.id.tv_commitconsult_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // checkInfo must run before submitConsult because it is what fills strContent; if the
            // check fails, no request is sent.
            case R.id.btn_commitconsult_commit:

                //提交咨询
                if (checkInfo()) submitConsult();
                break;
            case R.id.btn_commitconsult_phone:

                //咨询热线
                showKefu();
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tv_commitconsult_classify:

                //选择分类
                checkClassify();
                break;
        }
    }

    /**
     * 法务咨询热线
     */
    private void showKefu() {
        final ShowPhoneDialog showPhoneDialog = new ShowPhoneDialog();
        showPhoneDialog.setStrTittle("咨询热线:");
        showPhoneDialog.setStrPhone(strPhone);
        showPhoneDialog.show(getSupportFragmentManager(), "showPhoneDialog");
        showPhoneDialog.setOnPhoneClickListener(new ShowPhoneDialog.OnPhoneClickListener() {
            @Override
            public void tellPhone(String num) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + num);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    private void submitConsult() {
        DialogUtils.showLoadingDlg(this);
        // The chosen category id and the captured text are sent as the form fields "typeId" and
        // "context", and the request is tagged with this activity.
        OkGo.<BaseBean>post(Constant.SUBMITCONSULT)
                .tag(this)
                .params("typeId", consultTypeId)
                .params("context", strContent)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The server message is shown for every code. Only "0" closes the screen;
                        // other codes leave it open so the user can edit and try again.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 校验
     */
    private boolean checkInfo() {
        // Checks run in order, so only the first problem is reported. For example, with no
        // category chosen and an empty text box, only the category toast appears.
        boolean isSu = false;
        strContent = editContent.getText().toString();
        if (consultTypeId == -1) {
            ToastUtils.showShort("请选择救助分类");
        } else if (TextUtils.isEmpty(strContent)) {
            ToastUtils.showShort("请输入咨询内容");
        } else isSu = true;
        return isSu;
    }

    /**
     * 选择分类
     */
    private void checkClassify() {
        DialogUtils.showLoadingDlg(this);
        // The list is fetched again on every tap of the category field; nothing is cached between
        // taps.
        OkGo.<CarBean>post(Constant.GETCONSULTTYPE)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        final CarBean carBean = response.body();
                        // "0" opens the picker, "99" triggers re-login, and any other code shows
                        // the server message.
                        if ("0".equals(carBean.getCode())) {
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog helpClassfy = new OptionsDialog();
                            helpClassfy.setmDatas(beanList);
                            helpClassfy.setOptionType(6);
                            helpClassfy.show(getSupportFragmentManager(), "helpClassfy");
                            helpClassfy.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    // The position indexes beanList from this same response, so
                                    // the stored id and the displayed typeName always come from
                                    // the same item.
                                    CarBean.DataBean bean = beanList.get(position);
                                    consultTypeId = bean.getCcId();
                                    tvClassify.setText(bean.getTypeName());
                                }
                            });
                        } else if ("99".equals(carBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else ToastUtils.showShort(carBean.getMsg());
                    }
                });
    }
}
