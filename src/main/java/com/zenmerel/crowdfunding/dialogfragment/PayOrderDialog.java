/*
 * Shows a centered payment-method chooser and reports the chosen type through
 * OnPaytypeSelectListener. The balance option is shown only when the stored int isDaili is not 0.
 * A tap first closes the dialog and then dispatches. Alipay reports 1 only if some installed app
 * handles the alipays scheme, WeChat reports 2, and balance only shows a not-yet-available toast.
 * checkAliPayInstalled is static, so it can be used without a dialog.
 */
package com.zenmerel.crowdfunding.dialogfragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

public class PayOrderDialog extends DialogFragment implements View.OnClickListener {

    private ImageView imgAlipay;
    private ImageView imgWechat;
    private ImageView imgYuer;
    private View viewYuer;
    private OnPaytypeSelectListener onPaytypeSelectListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated to an int: 1080 pixels gives 864. The
        // height follows the content.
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
        View view = inflater.inflate(R.layout.dialog_payorder, container);
        imgAlipay = view.findViewById(R.id.img_payorder_zhifubao);
        imgWechat = view.findViewById(R.id.img_payorder_weixin);
        imgYuer = view.findViewById(R.id.img_payorder_yuer);
        viewYuer = view.findViewById(R.id.view_payorder_yuer);
        // Read from SPUtils each time the view is created. 0 hides both the balance icon and its
        // companion view; any other value shows them.
        int isDaili = SPUtils.getInstance().getInt("isDaili");
        if (isDaili == 0) {
            imgYuer.setVisibility(View.GONE);
            viewYuer.setVisibility(View.GONE);
        } else {
            imgYuer.setVisibility(View.VISIBLE);
            viewYuer.setVisibility(View.VISIBLE);
        }
        // All three icons share this dialog's onClick, which tells them apart by view id.
        imgAlipay.setOnClickListener(this);
        imgWechat.setOnClickListener(this);
        imgYuer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps do nothing and the dialog stays open.
        if (onPaytypeSelectListener != null) {
            // Dismissing before the switch closes the dialog even when Alipay is missing or
            // balance is chosen.
            dismiss();
            switch (view.getId()) {
                case R.id.img_payorder_zhifubao:
                    if (checkAliPayInstalled(getActivity())) {
                        onPaytypeSelectListener.selectType(1);
                    } else {
                        ToastUtils.showShort("未安装支付宝，无法选择支付宝支付！");
                    }
                    break;

                case R.id.img_payorder_weixin:
                    onPaytypeSelectListener.selectType(2);
                    break;

                case R.id.img_payorder_yuer:
                    ToastUtils.showShort("余额支付暂未开通");
                    break;
                default:
                    break;
            }
        }
    }


    public void setOnPaytypeSelectListener(OnPaytypeSelectListener onPaytypeSelectListener) {
        this.onPaytypeSelectListener = onPaytypeSelectListener;
    }

    public interface OnPaytypeSelectListener {
        void selectType(int type);
    }


    /**
     * 判断支付宝客户端是否已安装
     *
     * @return 支付宝客户端是否已安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // An ACTION_VIEW intent on an alipays URI only resolves if an installed app registers that
        // scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        // resolveActivity returns null when no activity matches the intent, which gives false
        // here.
        return componentName != null;
    }
}
