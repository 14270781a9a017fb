/*
 * Shows a full-width sheet at the bottom of the screen; onCreateView routes the three share rows
 * and the cancel text to one handler. Each click dismisses the sheet first and then, if a listener
 * is set, maps the clicked view id to a platform number.
 */
package com.zenmerel.crowdfunding.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenmerel.crowdfunding.R;

/**
 * Bottom sheet of share targets. The listener gets 1 for WeChat friends, 2 for Moments and 3 for
 * QQ/Qzone; cancel only closes.
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    private OnShareClickListener onShareClickListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width, together with BOTTOM gravity and a transparent background, makes the
        // window span the bottom of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // An outside touch closes the sheet with no callback, the same as cancel.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_share, container);
        view.findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        view.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(this);
        view.findViewById(R.id.ll_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the null check, so the sheet closes even when no listener is set.
        dismiss();
        if (onShareClickListener == null) {
            return;
        }
        // A switch on R.id values needs them to be compile-time constants, which holds in an
        // application module but not in a library module.
        switch (view.getId()) {
            case R.id.ll_share_weixin:
                onShareClickListener.clickPlatform(1);
                break;
            case R.id.ll_share_pengyouquan:
                onShareClickListener.clickPlatform(2);
                break;
            case R.id.ll_share_qq:
                onShareClickListener.clickPlatform(3);
                break;
            // tv_share_cancel ends up here, so it only closes the sheet.
            default:
                break;
        }
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void clickPlatform(int type);
    }
}
