/*
 * Collects a cardholder name and a bank card number, plus a pay password entered through a six-box
 * on-screen digit keypad. The password is sent to the server as soon as the sixth digit is
 * entered. Keypad presses fill the boxes left to right and the delete key empties them right to
 * left, both steered by curInputPosi. A verified password hides the keypad panel; a rejected one
 * closes the screen. The Next button validates the two text fields and starts
 * FillinCardinfoActivity with them in a Bundle under "chikaren" and "carnum".
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenmerel.crowdfunding.custom.MyTextview;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

public class SetBankcardActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_setbankcard_name)
    EditText editName;
    @BindView(R.id.edit_setbankcard_carnum)
    EditText editCarnum;
    @BindView(R.id.btn_setbankcard_next)
    TextView btnNext;
    @BindView(R.id.ll_setbankcard_paypsw)
    LinearLayout llPaypsw;
    @BindView(R.id.tv_setbankcard_psw1)
    MyTextview tvPsw1;
    @BindView(R.id.tv_setbankcard_psw2)
    MyTextview tvPsw2;
    @BindView(R.id.tv_setbankcard_psw3)
    MyTextview tvPsw3;
    @BindView(R.id.tv_setbankcard_psw4)
    MyTextview tvPsw4;
    @BindView(R.id.tv_setbankcard_psw5)
    MyTextview tvPsw5;
    @BindView(R.id.tv_setbankcard_psw6)
    MyTextview tvPsw6;
    @BindView(R.id.btn_setbankcard_keyboard0)
    TextView btnKeyboard0;
    @BindView(R.id.btn_setbankcard_keyboard1)
    TextView btnKeyboard1;
    @BindView(R.id.btn_setbankcard_keyboard2)
    TextView btnKeyboard2;
    @BindView(R.id.btn_setbankcard_keyboard3)
    TextView btnKeyboard3;
    @BindView(R.id.btn_setbankcard_keyboard4)
    TextView btnKeyboard4;
    @BindView(R.id.btn_setbankcard_keyboard5)
    TextView btnKeyboard5;
    @BindView(R.id.btn_setbankcard_keyboard6)
    TextView btnKeyboard6;
    @BindView(R.id.btn_setbankcard_keyboard7)
    TextView btnKeyboard7;
    @BindView(R.id.btn_setbankcard_keyboard8)
    TextView btnKeyboard8;
    @BindView(R.id.btn_setbankcard_keyboard9)
    TextView btnKeyboard9;
    @BindView(R.id.img_setbankcard_delete)
    ImageView imgDelete;

    /**
     * Set by checkInfo from the trimmed field text, and read afterwards when the Bundle is built.
     */
    private String strUserName;
    private String strCarNum;
    /**
     * Number of password boxes filled so far, from 0 to 6. When the value is n, box n is the one
     * most recently written.
     */
    private int curInputPosi=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bankcard);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("添加银行卡");
    }
    @OnClick({R.id.title_left_one_btn,R.id.btn_setbankcard_keyboard0,R.id.btn_setbankcard_keyboard1,R.id.btn_setbankcard_keyboard2,
            R.id.btn_setbankcard_keyboard3,R.id.btn_setbankcard_keyboard4,R.id.btn_setbankcard_keyboard5,R.id.btn_setbankcard_keyboard6,
            R.id.btn_setbankcard_keyboard7,R.id.btn_setbankcard_keyboard8,R.id.btn_setbankcard_keyboard9,R.id.img_setbankcard_delete,
            R.id.btn_setbankcard_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setbankcard_next:
                // checkInfo also refreshes strUserName and strCarNum, so the Bundle below gets the
                // values just validated.
                if (checkInfo()){
                    Bundle bundle=new Bundle();
                    bundle.putString("chikaren",strUserName);
                    bundle.putString("carnum",strCarNum);
                    ActivityUtils.startActivity(bundle,FillinCardinfoActivity.class);
                    finish();
                }
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_setbankcard_keyboard1:
                writeNum(1);
                break;
            case R.id.btn_setbankcard_keyboard2:
                writeNum(2);
                break;
            case R.id.btn_setbankcard_keyboard3:
                writeNum(3);
                break;
            case R.id.btn_setbankcard_keyboard4:
                writeNum(4);
                break;
            case R.id.btn_setbankcard_keyboard5:
                writeNum(5);
                break;
            case R.id.btn_setbankcard_keyboard6:
                writeNum(6);
                break;
            case R.id.btn_setbankcard_keyboard7:
                writeNum(7);
                break;
            case R.id.btn_setbankcard_keyboard8:
                writeNum(8);
                break;
            case R.id.btn_setbankcard_keyboard9:
                writeNum(9);
                break;
            case R.id.btn_setbankcard_keyboard0:
                writeNum(0);
                break;
            case R.id.img_setbankcard_delete:
                deleteNum();
                break;
        }
    }
    /**
     * 验证信息
     */
    private boolean checkInfo() {
        // Checks run in order and stop at the first failure, showing one toast: empty name, then
        // empty number, then length. Only the length of the number is checked: 15 characters is
        // rejected, 16 through 19 pass, and 20 is rejected.
        boolean valid=false;
        strUserName = editName.getText().toString().trim();
        strCarNum = editCarnum.getText().toString().trim();
        if (TextUtils.isEmpty(strUserName)) {
            ToastUtils.showShort("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(strCarNum)) {
            ToastUtils.showShort("请输入银行卡号");
        }else if (strCarNum.length()<16||strCarNum.length()>19){
            ToastUtils.showShort("请输入正确的银行卡号");
        }else{
            valid=true;
        }
        return valid;
    }
    private void deleteNum() {

        // Clears the box at curInputPosi and steps back one. For example, with 3 filled, box 3 is
        // emptied and the value becomes 2. At 0 nothing happens.
        switch (curInputPosi) {
            case 1:
                tvPsw1.setText("");
                curInputPosi=0;
                break;
            case 2:
                tvPsw2.setText("");
                curInputPosi=1;
                break;
            case 3:
                tvPsw3.setText("");
                curInputPosi=2;
                break;
            case 4:
                tvPsw4.setText("");
                curInputPosi=3;
                break;
            case 5:
                tvPsw5.setText("");
                curInputPosi=4;
                break;
            case 6:
                tvPsw6.setText("");
                curInputPosi=5;
                break;
            default:
                break;
        }


    }
    private void writeNum(int num) {
        // The counter stops at 6, so a press with all six boxes filled lands on box 6 again: its
        // digit is replaced and the password is submitted once more.
        if (curInputPosi < 6) {
            curInputPosi++;
        }
        // Trace from empty: pressing 7 moves the counter to 1 and writes "7" into box 1.
        switch (curInputPosi) {
            case 1:
                tvPsw1.setText("" + num);
                curInputPosi=1;
                break;
            case 2:
                tvPsw2.setText("" + num);
                curInputPosi=2;
                break;
            case 3:
                tvPsw3.setText("" + num);
                curInputPosi=3;

                break;
            case 4:
                tvPsw4.setText("" + num);
                curInputPosi=4;
                break;
            case 5:
                tvPsw5.setText("" + num);
                curInputPosi=5;
                break;
            // Entering the sixth digit starts verification at once; there is no separate confirm
            // key.
            case 6:
                tvPsw6.setText("" + num);
                curInputPosi=6;
               //提交验证支付密码
                yanzhengPaypsw();
                break;
        }
    }

    //验证支付密码是否正确
    private void yanzhengPaypsw() {
        // The loading dialog stays up until the response callback stops it.
        DialogUtils.showLoadingDlg(this);
        String psw1 = tvPsw1.getText().toString();
        String psw2 = tvPsw2.getText().toString();
        String psw3 = tvPsw3.getText().toString();
        String psw4 = tvPsw4.getText().toString();
        String psw5 = tvPsw5.getText().toString();
        String psw6 = tvPsw6.getText().toString();
        // The six box texts are joined in order, so boxes holding 1, 2, 3, 4, 5, 6 send "123456".
        OkGo.<BaseBean>post(Constant.VERTIFYPAYPSW)
                .params("passWord",psw1+psw2+psw3+psw4+psw5+psw6)
                .tag(this)
                .execute(new JsonCallback<BaseBean>(){
            @Override
            public void onSuccess(Response<BaseBean> response) {
                DialogUtils.stopLoadingDlg();
                BaseBean baseBean=response.body();
                // "0" means the password was accepted, and the keypad panel is hidden. "99"
                // triggers re-login. Any other code shows the server message and closes the
                // screen.
                if ("0".equals(baseBean.getCode())) {
                    ToastUtils.showShort("验证成功");
                    llPaypsw.setVisibility(View.GONE);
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
