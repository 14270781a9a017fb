/*
 * Collects a user's vehicle details and four document photos, then submits them in one POST.
 * Vehicle type, displacement and year are filled by fetching an option list from the server and
 * showing an OptionsDialog whose pick writes both a field and its label. Brand and plate city
 * arrive as EventBus events handled by getBrand after other screens are opened. Each photo is
 * picked from the album, uploaded alone, and the returned server path lands in the slot chosen by
 * imgType. checkInfo must pass before commitInfo posts everything; a "0" reply records
 * isPerfectInfo and moves on to RescueLimitActivity.
 */
package com.zenmerel.crowdfunding.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.RoundImageView;
import com.zenmerel.crowdfunding.dialogfragment.OptionsDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView         titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView          tvMiddleTitle;
    @BindView(R.id.img_perfect_idcard)
    RoundImageView    imgIdcard;
    @BindView(R.id.img_perfect_xingchecard)
    RoundImageView    imgXingchecard;
    @BindView(R.id.tv_perfectinfo_carbrand)
    TextView          tvCarbrand;
    @BindView(R.id.tv_perfectinfo_pailiang)
    TextView          tvPailiang;
    @BindView(R.id.tv_perfectinfo_caryear)
    TextView          tvCaryear;
    @BindView(R.id.img_perfect_shangye_no)
    ImageView         imgShangyeNo;
    @BindView(R.id.img_perfect_shangye_yes)
    ImageView         imgShangyeYes;
    @BindView(R.id.img_perfect_jiaoqiang_no)
    ImageView         imgJiaoqiangNo;
    @BindView(R.id.img_perfect_jiaoqiang_yes)
    ImageView         imgJiaoqiangYes;
    @BindView(R.id.view_perfect_shangye_no)
    View              viewShangyeNo;
    @BindView(R.id.view_perfect_shangye_yes)
    View              viewShangyeYes;
    @BindView(R.id.view_perfect_jiaoqiang_no)
    View              viewJiaoqiangNo;
    @BindView(R.id.view_perfect_jiaoqiang_yes)
    View              viewJiaoqiangYes;
    @BindView(R.id.tv_perfectinfo_platecity)
    TextView          tvPlatecity;
    @BindView(R.id.tv_perfectinfo_sortcar)
    TextView          tvSortcar;
    @BindView(R.id.tv_perfect_agree)
    TextView          tvPerfectAgree;
    @BindView(R.id.btn_join_raise)
    TextView          btnJoinRaise;
    @BindView(R.id.img_perfect_idcard_fan)
    RoundImageView    imgIdcardFan;
    @BindView(R.id.img_perfect_xingchecard_fan)
    RoundImageView    imgXingchecardFan;
    @BindView(R.id.img_perfect_agree)
    ImageView         imgAgree;
    @BindView(R.id.ll_perfectinfo_sortcar)
    LinearLayout      llSortcar;
    @BindView(R.id.ll_perfectinfo_pailiang)
    LinearLayout      llPailiang;
    @BindView(R.id.ll_perfectinfo_caryear)
    LinearLayout      llCaryear;
    @BindView(R.id.ll_perfectinfo_carbrand)
    LinearLayout      llCarbrand;
    @BindView(R.id.ll_perfectinfo_platecity)
    LinearLayout      llPlatecity;
    /**
     * Selected text values; each is set only by a dialog pick or an event, and checkInfo requires
     * every one to be non-empty before submission.
     */
    private String sCity, sCarType, sBrand, sPailiang, sYears;

    private GlideImageLoader imageLoader = null;
    /**
     * Read only when an upload response arrives, not captured per request, so the slot filled
     * follows the most recent photo tap.
     */
    private int imgType = 1;  //修改标记，确认图片上传哪个ImageView,1-身份证正面，2-身份证反面，3-行车证正面，4-行车证反面
    private boolean isAgree = false; //是否同意协议，true：同意，false：不同意
    /**
     * Both start at 1, so they are submitted as present unless the user taps a "no" option;
     * commitInfo sends them as iscompulsory and iscommercial.
     */
    private int antJiaoqiang = 1, antShangye = 1; //用于标记商业险和交强险，1-有，0-没有
    /**
     * Server paths returned by upLoadimg; commitInfo joins each front/back pair with "@@".
     */
    private String urlShenfenzheng, urlShenfenzhengFan, urlXingchezheng, urlXingchezhengFan;
    /**
     * Latest picture-selector result; only its first element is used.
     */
    private List<LocalMedia> localMedia = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Binding must follow setContentView so the bound views exist before initView touches
        // tvMiddleTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMiddleTitle.setText("完善信息");
        // The loader created here is used by the upload callbacks to show the returned images.
        imageLoader = new GlideImageLoader(this);
    }

    @OnClick({R.id.title_left_one_btn, R.id.img_perfect_idcard, R.id.img_perfect_xingchecard, R.id.ll_perfectinfo_carbrand,
            R.id.ll_perfectinfo_pailiang, R.id.ll_perfectinfo_caryear, R.id.view_perfect_shangye_yes, R.id.ll_perfectinfo_platecity,
            R.id.view_perfect_shangye_no, R.id.view_perfect_jiaoqiang_yes, R.id.view_perfect_jiaoqiang_no, R.id.ll_perfectinfo_sortcar,
            R.id.img_perfect_idcard_fan, R.id.img_perfect_xingchecard_fan, R.id.tv_perfect_agree, R.id.btn_join_raise, R.id.img_perfect_agree})
    public void onViewClicked(View view) {
        // One handler for every bound view, dispatched by view id.
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.img_perfect_idcard:   //上传车主身份证正面照
                // imgType is set before the album opens so the upload callback knows which slot to
                // fill; the picked file comes back through onActivityResult.
                imgType = 1;
                PictureUtils.getInstance().openAlbum(this, true);
                break;
            case R.id.img_perfect_idcard_fan:     //上传车主身份证反面照
                imgType = 2;
                PictureUtils.getInstance().openAlbum(this, true);
                break;
            case R.id.img_perfect_xingchecard:    //上传行车证正面照
                imgType = 3;
                PictureUtils.getInstance().openAlbum(this, true);
                break;
            case R.id.img_perfect_xingchecard_fan:  //上传行车证反面照
                imgType = 4;
                PictureUtils.getInstance().openAlbum(this, true);
                break;
            case R.id.ll_perfectinfo_carbrand:    //选择汽车品牌
                // The chosen brand comes back as an event with code 51 in getBrand, not as an
                // activity result.
                startActivity(new Intent(this, SelectBrandActivity.class));
                break;
            case R.id.ll_perfectinfo_pailiang:    //选择车排量
                getPailiang();
                break;
            case R.id.ll_perfectinfo_caryear:   //选择车年份
                getCarYears();
                break;
            case R.id.ll_perfectinfo_platecity:   //选择车牌城市信息
                // The chosen plate city comes back as an event with code 102 in getBrand.
                ActivityUtils.startActivity(SelectPlatecityActivity.class);
                break;
            case R.id.ll_perfectinfo_sortcar:
                getCarType();
                break;
            case R.id.img_perfect_agree:
                // Toggles the agreement flag and swaps the icon to match; checkInfo rejects
                // submission while it is false.
                if (isAgree) {
                    isAgree = false;
                    imgAgree.setImageResource(R.mipmap.icon_unagree);
                } else {
                    isAgree = true;
                    imgAgree.setImageResource(R.mipmap.icon_agree);
                }
                break;

            case R.id.tv_perfect_agree:  //查看服务协议

                Bundle bundle=new Bundle();
                // WebActivity receives the webtype value 4 in its bundle.
                bundle.putInt("webtype",4);
                ActivityUtils.startActivity(bundle,WebActivity.class);
                break;
            case R.id.btn_join_raise: //点击加入救助按钮
                // Submission happens only when validation passes; otherwise checkInfo has already
                // shown a toast.
                boolean isOk = checkInfo();
                if (isOk) {
                    commitInfo();
                }
                break;
            case R.id.view_perfect_shangye_yes:
                // Each yes/no pair sets its flag and swaps both icons so exactly one option of the
                // pair shows as selected.
                antShangye = 1;
                imgShangyeNo.setImageResource(R.mipmap.icon_unselect);
                imgShangyeYes.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.view_perfect_shangye_no:
                antShangye = 0;
                imgShangyeNo.setImageResource(R.mipmap.icon_select);
                imgShangyeYes.setImageResource(R.mipmap.icon_unselect);
                break;

            case R.id.view_perfect_jiaoqiang_yes:
                antJiaoqiang = 1;
                imgJiaoqiangNo.setImageResource(R.mipmap.icon_unselect);
                imgJiaoqiangYes.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.view_perfect_jiaoqiang_no:
                antJiaoqiang = 0;
                imgJiaoqiangNo.setImageResource(R.mipmap.icon_select);
                imgJiaoqiangYes.setImageResource(R.mipmap.icon_unselect);
                break;
        }
    }


    /**
     * Checks run in a fixed order and only the first missing item is toasted; true is returned
     * only when all pass. Example: city and type chosen but brand empty gives the brand toast and
     * false, without looking further.
     */
    private boolean checkInfo() {
        boolean isOk = false;
        if (TextUtils.isEmpty(sCity)) {
            ToastUtils.showShort("请先选择车牌城市");
        } else if (TextUtils.isEmpty(sCarType)) {
            ToastUtils.showShort("请先选择车型分类");
        } else if (TextUtils.isEmpty(sBrand)) {
            ToastUtils.showShort("请先选择汽车品牌");
        } else if (TextUtils.isEmpty(sPailiang)) {
            ToastUtils.showShort("请先选择车的排量");
        } else if (TextUtils.isEmpty(sYears)) {
            ToastUtils.showShort("请先选择车的年份");
        } else if (TextUtils.isEmpty(urlShenfenzheng)) {
            ToastUtils.showShort("请先上传身份证正面照");
        } else if (TextUtils.isEmpty(urlShenfenzhengFan)) {
            ToastUtils.showShort("请先上传身份证反面照");
        } else if (TextUtils.isEmpty(urlXingchezheng)) {
            ToastUtils.showShort("请先上传行车证正面照");
        } else if (TextUtils.isEmpty(urlXingchezhengFan)) {
            ToastUtils.showShort("请先上传行车证反面照");
        } else if (!isAgree) {
            ToastUtils.showShort("请先同意云途协议");
        } else {
            isOk = true;
        }
        return isOk;
    }

    private void commitInfo() {
        DialogUtils.showLoadingDlg(this);
        // The request is tagged with this activity; the field values are posted as they stand
        // after checkInfo.
        OkGo.<BaseBean>post(Constant.COMMITPERFECTINFO)
                .tag(this)
                .params("numberCity", sCity)
                .params("carType", sCarType)
                .params("carBrand", sBrand)
                .params("carDisplacement", sPailiang)
                .params("carYear", sYears)
                .params("iscompulsory", antJiaoqiang)
                .params("iscommercial", antShangye)
                .params("idcard", urlShenfenzheng + "@@" + urlShenfenzhengFan)
                .params("licence", urlXingchezheng + "@@" + urlXingchezhengFan)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The loading dialog is stopped before any branch so it never outlives the
                        // response.
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The server message is toasted whatever the code.
                        ToastUtils.showShort(baseBean.getMsg());
                        // Code "0" records isPerfectInfo as 1, opens RescueLimitActivity and
                        // closes this page; "99" triggers reLogin and leaves the page open; any
                        // other code also closes the page.
                        if ("0".equals(baseBean.getCode())) {
                            SPUtils.getInstance().put("isPerfectInfo", 1);
                            ActivityUtils.startActivity(RescueLimitActivity.class);
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the year list and shows it in an OptionsDialog with option type 4; the pick sets
     * sYears and tvCaryear.
     */
    private void getCarYears() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<CarBean>post(Constant.GETCARYEARS)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            // The list is final so the listener can index into the same list the
                            // dialog was given: a tap at position 2 reads element 2.
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog plateCityDialog = new OptionsDialog();
                            plateCityDialog.setmDatas(beanList);
                            plateCityDialog.setOptionType(4); //选择车年份
                            plateCityDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            plateCityDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    // Field and label are set from the same element, so what is
                                    // shown matches what is submitted.
                                    sYears = beanList.get(position).getCarYear();
                                    tvCaryear.setText(beanList.get(position).getCarYear());
                                }
                            });

                        } else if ("99".equals(carBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            // On failure no dialog appears and sYears keeps any earlier value.
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as getCarYears with option type 3; the pick sets sPailiang and tvPailiang.
     */
    private void getPailiang() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<CarBean>post(Constant.GETPAILIANG)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog plateCityDialog = new OptionsDialog();
                            plateCityDialog.setmDatas(beanList);
                            plateCityDialog.setOptionType(3); //选择车排量
                            plateCityDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            plateCityDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    // The displacement text stored here is posted as
                                    // carDisplacement.
                                    sPailiang = beanList.get(position).getCarDisplacement();
                                    tvPailiang.setText(beanList.get(position).getCarDisplacement());
                                }
                            });

                        } else if ("99".equals(carBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow with option type 2; the pick sets sCarType and tvSortcar.
     */
    private void getCarType() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<CarBean>post(Constant.GETCARTYPE)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog plateCityDialog = new OptionsDialog();
                            plateCityDialog.setmDatas(beanList);
                            plateCityDialog.setOptionType(2); //选择车车型
                            plateCityDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            plateCityDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    // The type text stored here is posted as carType.
                                    sCarType = beanList.get(position).getCarType();
                                    tvSortcar.setText(beanList.get(position).getCarType());
                                }
                            });

                        } else if ("99".equals(carBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取车牌城市前缀
     */
    private void getCPcity() {
        // Same flow with option type 1; the pick writes sCity and tvPlatecity, the same pair that
        // event code 102 sets in getBrand.
        DialogUtils.showLoadingDlg(this);
        OkGo.<CarBean>post(Constant.GETCPCITY)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            OptionsDialog plateCityDialog = new OptionsDialog();
                            plateCityDialog.setmDatas(beanList);
                            plateCityDialog.setOptionType(1); //选择车牌前缀
                            plateCityDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            plateCityDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    sCity = beanList.get(position).getPlateNumber();
                                    tvPlatecity.setText(beanList.get(position).getPlateNumber());
                                }
                            });

                        } else if ("99".equals(carBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(carBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request returning RESULT_OK is read as a
        // picture-selector result; other result codes, such as a cancel, do nothing.
        switch (resultCode) {
            case RESULT_OK:
                localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia.size() != 0 && localMedia != null) {
                    //图片压缩上传
                    String compressPath = localMedia.get(0).getCompressPath();//压缩后路径
                    upLoadimg(compressPath);
                } else {
                    ToastUtils.showShort("未获取到图片信息，请重试。");
                }
                break;
        }
    }


    //压缩后图片上传并刷新UI
    private void upLoadimg(String compressPath) {
        // Posts the file as the "image" part; on code "0" the returned filePath goes into the slot
        // named by imgType and is shown rounded in the matching ImageView.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.UPLOADSINGLEIMG)
                .tag(this)
                .params("image", new File(compressPath))
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {//上传成功
                            // Values 1 to 4 map to ID front, ID back, licence front and licence
                            // back; any other value stores nothing.
                            switch (imgType) {//根据标志，如执行刷新哪一个ImageView的操作
                                case 1://上传身份证正面照
                                    urlShenfenzheng = "";
                                    urlShenfenzheng = baseBean.getData().getFilePath();
                                    imageLoader.displayRound(baseBean.getData().getFilePath(), imgIdcard);
                                    break;
                                case 2://上传身份证反面照
                                    urlShenfenzhengFan = "";
                                    urlShenfenzhengFan = baseBean.getData().getFilePath();
                                    imageLoader.displayRound(baseBean.getData().getFilePath(), imgIdcardFan);
                                    break;
                                case 3:  //上传行车证正面照
                                    urlXingchezheng = "";
                                    urlXingchezheng = baseBean.getData().getFilePath();
                                    imageLoader.displayRound(baseBean.getData().getFilePath(), imgXingchecard);
                                    break;
                                case 4:  //上传行车证反面照
                                    urlXingchezhengFan = "";
                                    urlXingchezhengFan = baseBean.getData().getFilePath();
                                    imageLoader.displayRound(baseBean.getData().getFilePath(), imgXingchecardFan);
                                    break;
                            }
                        } else if ("99".equals(baseBean.getCode())) {
                            // Code "99" triggers reLogin; any other failure only toasts, so a slot
                            // keeps its earlier path and image.
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort("图片上传失败，请重试");
                        }
                    }
                });
    }

    /**
     * Runs on the main thread so it can update views directly; events with codes other than 51 and
     * 102 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBrand(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            // Code 51 carries the brand; both the field and its label are set from it.
            case 51:
                sBrand = eventInfo.getCarBrand();  //选中的汽车品牌
                tvCarbrand.setText(eventInfo.getCarBrand());
                break;
            case 102:  //选择车牌前缀
                sCity = eventInfo.getCityPlate();  //选择车牌前缀
                tvPlatecity.setText(eventInfo.getCityPlate());
                break;
        }
    }


}
