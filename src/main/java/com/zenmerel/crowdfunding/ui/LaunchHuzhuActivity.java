/*
 * Collects a "huzhu" raise request (title, city, description and up to nine images) and submits it
 * in two network steps. Images are picked through PictureUtils into imgLists and shown by a
 * NineImgAdapter. The city arrives as an EventInfo event that sets strCityCode. On commit,
 * checkInfo validates the form and fills strTittle and strDes, then uploadMulitImg posts the image
 * files, joins the returned server paths with "@@", and hands that string to submitRaise, which
 * posts the form. A response code "0" means success and "99" sends the user to log in again, so
 * checkInfo must run before the upload for submitRaise to send current values.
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
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.MulitImgBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchHuzhuActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_launchhuzhu_tittle)
    EditText editTittle;
    @BindView(R.id.tv_launchhuzhu_city)
    TextView btnCity;
    @BindView(R.id.edit_launchhuzhu_describe)
    EditText editDescribe;
    @BindView(R.id.grid_launchhuzhu)
    MyGridLayout gridHuzhu;
    @BindView(R.id.btn_launchhuzhu_commit)
    TextView btnCommit;
    /**
     * Built in initGrid over imgLists; onActivityResult hands it a replacement list through
     * setmDatas.
     */
    private NineImgAdapter nineImgAdapter = null;
    /**
     * The selected images, which the adapter displays. onDeleteImg removes from this field
     * directly, so it relies on the adapter holding this same list object.
     */
    private List<LocalMedia> imgLists = new ArrayList<>();
    /**
     * Reused buffer for the joined server paths, reset at the start of each successful upload
     * response.
     */
    private StringBuilder imgBulider = new StringBuilder();
    /**
     * strTittle and strDes are filled by checkInfo, strCityCode by getCity, and submitRaise sends
     * all three.
     */
    private String strTittle, strDes, strCityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_huzhu);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("互助筹");
        initGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume; keyboardEnable(true) lets the layout adjust when the soft
        // keyboard opens over the input fields.
        ImmersionBar.with(this).keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    private void initGrid() {
        nineImgAdapter = new NineImgAdapter(this, imgLists);
        gridHuzhu.setAdapter(nineImgAdapter);
        nineImgAdapter.setOnNineImgItemClickListener(new NineImgAdapter.OnNineImgItemClickListener() {
            @Override
            public void onInsertImg() {
                // Opens the album with the current list and a limit of 9; the picked images come
                // back through onActivityResult.
                PictureUtils.getInstance().openAlbum(LaunchHuzhuActivity.this, imgLists, 9);
            }

            @Override
            public void onDeleteImg(int position) {
                // position is the adapter's index into this same list, so removing here and
                // refreshing keeps the grid and the data in step.
                imgLists.remove(position);
                nineImgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is read as a picture selection; a cancel
        // keeps the existing images and shows a toast.
        if (resultCode == RESULT_OK) {
            // The old list object is also the adapter's data, so clearing it empties the grid even
            // when the new result turns out empty.
            imgLists.clear();
            // The selector returns the full selection, so the new list replaces earlier picks
            // rather than adding to them.
            imgLists = PictureSelector.obtainMultipleResult(data);
            if (imgLists.size() != 0 && imgLists != null) {
                nineImgAdapter.setmDatas(imgLists);
                nineImgAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort("未获取到图片信息，请重试。");
            }

        } else {
            ToastUtils.showShort("未获取到图片信息");
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.tv_launchhuzhu_city, R.id.btn_launchhuzhu_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tv_launchhuzhu_city:
                Bundle bundleCity = new Bundle();
                // The value 2 is passed under "isstorecity" for LocationActivity to read; the
                // chosen city comes back through getCity, not as an activity result.
                bundleCity.putInt("isstorecity", 2);
                ActivityUtils.startActivity(bundleCity, LocationActivity.class);
                break;
            case R.id.btn_launchhuzhu_commit:
                // Images are uploaded only after every check passes, so nothing is sent for an
                // incomplete form.
                if (checkInfo()) {
                    uploadMulitImg();
                }
                break;
        }
    }

    private void uploadMulitImg() {
        // Stopped in onSuccess; submitRaise then shows its own dialog for the second request.
        DialogUtils.showLoadingDlg(this);
        // Tagging with this activity groups the request so OkGo can cancel it by tag.
        PostRequest<MulitImgBean> request = OkGo.<MulitImgBean>post(Constant.UPLOADMULITIMG)
                .tag(this);
        for (int i = 0; i < imgLists.size(); i++) {
            // Each file is added under the same "image" key, so all selected images go in one
            // multipart request.
            request.params("image", new File(imgLists.get(i).getPath()));
        }
        request.execute(new JsonCallback<MulitImgBean>() {
            @Override
            public void onSuccess(Response<MulitImgBean> response) {
                DialogUtils.stopLoadingDlg();
                MulitImgBean baseBean = response.body();
                // Code "0" continues to the form post, "99" triggers a new login, and any other
                // code only shows the server's message.
                if ("0".equals(baseBean.getCode())) {
                    List<String> files = baseBean.getData().getFilePaths();
                    // Join the uploaded paths with "@@", starting from an empty builder on every attempt
                    imgBulider.setLength(0);
                    // Example: paths a, b and c become "a@@b@@c"; a single path is appended with
                    // no separator.
                    for (int i = 0; i < files.size(); i++) {
                        if (i == 0) {
                            imgBulider.append(files.get(i));
                        } else {
                            imgBulider.append("@@");
                            imgBulider.append(files.get(i));
                        }
                    }

                    // Reached only after a successful upload, so the form carries the server paths
                    // rather than local file paths.
                    submitRaise(imgBulider.toString());

                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        });

    }

    private void submitRaise(String getImgs) {
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.LAUNCHHUZHU)
                .tag(this)
                .params("title", strTittle)
                .params("adcode", strCityCode)
                .params("comment", strDes)
                .params("imgs", getImgs)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        // The message is shown for every code; only "0" closes the screen, so on
                        // failure the form stays filled for another try.
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            finish();
                        }else  if ("99".equals(baseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    private boolean checkInfo() {
        // Copies the inputs into the shared fields that submitRaise sends later.
        strTittle = editTittle.getText().toString();
        strDes = editDescribe.getText().toString();
        // Checks run in order and the first failure shows its toast and returns false; with an
        // empty title and no city, only the title message appears.
        if (TextUtils.isEmpty(strTittle)) {
            ToastUtils.showShort("标题不能为空!");
        } else if (TextUtils.isEmpty(strCityCode)) {
            ToastUtils.showShort("请选择城市!");
        } else if (strDes.length() < 10) {
            ToastUtils.showShort("详情描述不能少于10个字!");
        } else if (imgLists == null || imgLists.size() <= 0) {
            ToastUtils.showShort("请先上传图片!");
        } else {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCity(EventInfo eventInfo) {
        switch (eventInfo.getCode()) {
            case 55:
                btnCity.setText(eventInfo.getName());
                strCityCode = eventInfo.getAdcode();
                break;
        }
    }
}
