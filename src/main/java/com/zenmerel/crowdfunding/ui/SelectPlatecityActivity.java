/*
 * Fetches plate prefixes from the server, shows them in a grid and keeps one chosen prefix in
 * curPlate, which both the first result and grid taps overwrite. On confirm, a typed prefix takes
 * priority over the grid choice but must be one Chinese character followed by one capital letter.
 * The result goes out as a sticky event. Response code "0" fills the grid, "99" starts a re-login
 * and any other code shows the server message.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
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
import com.zenmerel.crowdfunding.adapter.PlateCarAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Plate prefix picker for PerfectInfoActivity. The grid of server prefixes preselects the first
 * one; "确定" sends the typed prefix, or else the selected one, as sticky EventInfo 102 and closes.
 */
public class SelectPlatecityActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.grid_platecity_grid)
    MyGridLayout gridLayout;
    @BindView(R.id.edit_select_platecity)
    EditText mEdittext;
    @BindView(R.id.tv_select_platecity)
    TextView tvSelectPlatecity;

    /**
     * Null until the list arrives with at least one entry or the user taps a cell; confirm refuses
     * to send while it is null and nothing is typed.
     */
    private String curPlate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_platecity);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("车牌城市");
        titleRightOneTv.setText("确定");
        getPlateCity();
    }

    private void getPlateCity() {
        DialogUtils.showLoadingDlg(this);
        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.<CarBean>post(Constant.GETCPCITY)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            List<String> plates = new ArrayList<>();
                            for (CarBean.DataBean bean : carBean.getData()) {
                                plates.add(bean.getPlateNumber());
                            }
                            // Preselecting the first prefix lets confirm work without a tap; an
                            // empty list leaves curPlate and the label untouched.
                            if (plates.size() > 0) {
                                selectPlate(plates.get(0));
                            }
                            PlateCarAdapter adapter = new PlateCarAdapter(SelectPlatecityActivity.this, plates);
                            // A tap on a cell only replaces curPlate and the label; nothing is
                            // sent until confirm.
                            adapter.setOnCityFormClickListener(new PlateCarAdapter.OnCityFormClickListener() {
                                @Override
                                public void selectCity(String city) {
                                    selectPlate(city);
                                }
                            });
                            gridLayout.setAdapter(adapter);
                        } else if ("99".equals(carBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }

    private void selectPlate(String plate) {
        curPlate = plate;
        tvSelectPlatecity.setText("已选择：" + plate);
    }

    @OnClick({R.id.title_left_one_btn, R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                // Trimmed and upper-cased first, so an entry of "京a " becomes "京A" and passes the
                // check.
                String input = mEdittext.getText().toString().trim().toUpperCase();
                // Any non-empty input wins over the grid choice even when it then fails
                // validation, so an invalid entry blocks confirm instead of falling back to
                // curPlate.
                String plate = input.length() > 0 ? input : curPlate;
                // The pattern needs exactly two characters, one from the CJK range U+4E00 to
                // U+9FA5 and then one letter A to Z; "京AB" or "A京" fails.
                if (input.length() > 0 && !input.matches("[\\u4e00-\\u9fa5][A-Z]")) {
                    ToastUtils.showShort("请输入正确的车牌前缀，如京A");
                } else if (plate == null) {
                    ToastUtils.showShort("请选择车牌城市");
                } else {
                    EventInfo eventInfo = new EventInfo(102);
                    eventInfo.setCityPlate(plate);
                    // Sticky, so the event stays available to a subscriber that registers after
                    // this post, such as a screen that resumes once this one finishes.
                    EventBus.getDefault().postSticky(eventInfo);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
