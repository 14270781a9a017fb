/*
 * Displays a caption and a phone number in a centred dialog. When the call button is tapped, it
 * passes the number to a registered OnPhoneClickListener rather than dialing itself. The caller
 * sets the fields and the listener. onCreateView copies the title and number into the layout,
 * onStart sizes and styles the window, and onClick closes the dialog before acting. An empty
 * number shows placeholder text, and the call button then shows a toast instead of reaching the
 * listener.
 */
package com.zenmerel.crowdfunding.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

/**
 * Shows a title and a phone number; "呼叫" hands the number to the listener, which dials it.
 * Title and number must be set before show().
 */
public class ShowPhoneDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read in onCreateView and onClick, so it only takes effect if set before the view is built.
     */
    private String strTittle;
    private String strPhone;
    private OnPhoneClickListener onPhoneClickListener;

    public void setStrTittle(String strTittle) {
        this.strTittle = strTittle;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated to an int; a 1080 px wide screen gives
        // 864 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Clears the default dialog background so only the inflated layout is drawn; the 0.4 dim
        // darkens what lies behind.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_show_phone, container);
        TextView tvTittle = view.findViewById(R.id.tv_showphone_tittle);
        TextView tvPhone = view.findViewById(R.id.tv_showphone_phone);
        tvTittle.setText(strTittle);
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder.
        tvPhone.setText(TextUtils.isEmpty(strPhone) ? "暂无" : strPhone);
        view.findViewById(R.id.tv_showphone_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_showphone_call).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss first, so the cancel button needs no branch of its own.
        dismiss();
        if (view.getId() == R.id.tv_showphone_call) {
            if (TextUtils.isEmpty(strPhone)) {
                ToastUtils.showShort("暂无联系电话");
            } else if (onPhoneClickListener != null) {
                onPhoneClickListener.tellPhone(strPhone);
            }
        }
    }

    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    public interface OnPhoneClickListener {
        void tellPhone(String num);
    }
}
