/*
 * Shows and dismisses two kinds of wait indicator: a spinner progress dialog and a borderless
 * loading dialog. Each is held in its own static field so that a later stop call can find it. Only
 * the latest dialog of each kind is tracked. A second show before a stop replaces the reference,
 * and stop then dismisses only the newest one.
 */
package com.zenmerel.crowdfunding.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenmerel.crowdfunding.R;

public class DialogUtils {

    static ProgressDialog progressDlg = null;
    static AlertDialog dialog = null;

    /**
     * 显示加载等待框
     */
    public static void showProgressDlg(Context ctx, String strMessage) {
        if (ctx != null) {
            // A null context skips the whole call and leaves any earlier dialog referenced.
            progressDlg = new ProgressDialog(ctx);
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDlg.setMessage(strMessage);
            progressDlg.setIndeterminate(false);
            // Back can dismiss it, but progressDlg keeps its reference until the next show
            // replaces it.
            progressDlg.setCancelable(true);
            if (!progressDlg.isShowing()) {
                progressDlg.show();
            }
        }
    }

    /**
     * 关闭等待窗口
     */
    public static void stopProgressDlg() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
            // Cleared only when the dialog was still showing, so a dialog the user already
            // cancelled stays referenced.
            progressDlg = null;
        }
    }

    /**
     * 显示Loading等待框
     */
    public static void showLoadingDlg(Context ctx) {
        if (ctx != null) {
            dialog = new AlertDialog.Builder(ctx, R.style.NoBackGroundDialog).create();
            Context context = dialog.getContext();
            // Looks up the platform title divider by resource name so it can be made transparent;
            // an AppCompat dialog's decor may have none.
            int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(divierId);
            if (divider != null)
                divider.setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setDimAmount(0.0f);//减少底层遮罩
            dialog.setCanceledOnTouchOutside(true);

            if (!dialog.isShowing()) {
                dialog.show();
                // The loading layout is set as the window content only after show has created the
                // dialog.
                dialog.getWindow().setContentView(R.layout.layout_loading);
            }
        }

    }

    /**
     * 关闭Loading等待框
     */
    public static void stopLoadingDlg() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
