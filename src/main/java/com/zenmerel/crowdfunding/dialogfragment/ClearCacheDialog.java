/*
 * Sizes the dialog window in onStart, which runs after the dialog exists, and builds the content
 * in onCreateView, where both buttons are routed to one click handler. Every click dismisses the
 * dialog before any callback runs.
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
import com.zenmerel.crowdfunding.utils.ScreenUtils;

/**
 * Asks before the cache is cleared; only the confirm button calls the listener.
 */
public class ClearCacheDialog extends DialogFragment implements View.OnClickListener {

    private OnCacheClearListener onCacheClearListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width: with a screen width of 1080 the dialog is 864 wide, and the
        // cast drops any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Touching outside closes the dialog without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_clear_cache, container);
        view.findViewById(R.id.tv_clearcache_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_clearcache_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes whether or not a listener is set.
        dismiss();
        if (view.getId() == R.id.tv_clearcache_confirm && onCacheClearListener != null) {
            onCacheClearListener.clearCache();
        }
    }

    public void setOnCacheClearListener(OnCacheClearListener onCacheClearListener) {
        this.onCacheClearListener = onCacheClearListener;
    }

    public interface OnCacheClearListener {
        void clearCache();
    }
}
