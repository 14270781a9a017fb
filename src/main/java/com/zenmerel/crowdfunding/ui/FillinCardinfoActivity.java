/*
 * Collects the bank name, branch address and reserved phone for a bank card whose holder name and
 * card number arrive as intent extras, then submits all five values to the server. onCreate stores
 * the extras, the Next button runs checkInfo, which copies the inputs into fields and validates
 * them, and only then does entryInfo post those fields. A success response moves on to
 * VerifyPhoneActivity with the reserved phone and the card id returned by the server, and this
 * screen closes.
 */
package com.zenmerel.crowdfunding.ui;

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
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class FillinCardinfoActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_fillcardinfo_kaihuhang)
    EditText editKaihuhang;
    @BindView(R.id.edit_fillcardinfo_address)
    EditText editAddress;
    @BindView(R.id.edit_fillcardinfo_phone)
    EditText editPhone;
    @BindView(R.id.btn_fillcardinfo_next)
    TextView btnNext;
    /**
     * The holder name and card number are set only from the intent extras in onCreate. The other
     * three fields are refilled from the inputs on every Next tap, and entryInfo sends these
     * fields rather than reading the inputs again.
     */
    private String sUserName; //持卡人
    private String sCarNum;   //卡号
    private String sKaihuhang;
    private String sAddress;
    private String sPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fillin_cardinfo);
        ButterKnife.bind(this);

        tvMiddleTitle.setText("填写银行卡信息");

        Bundle bundle = getIntent().getExtras();
        // With no extras the screen stays open after the toast; both extras remain null, so
        // checkInfo refuses every submission with the first message.
        if (bundle != null) {
            sUserName = bundle.getString("chikaren");
            sCarNum = bundle.getString("carnum");
        } else {
            ToastUtils.showShort("未获取到信息，请重试");
        }

    }


    /**
     * Both ids share one handler: the back button closes the screen, and Next submits only after
     * validation passes.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_fillcardinfo_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_fillcardinfo_next:
                if (checkInfo()) {
                    entryInfo();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: both extras first, then
     * bank name, address and phone. TextUtils.isEmpty treats null and "" alike, and nothing is
     * trimmed, so an input of a single space passes.
     */
    private boolean checkInfo() {
        boolean flag = false;
        sKaihuhang = editKaihuhang.getText().toString();
        sAddress = editAddress.getText().toString();
        sPhone = editPhone.getText().toString();
        if (TextUtils.isEmpty(sUserName)) {
            ToastUtils.showShort("未获取持卡人信息，请退出重试");
        } else if (TextUtils.isEmpty(sCarNum)) {
            ToastUtils.showShort("未获取银行卡号，请退出重试");
        } else if (TextUtils.isEmpty(sKaihuhang)) {
            ToastUtils.showShort("请先输入开户行");
        } else if (TextUtils.isEmpty(sAddress)) {
            ToastUtils.showShort("请先输入开户地址");
        } else if (TextUtils.isEmpty(sPhone)) {
            ToastUtils.showShort("请先输入预留手机号");
        } else {
            flag = true;
        }
        return flag;
    }

    private void entryInfo() {
        // The loading dialog is dismissed inside onSuccess before the response code is examined.
        DialogUtils.showLoadingDlg(this);
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<BaseBean>post(Constant.ENTRYCARINFO)
                .tag(this)
                .params("name", sUserName)
                .params("cardNum", sCarNum)
                .params("bankName", sKaihuhang)
                .params("addr", sAddress)
                .params("phone", sPhone)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // Code "0" is success, "99" starts a re-login, and any other code shows
                        // the server message and also closes this screen.
                        if ("0".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("reservedphone", sPhone);
                            // The card id comes from the response data, not from the input, and
                            // VerifyPhoneActivity receives it with the phone; finish removes this
                            // screen from the back stack.
                            bundle.putInt("bankcardid", baseBean.getData().getBankCardId());
                            ActivityUtils.startActivity(bundle, VerifyPhoneActivity.class);
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                            finish();
                        }
                    }
                });
    }
}
