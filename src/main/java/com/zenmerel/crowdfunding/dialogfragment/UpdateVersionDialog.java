/*
 * Presents the result of a version check in one of two modes, chosen by isUpdate. isUpdate must be
 * set before the dialog is shown, because onStart and onCreateView both read it. In update mode
 * the dialog shows the version name, a cancel button and an update button whose tap reaches
 * OnUpdateVersionListener.beginUpdate. Otherwise it hides the version line and the cancel button,
 * and the single confirm button only closes the dialog. Every tap dismisses the dialog first.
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
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.ScreenUtils;

/**
 * Version check result. Without an update it only shows the content and "确定"; with one it shows
 * the new version name and description, and "立即更新" calls the listener. Set everything before
 * show().
 */
public class UpdateVersionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Also read by onClick, so changing it after show changes what the confirm button does.
     */
    private boolean isUpdate;
    private String strContent;
    private String strVersionName;
    private OnUpdateVersionListener onUpdateVersionListener;

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public void setStrVersionName(String strVersionName) {
        this.strVersionName = strVersionName;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // When an update is offered, a tap outside does not close the dialog, so the user must
        // pick a button; isUpdate true gives false here.
        getDialog().setCanceledOnTouchOutside(!isUpdate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_update_version, container);
        TextView tvTittle = view.findViewById(R.id.tv_updateversion_tittle);
        TextView tvVersion = view.findViewById(R.id.tv_updateversion_version);
        TextView tvContent = view.findViewById(R.id.tv_updateversion_content);
        TextView tvCancel = view.findViewById(R.id.tv_updateversion_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_updateversion_confirm);
        // The content text is shown in both modes; only the title, the version line and the
        // buttons differ.
        tvContent.setText(strContent);
        if (isUpdate) {
            tvTittle.setText("发现新版本");
            // strVersionName is concatenated as is, so a null name prints as the text "null".
            tvVersion.setText("最新版本：" + strVersionName);
            tvConfirm.setText("立即更新");
        } else {
            tvTittle.setText("版本更新");
            // GONE takes both views out of the layout as well as out of sight, leaving confirm as
            // the only button.
            tvVersion.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setText("确定");
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // All three checks are needed. In non-update mode confirm only closes, cancel never calls
        // the listener, and a missing listener is skipped.
        if (isUpdate && view.getId() == R.id.tv_updateversion_confirm && onUpdateVersionListener != null) {
            onUpdateVersionListener.beginUpdate();
        }
    }

    public void setOnUpdateVersionListener(OnUpdateVersionListener onUpdateVersionListener) {
        this.onUpdateVersionListener = onUpdateVersionListener;
    }

    public interface OnUpdateVersionListener {
        void beginUpdate();
    }
}
