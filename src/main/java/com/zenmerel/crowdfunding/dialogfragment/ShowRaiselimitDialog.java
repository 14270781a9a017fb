/*
 * Opens a fixed-size dialog whose text comes from a POST to Constant.WANTHELP, sent each time the
 * view is built. The request is tagged with the fragment, and onDestroyView cancels everything
 * under that tag, so a reply that arrives after the dialog closes is dropped. Code "0" renders the
 * returned instructions as HTML. Code "99" closes the dialog and calls UserUtils reLogin. Any
 * other code shows the server message, and a network error shows a retry hint.
 */
package com.zenmerel.crowdfunding.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

/**
 * Explains the raise limit with the server's instructions (the text RescueLimitActivity shows).
 */
public class ShowRaiselimitDialog extends DialogFragment {

    /**
     * Bound in onCreateView and written later by the request callbacks.
     */
    private TextView tvContent;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 85% of the width and 60% of the height, e.g. 918 x 1152 px on a 1080 x
        // 1920 screen.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_show_raiselimit, container);
        tvContent = view.findViewById(R.id.tv_raiselimit_content);
        view.findViewById(R.id.tv_raiselimit_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The request starts only after tvContent is bound, because the callbacks write to it.
        getLimitInfo();
        return view;
    }

    private void getLimitInfo() {
        OkGo.<BaseBean>post(Constant.WANTHELP)
                .tag(this)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            String html = baseBean.getData().getInstructions();
                            // Html.fromHtml turns the markup into styled text; a null instruction
                            // string clears the view instead of being passed on.
                            tvContent.setText(html == null ? "" : Html.fromHtml(html));
                        } else if ("99".equals(baseBean.getCode())) {
                            dismiss();
                            UserUtils.getInstance().reLogin();
                        } else {
                            tvContent.setText(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // The JsonCallback error handling runs first, then the text is replaced
                        // with the retry hint.
                        super.onError(response);
                        tvContent.setText("加载失败，请重试");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops callbacks that would otherwise write into the views of a
        // destroyed layout.
        OkGo.getInstance().cancelTag(this);
    }
}
