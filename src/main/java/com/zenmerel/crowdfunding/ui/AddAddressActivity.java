/*
 * Form for creating or editing a shipping address. The intent extra addresstype picks the mode. A
 * value of 1 means a new address, and any other value means edit, which prefills the fields and
 * the address id from extras. On commit the input is validated and then sent to the insert or edit
 * endpoint. On success the screen posts a sticky EventInfo and closes. A reply code of 99 triggers
 * relogin instead.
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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * des:新增地址
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_updateadress_name)//姓名
    EditText editName;
    @BindView(R.id.edit_updateadress_phone)//联系电话
    EditText editPhone;
    @BindView(R.id.edit_updateadress_adress)//收货地址
    EditText editAdress;
    @BindView(R.id.edit_updateadress_details)//门牌号
    EditText editDetails;
    @BindView(R.id.btn_updateadress_commit)//提交
    TextView btnCommit;
    /**
     * 上传
     */
    private String receiverName, receiverPhone, receiveAddress, receiverDetails;
    /**
     * 修改地址
     */
    private int addresstype = 1;//1：新增地址2:修改
    /**
     * Prefill values read from extras, used only in edit mode.
     */
    private String changeName, changePhone, changeDizhi, changeNum;
    /**
     * Id of the address being edited, sent as addrId.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras the screen stays in add mode. With extras but no addresstype key, getInt
        // returns 0, which selects edit mode.
        if (extras != null){
            addresstype = extras.getInt("addresstype");
        }
        if (addresstype == 1) {
            tvMiddleTitle.setText("新增地址");
        } else {
            tvMiddleTitle.setText("修改地址");
            btnCommit.setText("修改");
            // Reaching this branch means extras were present, because addresstype can change only
            // from the default 1 inside the null check above.
            changeName = extras.getString("addName");
            changePhone = extras.getString("addPhone");
            changeDizhi = extras.getString("addDizhi");
            changeNum = extras.getString("addNum");
            addressId = extras.getInt("addID");
            editName.setText(changeName);
            editPhone.setText(changePhone);
            editAdress.setText(changeDizhi);
            editDetails.setText(changeNum);
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.btn_updateadress_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_updateadress_commit:
                // checkInfo also fills the receiver fields that the request methods read, so it
                // must run before either request.
                if (checkInfo()) {
                    if (addresstype == 1) {
                        insertAddress();
                    } else {
                        bianjiAddress();
                    }
                }
                break;
        }
    }

    /**
     * 修改收货地址
     */
    private void bianjiAddress() {
        // The dialog is also closed in JsonCallback's onFinish, so a failed request does not leave
        // it open.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.EDITADDRESS).tag(this)
                .params("linkman", receiverName)
                .params("phone", receiverPhone)
                .params("shippingAddress", receiveAddress)
                .params("houseNumber", receiverDetails)
                .params("addrId", addressId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean body = response.body();
                        ToastUtils.showShort(body.getMsg());
                        // Codes are compared as strings. A code of "0" is success, and any code
                        // other than "0" or "99" only shows the message.
                        if ("0".equals(body.getCode())) {
                            // Posted as sticky so a subscriber that registers later still receives
                            // it. Code 42 marks an edit, while insert posts 41.
                            EventBus.getDefault().postSticky(new EventInfo(42));
                            finish();
                        } else if ("99".equals(body.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 添加收货地址
     */
    private void insertAddress() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.INSERTADDRESS).tag(this)
                .params("linkman", receiverName)
                .params("phone", receiverPhone)
                .params("shippingAddress", receiveAddress)
                .params("houseNumber", receiverDetails)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean body = response.body();
                        ToastUtils.showShort(body.getMsg());
                        if ("0".equals(body.getCode())) {
                            EventBus.getDefault().postSticky(new EventInfo(41));
                            finish();
                        } else if ("99".equals(body.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    private boolean checkInfo() {
        boolean result = false;
        // Inputs are trimmed, so text made only of spaces counts as empty.
        receiverName = editName.getText().toString().trim();
        receiverPhone = editPhone.getText().toString().trim();
        receiveAddress = editAdress.getText().toString().trim();
        receiverDetails = editDetails.getText().toString().trim();
        // Checks run in order and stop at the first failure. For example, an empty name plus a bad
        // phone number shows only the name message.
        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showShort("收货人姓名不能为空");
        } else if (!RegexUtils.isMobileExact(receiverPhone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (TextUtils.isEmpty(receiveAddress)) {
            ToastUtils.showShort("收货地址不能为空");
        } else if (TextUtils.isEmpty(receiverDetails)) {
            ToastUtils.showShort("门牌号不能为空");
        } else {
            result = true;
        }
        return result;
    }
}
