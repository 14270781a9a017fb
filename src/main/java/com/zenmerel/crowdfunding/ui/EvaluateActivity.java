/*
 * Lets the user rate a product with stars, write a comment and attach photos, then submits the
 * evaluation. Product and order ids come from the "productId" and "orderId" extras. The star bar
 * updates starNum, and the image grid adds photos through the picker and removes them by position.
 * Submitting first checks that the comment is not empty. If photos are attached, it uploads them
 * and chains into submitEvaluate with their server paths joined by "@@"; otherwise it submits with
 * an empty image string. On success it posts a sticky EventInfo with code 87 and closes the
 * screen.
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
import com.zenmerel.crowdfunding.custom.RatingBar;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.title_right_one_tv)
    TextView titleRightOneTv;
    @BindView(R.id.grid_evaluate)
    MyGridLayout gridEvaluate;
    @BindView(R.id.star_evaluate)
    RatingBar starBar;
    @BindView(R.id.edit_evaluate_comment)
    EditText editComment;

    private NineImgAdapter nineImgAdapter = null;
    private List<LocalMedia> imgLists = new ArrayList<>();
    //商品编号
    private int antGoodsId =1;
    //订单编号
    private int antOrderId;
    //星级个数
    private int starNum =1;
    //评价内容
    private String strComment;
    /**
     * Reused across submissions, so uploadMulitImg empties it before joining new paths.
     */
    private StringBuilder  imgBulider = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();
        // The defaults (product 1, order 0) stay only when there are no extras; if the extras lack
        // a key, getInt gives 0.
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null){
            antGoodsId =bundle.getInt("productId");
            antOrderId =bundle.getInt("orderId");
        }
        initGrid();
    }
    private void initView(){
        tvMiddleTitle.setText("评价");
        titleRightOneTv.setVisibility(View.VISIBLE);
        titleRightOneTv.setText("提交");

        // The selected count is truncated to an int, so 3.5 stars becomes 3; starNum stays 1 until
        // the user changes the bar.
        starBar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float selectedNumber, int position) {
                starNum = (int) selectedNumber;
            }
        });
    }
    private void initGrid() {
        // The adapter is given the same list object, so the in-place remove in onDeleteImg shows
        // up after notifyDataSetChanged.
        nineImgAdapter = new NineImgAdapter(this, imgLists);
        gridEvaluate.setAdapter(nineImgAdapter);
        nineImgAdapter.setOnNineImgItemClickListener(new NineImgAdapter.OnNineImgItemClickListener() {
            @Override
            public void onInsertImg() {
                PictureUtils.getInstance().openAlbum(EvaluateActivity.this, imgLists, 3);
            }

            @Override
            public void onDeleteImg(int position) {
                imgLists.remove(position);
                nineImgAdapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Any request code is handled here. The picker's result replaces imgLists with a new list
     * object, so the adapter is pointed at it again with setmDatas. A null result leaves imgLists
     * null, which is why the submit path checks it for null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            imgLists.clear();
            imgLists = PictureSelector.obtainMultipleResult(data);
            if (imgLists != null && imgLists.size() != 0) {
                nineImgAdapter.setmDatas(imgLists);
                nineImgAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort("未获取到图片信息，请重试。");
            }
        } else {
            ToastUtils.showShort("未获取到图片信息");
        }
    }

    @OnClick({R.id.title_left_one_btn,R.id.title_right_one_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                if (checkInfo()){
                    // With images, submission waits for the upload and continues from its
                    // callback; without images, it submits at once.
                    if (imgLists!=null&&imgLists.size()!=0){
                        uploadMulitImg();
                    }else {
                        submitEvaluate("");
                    }
                }
                break;
        }
    }
    /**
     * Also stores the text in strComment, which submitEvaluate sends. Only null or empty text
     * fails, so a comment of spaces passes.
     */
    private boolean checkInfo() {
        boolean isPass = true;
        strComment = editComment.getText().toString();
        if (TextUtils.isEmpty(strComment)) {
            isPass = false;
            ToastUtils.showShort("评价内容不能为空!");
        }
        return isPass;
    }

    /**
     * Every file is added under the same "image" key in one multipart request. Paths come from the
     * picker's LocalMedia entries.
     */
    private void uploadMulitImg() {
        DialogUtils.showLoadingDlg(this);
        PostRequest<MulitImgBean> request =OkGo.<MulitImgBean>post(Constant.UPLOADMULITIMG)
                .tag(this);
        for (int i = 0; i < imgLists.size(); i++) {
            request.params("image", new File(imgLists.get(i).getPath()));
        }
        request.execute(new JsonCallback<MulitImgBean>() {
            @Override
            public void onSuccess(Response<MulitImgBean> response) {
                DialogUtils.stopLoadingDlg();
                MulitImgBean baseBean = response.body();
                if ("0".equals(baseBean.getCode())) {
                    List<String> filePaths =baseBean.getData().getFilePaths();
                    // 重新提交时不沿用上次拼接的路径
                    imgBulider.setLength(0);
                    // The paths are joined with "@@" between them, so ["a","b","c"] becomes
                    // "a@@b@@c", and a single path is sent as is.
                    for (int i=0;i<filePaths.size();i++){
                        if (i==0){
                            imgBulider.append(filePaths.get(i));
                        }else {
                            imgBulider.append("@@");
                            imgBulider.append(filePaths.get(i));
                        }
                    }
                    // Runs only after a successful upload; on any other code the evaluation is not
                    // submitted.
                    submitEvaluate(imgBulider.toString());
                } else if ("99".equals(baseBean.getCode())) {
                    UserUtils.getInstance().reLogin();
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }
        });
    }
    /**
     * Sends the order and product ids, star count as "grate", comment as "context" and the joined
     * image paths as "imgs"; an empty string means no images.
     */
    private void submitEvaluate(String getImgs){
        DialogUtils.showLoadingDlg(this);
        OkGo.<BaseBean>post(Constant.GOODSPINGJIA)
                .tag(this)
                .params("orderId",antOrderId)
                .params("productId", antGoodsId)
                .params("grate", starNum)
                .params("context", strComment)
                .params("imgs", getImgs)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())) {
                            // Posted as sticky so a subscriber that registers later still receives
                            // code 87; the screen closes only on success.
                            EventBus.getDefault().postSticky(new EventInfo(87));
                            finish();
                        }else if ("99".equals(baseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

}
