/*
 * Asks the user to log in through a centred dialog with cancel and confirm buttons. Both buttons
 * close the dialog. Only confirm goes on to finish every activity tracked by FinishActivityManager
 * and then start LoginActivity.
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
import com.zenmerel.crowdfunding.ui.LoginActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.FinishActivityManager;
import com.zenmerel.crowdfunding.utils.ScreenUtils;

/**
 * Tells a logged-out user to log in. Confirming clears the activity stack and opens LoginActivity,
 * which starts a fresh MainActivity after login.
 */
public class TologinDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Uses the same 80% width, wrap-content height, transparent background and 0.4 dim as the
        // other dialogs in this package.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
        View view = inflater.inflate(R.layout.dialog_tologin, container);
        view.findViewById(R.id.tv_tologin_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_tologin_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Closing comes first for both buttons; after that, cancel does nothing else.
        dismiss();
        if (view.getId() == R.id.tv_tologin_confirm) {
            // Every activity the manager tracks is finished before LoginActivity starts, so
            // pressing back from the login screen does not return to those screens.
            FinishActivityManager.getManager().finishAllActivity();
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
