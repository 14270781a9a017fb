/*
 * Offers two ways to pick a new avatar, album or camera, in a small centered dialog. Each choice
 * calls OnResetHeadListener and then closes the dialog. The close icon is the only other way out,
 * because touches outside do not cancel it. The listener should be set before the user taps. With
 * none set, the album and camera rows do nothing and the dialog stays open.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmerel.crowdfunding.R;

public class ResetHeadDialog extends DialogFragment {

    private ImageView imgClose;
    private LinearLayout llPaizhao;
    private LinearLayout llXiangce;
    private OnResetHeadListener onResetHeadListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window wraps its content in both directions instead of taking a share of the screen
        // like the other dialogs.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Outside touches are ignored, so the dialog closes only through the close icon or a
        // choice.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_reset_head, container);
        imgClose = view.findViewById(R.id.img_resethead_close);
        llPaizhao = view.findViewById(R.id.ll_resethead_paizhao);
        llXiangce = view.findViewById(R.id.ll_resethead_xiangce);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The album row calls onAlbum. The camera row below calls onTakePhoto.
        llXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onResetHeadListener != null) {
                    onResetHeadListener.onAlbum();
                    // The dialog is dismissed after the callback, so the callback runs while the
                    // dialog is still attached.
                    dismiss();
                }
            }
        });

        llPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onResetHeadListener != null) {
                    onResetHeadListener.onTakePhoto();
                    dismiss();
                }
            }
        });

        return view;
    }

    public void setOnResetHeadListener(OnResetHeadListener onResetHeadListener) {
        this.onResetHeadListener = onResetHeadListener;
    }

    /**
     * A receiver implements both callbacks; this dialog only signals which source was chosen.
     */
    public interface OnResetHeadListener {
        void onAlbum();

        void onTakePhoto();
    }
}
