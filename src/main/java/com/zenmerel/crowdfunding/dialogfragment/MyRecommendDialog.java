/*
 * Shows a QR code for a share link and four share targets in a dialog fragment. setShareUrl must
 * be called before the view is created, because onCreateView reads shareUrl once to build the QR
 * bitmap. Tapping a target passes a numeric type code to OnRecommendListener and closes the
 * dialog. If no listener is set, the tap shows a retry toast and closes the dialog instead.
 * onStart sizes the window each time the dialog starts, then ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView.
 */
package com.zenmerel.crowdfunding.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmerel.crowdfunding.QRCodeUtil.QRCodeUtil;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.SizeUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

public class MyRecommendDialog extends DialogFragment {

    @BindView(R.id.img_recommend_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.ll_recommend_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_recommend_weixin_friend)
    LinearLayout llWeixinFriend;
    @BindView(R.id.ll_recommend_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_recommend_qqspace)
    LinearLayout llQqspace;
    Unbinder unbinder;
    /**
     * Only read in onCreateView, so changing it after the view exists does not redraw the QR code.
     */
    private String shareUrl;
    private OnRecommendListener onRecommendListener;

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fills the screen height minus 25 dp, converted to pixels by SizeUtils.
        params.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(25);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.3f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Touches outside the dialog do not close it; it closes only after a target is tapped.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_myrecommend_tuiguang, container);
        // The binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Encodes the current shareUrl into a 400-size QR bitmap for the image view.
        imgQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 400));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.ll_recommend_weixin, R.id.ll_recommend_weixin_friend, R.id.ll_recommend_qq, R.id.ll_recommend_qqspace})
    public void onViewClicked(View view) {
        // The no-listener path still dismisses, so the user must reopen the dialog after setting a
        // listener.
        if (onRecommendListener==null){
            ToastUtils.showShort("请重试");
            dismiss();
        }else {
            switch (view.getId()) {
                case R.id.ll_recommend_weixin:
                    // Each target maps to a fixed code: 1, 2, 4 or 5, in the order of the click
                    // ids. Code 3 is not produced here.
                    onRecommendListener.recommendType(1);
                    break;
                case R.id.ll_recommend_weixin_friend:
                    onRecommendListener.recommendType(2);
                    break;
                case R.id.ll_recommend_qq:
                    onRecommendListener.recommendType(4);
                    break;
                case R.id.ll_recommend_qqspace:
                    onRecommendListener.recommendType(5);
                    break;
                default:
                    break;
            }
            dismiss();
        }

    }

    public void setOnRecommendListener(OnRecommendListener onRecommendListener) {
        this.onRecommendListener = onRecommendListener;
    }

    /**
     * The receiver decides what to do with the code; the dialog only reports it and closes.
     */
    public interface OnRecommendListener {
        void recommendType(int type);
    }
}
