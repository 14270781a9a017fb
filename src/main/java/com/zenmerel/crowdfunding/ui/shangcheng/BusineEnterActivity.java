/*
 * Collects a merchant-entry application (shop name, owner, phone, an unvalidated agentAccount
 * value, a business type, a map-picked address and qualification images) and submits it in two
 * network steps. The submit click runs checkInfo, which copies the form into fields.
 * uploadMulitImg then posts the picked images, joins the returned server paths with "@@" and hands
 * them to commitEnter, which posts the form. The business type comes from a server list shown in
 * an OptionsDialog, and the address and coordinates arrive as an EventBus event after the search
 * screen is opened. In each callback, server code "0" means success and "99" calls reLogin.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.NineImgAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.MulitImgBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.dialogfragment.OptionsDialog;
import com.zenmerel.crowdfunding.gaode.SearchPoiActivity;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.RegexUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家入驻
 */
public class BusineEnterActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_businenter_shopname)
    EditText editShopname;
    @BindView(R.id.edit_businenter_ownername)
    EditText editOwnername;
    @BindView(R.id.edit_businenter_phone)
    EditText editPhone;
    @BindView(R.id.tv_businenter_shoptype)
    TextView tvShoptype;
    @BindView(R.id.btn_businenter_enter)
    TextView btnEnter;
    @BindView(R.id.edit_businenter_dailinum)
    EditText editDailinum;
    @BindView(R.id.edit_businenter_shopaddress)
    TextView editShopaddress;
    @BindView(R.id.grid_businenter_prove)
    MyGridLayout gridProve;
    @BindView(R.id.edit_businenter_detailaddress)
    EditText editDetailaddress;

    private String sShopName;
    private String sUserName;
    private String sPhone;
    private String strDailiNum;
    private String sShopAddress;
    private String sDetailAddress;
    /**
     * -1 means no business type is chosen yet; checkInfo rejects the form until the type dialog's
     * clickPosition stores a real id here.
     */
    private int checkStid = -1;
    /**
     * Boxed and null until an event with code 100 arrives in getAddress; commitEnter unboxes both,
     * so it depends on that event having set them.
     */
    private Double businessLongitude;
    private Double businessLatitude;

    private NineImgAdapter approveAdapter = null;
    /**
     * Images picked for the qualification grid; the adapter displays this list and uploadMulitImg
     * sends each item's compressed file.
     */
    private List<LocalMedia> approveLists;

    /**
     * Reused across uploads and cleared before each join, so a repeated upload does not carry
     * paths from an earlier one.
     */
    private StringBuilder imgBulider = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busine_enter);
        // Binding has to follow setContentView so the annotated views exist before the title and
        // grid are touched.
        ButterKnife.bind(this);

        tvMiddleTitle.setText("商家入驻");
        initApproveGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).keyboardEnable(true)
                .navigationBarWithKitkatEnable(false).init();
    }

    /**
     * Wires the grid to approveLists: the add cell opens the album with the current list and 3,
     * and the delete cell removes that index and redraws.
     */
    private void initApproveGrid() {
        approveLists = new ArrayList<>();
        approveAdapter = new NineImgAdapter(this, approveLists);
        gridProve.setAdapter(approveAdapter);
        approveAdapter.setOnNineImgItemClickListener(new NineImgAdapter.OnNineImgItemClickListener() {
            @Override
            public void onInsertImg() {
                // The picker's result comes back through onActivityResult.
                PictureUtils.getInstance().openAlbum(BusineEnterActivity.this, approveLists, 3);
            }

            @Override
            public void onDeleteImg(int position) {
                approveLists.remove(position);
                approveAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only resultCode is checked, not requestCode. An OK result replaces the whole selection with
     * the selector's list, so earlier picks are dropped; any other result, including a cancel,
     * only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Empties the old list, which the adapter still holds, before the field is pointed
                // at the new result.
                approveLists.clear();
                approveLists = PictureSelector.obtainMultipleResult(data);
                if (approveLists == null || approveLists.size() == 0) {
                    ToastUtils.showShort("未获取到图片信息，请重试。");
                } else {
                    // Needed because approveLists now refers to a different object than the
                    // adapter's; without this the grid would keep showing the emptied old list.
                    approveAdapter.setmDatas(approveLists);
                    approveAdapter.notifyDataSetChanged();
                }
                break;
            default:
                ToastUtils.showShort("未获取到图片信息");
                break;
        }
    }

    /**
     * One handler serves all four clickable views. Submit starts the upload only when validation
     * passes, and the address view opens the search screen whose result returns through
     * getAddress.
     */
    @OnClick({R.id.title_left_one_btn, R.id.tv_businenter_shoptype, R.id.btn_businenter_enter, R.id.edit_businenter_shopaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tv_businenter_shoptype:
                getTypeInfo();
                break;
            case R.id.btn_businenter_enter:
                if (checkInfo()) {
                    uploadMulitImg();
                }
                break;
            case R.id.edit_businenter_shopaddress:
                ActivityUtils.startActivity(SearchPoiActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread because it updates a TextView; only code 100 is handled and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 100:
                editShopaddress.setText(eventInfo.getBusinessAdress());
                businessLongitude = eventInfo.getBusinessLongitude();
                businessLatitude = eventInfo.getBusinessLatitude();
                break;
        }
    }

    /**
     * Copies every input into fields that commitEnter later sends, then checks them in a fixed
     * order and toasts only the first problem: shop name, owner name, an exact mobile number, a
     * chosen type, an address, then at least one image. The detail address and agentAccount value
     * are not checked and may be empty.
     */
    private boolean checkInfo() {
        sShopName = editShopname.getText().toString();
        sUserName = editOwnername.getText().toString();
        sPhone = editPhone.getText().toString();
        strDailiNum = editDailinum.getText().toString();
        sShopAddress = editShopaddress.getText().toString();
        sDetailAddress = editDetailaddress.getText().toString();
        if (TextUtils.isEmpty(sShopName)) {
            ToastUtils.showShort("请先输入店铺名称");
            return false;
        } else if (TextUtils.isEmpty(sUserName)) {
            ToastUtils.showShort("请先输入店主姓名");
            return false;
        } else if (!RegexUtils.isMobileExact(sPhone)) {
            ToastUtils.showShort("请先输入正确的手机号");
            return false;
        } else if (checkStid == -1) {
            ToastUtils.showShort("请先选择经营类型");
            return false;
        } else if (TextUtils.isEmpty(sShopAddress)) {
            ToastUtils.showShort("请先选择店铺地址");
            return false;
        } else if (approveLists != null && approveLists.size() > 0) {
            return true;
        } else {
            ToastUtils.showShort("请先上传资质图片!");
            return false;
        }
    }

    /**
     * Posts the validated fields with the joined image paths as qualification. The address is the
     * shop address, a space, then the detail address, so an empty detail still leaves a trailing
     * space. Longitude goes in axisX and latitude in axisY, and success closes the screen.
     */
    private void commitEnter(String shopImgs) {
        DialogUtils.showProgressDlg(this, "提交申请中......");
        OkGo.<BaseBean>post(Constant.JOINSTORE)
                .tag(this)
                .params("typeId", checkStid)
                .params("busiName", sShopName)
                .params("custName", sUserName)
                .params("phone", sPhone)
                .params("agentAccount", strDailiNum)
                .params("address", sShopAddress + " " + sDetailAddress)
                .params("axisX", businessLongitude.doubleValue())
                .params("axisY", businessLatitude.doubleValue())
                .params("qualification", shopImgs)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopProgressDlg();
                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode())) {
                            ToastUtils.showShort("提交商家入驻申请成功");
                            finish();
                        } else if ("99".equals(raiseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * All images go under the same "image" key, so the request carries one file part per picked
     * item, each read from its compressed path.
     */
    private void uploadMulitImg() {
        DialogUtils.showProgressDlg(this, "上传图片中......");
        PostRequest<MulitImgBean> request = OkGo.<MulitImgBean>post(Constant.UPLOADMULITIMG)
                .tag(this);
        for (int i = 0; i < approveLists.size(); i++) {
            String path = approveLists.get(i).getCompressPath();
            request.params("image", new File(path));
        }
        request.execute(new JsonCallback<MulitImgBean>() {
            @Override
            public void onSuccess(Response<MulitImgBean> response) {
                DialogUtils.stopProgressDlg();
                MulitImgBean baseBean = response.body();
                if ("0".equals(baseBean.getCode())) {
                    List<String> filePaths = baseBean.getData().getFilePaths();
                    // join the uploaded paths with "@@"
                    imgBulider.setLength(0);
                    // For example, paths a, b and c give "a@@b@@c"; a single path gets no
                    // separator.
                    for (int i = 0; i < filePaths.size(); i++) {
                        if (i == 0) {
                            imgBulider.append(filePaths.get(i));
                        } else {
                            imgBulider.append("@@");
                            imgBulider.append(filePaths.get(i));
                        }
                    }
                    // Reached only after a successful upload; commitEnter opens its own progress
                    // dialog for the form post.
                    commitEnter(imgBulider.toString());
                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();
                } else {
                    // Any other failure closes the screen, so the entered form is discarded.
                    ToastUtils.showShort("资质图片上传失败,请重试");
                    finish();
                }
            }
        });
    }

    /**
     * Fetches every type with pid -1 on each click and shows them in an OptionsDialog of option
     * type 7. The clicked position indexes the same beanList to set checkStid and the shown type
     * name.
     */
    private void getTypeInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<CarBean>post(Constant.ALLSOTRETYPE)
                .tag(this)
                .params("pid", -1)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            // Final so the dialog's listener can index into it after this callback
                            // returns.
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog plateCityDialog = new OptionsDialog();
                            plateCityDialog.setmDatas(beanList);
                            plateCityDialog.setOptionType(7);
                            plateCityDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            plateCityDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    checkStid = beanList.get(position).getStId();
                                    tvShoptype.setText(beanList.get(position).getTypeName());
                                }
                            });
                        } else if ("99".equals(carBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }
}
