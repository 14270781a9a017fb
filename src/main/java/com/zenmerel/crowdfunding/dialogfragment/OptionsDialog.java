/*
 * Shows a bottom-sheet picker that fills a grid with CarBean.DataBean items and reports the chosen
 * position. Callers set optionType and mDatas before the view is created. onCreateView uses
 * optionType to pick the title, and initData passes optionType and mDatas to CarOptionAdapter. The
 * confirm button reads the adapter's current selection and passes it to OnCheckListener, then
 * closes the dialog. With a null or empty list, confirm shows a toast and closes without calling
 * the listener.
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
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.CarOptionAdapter;
import com.zenmerel.crowdfunding.bean.CarBean;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

import java.util.List;

public class OptionsDialog extends DialogFragment {
    private MyGridLayout gridLayout;
    private TextView tvTittle;
    private TextView btnCheck;
    private ImageView imgClose;
    private CarOptionAdapter optionAdapter;
    private OnCheckListener onCheckListener;
    /**
     * Defaults to 1, which gives the 车牌城市 title when no type is set.
     */
    private int optionType = 1;
    /**
     * Read when the view is created; it can be null, and the confirm handler checks for that.
     */
    private List<CarBean.DataBean> mDatas;

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setmDatas(List<CarBean.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window takes 45% of the screen height, truncated to an int: a 2000-pixel screen
        // gives 900.
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.45);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Unlike the other dialogs here, a touch outside this one cancels it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题，必须在root生前调用
        View view = inflater.inflate(R.layout.dialog_select_options, container);
        gridLayout = view.findViewById(R.id.grid_platecity);
        btnCheck = view.findViewById(R.id.btn_platecity_check);
        tvTittle = view.findViewById(R.id.tv_platecity_tittle);
        imgClose = view.findViewById(R.id.img_platecity_close);
        // Types 5 and 6 share a title. Any value outside 1 to 7 leaves the title from the layout.
        switch (optionType) {
            case 1:
                tvTittle.setText("车牌城市");
                break;
            case 2:
                tvTittle.setText("车型分类");
                break;
            case 3:
                tvTittle.setText("车的排量");
                break;
            case 4:
                tvTittle.setText("车的年份");
                break;
            case 5:
                tvTittle.setText("救助分类");
                break;
            case 6:
                tvTittle.setText("救助分类");
                break;
            case 7:
                tvTittle.setText("商家类型");
                break;
            default:
                break;
        }
        // This must run after the findViewById calls, because it uses gridLayout, btnCheck and
        // imgClose.
        initData();
        return view;
    }

    private void initData() {
        // The adapter gets the same list and type, so the grid and the reported position refer to
        // the same items.
        optionAdapter = new CarOptionAdapter(getActivity(), mDatas, optionType);
        gridLayout.setAdapter(optionAdapter);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDatas == null || mDatas.size() == 0) {
                    ToastUtils.showShort("暂无经营类目");
                    dismiss();
                } else {
                    // The listener is called without a null check, so it must be set before a
                    // non-empty list is confirmed.
                    int curSlectPosition = optionAdapter.getCurSlectPosition();
                    onCheckListener.clickPosition(curSlectPosition);
                    dismiss();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void clickPosition(int position);
    }
}
