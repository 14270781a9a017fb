/*
 * Sizes the window in onStart and sets up the content in onCreateView, which keeps the EditText
 * for the click handler. Confirm with text passes the text on and closes the dialog; confirm with
 * blank input leaves the dialog open; cancel hides the keyboard and closes without a callback. The
 * dialog is set not to close on a touch outside it.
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
import android.widget.EditText;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

/**
 * Asks for a new nickname. An empty entry only shows a toast; otherwise the trimmed name goes to
 * the listener, which uploads it.
 */
public class ResetNicknameDialog extends DialogFragment implements View.OnClickListener {

    private EditText editNick;
    private OnResetNicknameListener onResetNicknameListener;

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
        // An outside touch keeps the dialog, and the text typed into it, on screen.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_reset_nickname, container);
        // Kept in a field because onClick reads the text from it and hides the keyboard through
        // it.
        editNick = view.findViewById(R.id.edit_resetnick_nick);
        view.findViewById(R.id.tv_resetnick_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_resetnick_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_resetnick_confirm) {
            // Trimmed first, so input made only of spaces counts as empty: "  " becomes "" and is
            // rejected.
            String strNick = editNick.getText().toString().trim();
            if (strNick.length() == 0) {
                ToastUtils.showShort("昵称不能为空");
                // Returns before the keyboard is hidden and the dialog dismissed, so the user can
                // keep typing after the toast.
                return;
            }
            // Without a listener the confirmed name is dropped, though the dialog still closes.
            if (onResetNicknameListener != null) {
                onResetNicknameListener.changeNick(strNick);
            }
        }
        // Reached on cancel and on a valid confirm alike, so the keyboard is hidden whenever the
        // dialog closes from a button.
        KeyboardUtils.hideSoftInput(editNick);
        dismiss();
    }

    public void setOnResetNicknameListener(OnResetNicknameListener onResetNicknameListener) {
        this.onResetNicknameListener = onResetNicknameListener;
    }

    public interface OnResetNicknameListener {
        void changeNick(String strNick);
    }
}
