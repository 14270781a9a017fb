/*
 * Collects a request form: title, target amount, city code, category, description, one cover image
 * and a set of proof images. It submits them through three chained network calls. The two image
 * grids share insertType, which records which grid opened the picker so onActivityResult replaces
 * the right list. The city arrives as an EventBus event in getCity, and the category comes from a
 * dialog filled by getClassify. On commit, checkInfo validates the form. Then uploadFaceimg,
 * uploadMulitImg and submitRaise each start the next step from their success callback, with one
 * loading dialog covering the chain.
 */
package com.zenmerel.crowdfunding.ui;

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
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchFreedomActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_launchfree_city)
    TextView tvCity;
    @BindView(R.id.edit_launchfree_describe)
    EditText editDescribe;
    @BindView(R.id.edit_launchfree_tittle)
    EditText editTittle;
    @BindView(R.id.grid_launchfree)
    MyGridLayout gridFree;
    @BindView(R.id.grid_launchfree_prove)
    MyGridLayout gridProve;
    @BindView(R.id.img_launchfree_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.btn_launchfree_xieyi)
    TextView btnXieyi;
    @BindView(R.id.btn_launchfree_commit)
    TextView btnCommit;
    @BindView(R.id.tv_launchfree_classify)
    TextView tvClassify;
    @BindView(R.id.edit_launchfree_targetmoney)
    EditText editTargetmoney;

    /**
     * imgLists holds the cover picks and approveLists the proof picks. Each is handed to its own
     * NineImgAdapter. onActivityResult replaces the field and passes the new list through
     * setmDatas, so the field and its adapter keep pointing at the same list.
     */
    private List<LocalMedia> imgLists;
    private List<LocalMedia> approveLists;

    private NineImgAdapter nineImgAdapter = null;
    private NineImgAdapter approveAdapter = null;

    /**
     * 0 means the cover grid opened the picker and 1 means the proof grid did. onActivityResult
     * sends any value other than 0 to the proof list.
     */
    private int insertType = 0;
    private boolean isAgree;
    private String strClassify;
    /**
     * -1 means no category has been chosen yet, and checkInfo rejects it.
     */
    private int classifyId = -1;
    private String strTittle;
    private String strMoney;
    private String strCityCode;
    private String strDes;
    private String strFaceimgPath;
    /**
     * Reused across submit attempts; uploadMulitImg empties it before joining new paths.
     */
    private StringBuilder imgBulider = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_freedom);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("发起救助");
        initGrid();
        initApproveGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume, so the bar and keyboard settings are applied again each time the
        // screen comes back to the front.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 初始化9宫格布局
     */
    private void initGrid() {
        imgLists = new ArrayList<>();
        nineImgAdapter = new NineImgAdapter(this, imgLists);
        gridFree.setAdapter(nineImgAdapter);

        nineImgAdapter.setOnNineImgItemClickListener(new NineImgAdapter.OnNineImgItemClickListener() {
            @Override
            public void onInsertImg() {
                // Set before the picker opens so the result is routed to the cover list; 1 is
                // passed as the picker's count for this grid.
                insertType = 0;
                PictureUtils.getInstance().openAlbum(LaunchFreedomActivity.this, imgLists, 1);
            }

            @Override
            public void onDeleteImg(int position) {
                // Removes from the same list the adapter renders, then redraws the grid.
                imgLists.remove(position);
                nineImgAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initApproveGrid() {
        approveLists = new ArrayList<>();
        approveAdapter = new NineImgAdapter(this, approveLists);
        gridProve.setAdapter(approveAdapter);

        approveAdapter.setOnNineImgItemClickListener(new NineImgAdapter.OnNineImgItemClickListener() {
            @Override
            public void onInsertImg() {
                insertType = 1;
                PictureUtils.getInstance().openAlbum(LaunchFreedomActivity.this, approveLists, 9);
            }

            @Override
            public void onDeleteImg(int position) {
                approveLists.remove(position);
                approveAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, shows a toast and
        // leaves both lists as they were.
        if (resultCode == RESULT_OK) {
            if (insertType == 0) {
                imgLists.clear();
                // The previous picks are dropped, not merged. The returned list becomes both the
                // field and the adapter's data, so later deletions act on it.
                imgLists = PictureSelector.obtainMultipleResult(data);
                if (imgLists.size() != 0 && imgLists != null) {
                    nineImgAdapter.setmDatas(imgLists);
                    nineImgAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort("未获取到图片信息，请重试。");
                }
            } else {
                approveLists.clear();
                approveLists = PictureSelector.obtainMultipleResult(data);
                if (approveLists.size() != 0 && approveLists != null) {
                    approveAdapter.setmDatas(approveLists);
                    approveAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort("未获取到图片信息，请重试。");
                }
            }

        } else {
            ToastUtils.showShort("未获取到图片信息");
        }
    }


    /**
     * One handler serves six views, dispatched by view id.
     */
    @OnClick({R.id.title_left_one_btn, R.id.btn_launchfree_xieyi, R.id.btn_launchfree_commit,
            R.id.img_launchfree_xieyi, R.id.tv_launchfree_city, R.id.tv_launchfree_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.btn_launchfree_xieyi:
                Bundle bundle = new Bundle();
                bundle.putInt("webtype", 3);
                ActivityUtils.startActivity(bundle, WebActivity.class);
                break;
            case R.id.btn_launchfree_commit:
                // The upload chain starts only after every check passes. uploadFaceimg shows the
                // loading dialog.
                if (checkInfo()) {
                    uploadFaceimg();
                }
                break;
            case R.id.img_launchfree_xieyi:
                // Flips the agreement flag and its icon together; checkInfo requires the flag to
                // be true.
                if (isAgree) {
                    isAgree = false;
                    imgXieyi.setImageResource(R.mipmap.icon_unagree);
                } else {
                    isAgree = true;
                    imgXieyi.setImageResource(R.mipmap.icon_agree);
                }
                break;
            case R.id.tv_launchfree_city:  //选择城市
                // The keyboard is hidden before leaving. The chosen city comes back through the
                // getCity event, not through onActivityResult.
                KeyboardUtils.hideSoftInput(this);
                Bundle bundleCity = new Bundle();
                bundleCity.putInt("isstorecity", 2);
                ActivityUtils.startActivity(bundleCity, LocationActivity.class);
                break;
            case R.id.tv_launchfree_classify:  //选择分类
                KeyboardUtils.hideSoftInput(this);
                getClassify();

                break;
        }
    }

    /**
     * 上传封面图
     */
    private void uploadFaceimg() {
        // This dialog stays up through the whole chain. It is dismissed in submitRaise's callback
        // or in the proof-upload error branch.
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.UPLOADSINGLEIMG)
                .tag(this)
                .params("image", new File(imgLists.get(0).getPath()))
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            strFaceimgPath = baseBean.getData().getFilePath();
                            uploadMulitImg();

                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            strFaceimgPath = "";
                            uploadMulitImg();
                        }
                    }
                });
    }

    /**
     * 上传多张证明图片
     */
    private void uploadMulitImg() {
        PostRequest<MulitImgBean> request = OkGo.<MulitImgBean>post(Constant.UPLOADMULITIMG)
                .tag(this);
        // Every proof image goes under the same "image" key, so three picks produce three file
        // parts with that name.
        for (int i = 0; i < approveLists.size(); i++) {
            request.params("image", new File(approveLists.get(i).getPath()));
        }
        request.execute(new JsonCallback<MulitImgBean>() {
                    @Override
                    public void onSuccess(Response<MulitImgBean> response) {
                        MulitImgBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            List<String> filePaths = baseBean.getData().getFilePaths();
                            // Joins the returned paths with "@@" and no trailing separator: a, b,
                            // c becomes "a@@b@@c", and a single path stays as it is.
                            imgBulider.setLength(0);
                            for (int i = 0; i < filePaths.size(); i++) {
                                if (i == 0) {
                                    imgBulider.append(filePaths.get(i));
                                } else {
                                    imgBulider.append("@@");
                                    imgBulider.append(filePaths.get(i));
                                }
                            }
                            submitRaise(imgBulider.toString());

                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();

                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                            DialogUtils.stopLoadingDlg();
                            finish();
                        }
                    }
                });
    }

    /**
     * 提交发起救助
     */
    private void submitRaise(String getImgs) {
        // Sends the fields captured by checkInfo and the city and category picks. imgsOne is the
        // uploaded cover path or "", and imgsMore is the "@@"-joined proof paths.
        OkGo.<BaseBean>post(Constant.LAUNCHFREE)
                .tag(this)
                .params("money", strMoney)
                .params("type", classifyId)
                .params("title", strTittle)
                .params("adcode", strCityCode)
                .params("comment", strDes)
                .params("imgsOne", strFaceimgPath)
                .params("imgsMore", getImgs)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        // The server message is shown in every case; only code "0" closes the
                        // form.
                        if ("0".equals(baseBean.getCode())) {
                            finish();
                        } else if ("99".equals(baseBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    /**
     * 获取救助分类数据
     */
    private void getClassify() {
        DialogUtils.showLoadingDlg(this);
        // The category list is fetched again from the server on every tap.
        OkGo.<CarBean>post(Constant.FREERAISETYPE)
                .tag(this)
                .execute(new JsonCallback<CarBean>() {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        DialogUtils.stopLoadingDlg();
                        CarBean carBean = response.body();
                        if ("0".equals(carBean.getCode())) {
                            // Final so the dialog listener can use it; the clicked position
                            // indexes straight into this list.
                            final List<CarBean.DataBean> beanList = carBean.getData();
                            final OptionsDialog classifyDialog = new OptionsDialog();
                            classifyDialog.setmDatas(beanList);
                            classifyDialog.setOptionType(5);
                            classifyDialog.show(getSupportFragmentManager(), "plateCityDialog");
                            classifyDialog.setOnCheckListener(new OptionsDialog.OnCheckListener() {
                                @Override
                                public void clickPosition(int position) {
                                    strClassify = beanList.get(position).getCtName();
                                    tvClassify.setText(beanList.get(position).getCtName());
                                    // Stores the name, the label and the id. classifyId is the
                                    // value checkInfo checks and submitRaise sends.
                                    classifyId = beanList.get(position).getCtId();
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

    /**
     * 信息校验
     */
    private boolean checkInfo() {
        // Checks run in a fixed order and only the first failure is shown. With both title and
        // amount empty, only the title message appears. The description must be at least 10
        // characters, and strCityCode is set only by getCity.
        boolean isPass = false;
        strTittle = editTittle.getText().toString();
        strDes = editDescribe.getText().toString();
        strMoney = editTargetmoney.getText().toString();
        if (TextUtils.isEmpty(strTittle)) {
            ToastUtils.showShort("请填写申请救助标题!");
        } else if (TextUtils.isEmpty(strMoney)) {
            ToastUtils.showShort("请填写申请救助金额!");
        } else if (TextUtils.isEmpty(strCityCode)) {
            ToastUtils.showShort("请选择城市!");
        } else if (classifyId == -1) {
            ToastUtils.showShort("请选择分类!");
        } else if (strDes.length() < 10) {
            ToastUtils.showShort("请填写救助详情描述不少于10个字!");
        } else if (imgLists == null || imgLists.size() <= 0) {
            ToastUtils.showShort("请先上传封面图片!");
        } else if (approveLists == null || approveLists.size() <= 0) {
            ToastUtils.showShort("请先上传证明图片!");
        } else if (!isAgree) {
            ToastUtils.showShort("请先同意救助协议!");
        } else {
            isPass = true;
        }
        return isPass;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCity(EventInfo eventInfo) {
        // Only event code 55 is handled; it sets both the visible city name and the adcode that is
        // submitted. Other codes are ignored.
        switch (eventInfo.getCode()) {
            case 55:
                tvCity.setText(eventInfo.getName());
                strCityCode = eventInfo.getAdcode();
                break;
        }
    }

}
