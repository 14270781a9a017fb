/*
 * Connects ResetPhoneActivity to its layout. The constructor finds each required view under the
 * source view and casts it into the activity's matching field. For the back, send and commit views
 * it also installs a debouncing click listener that forwards to onViewClicked. Those three
 * clickable views are kept in fields here so unbind can remove their listeners; unbind then nulls
 * the activity's fields and may run only once per instance.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.TimerTextView;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ResetPhoneActivity target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View view2131297073;
    private View view2131296407;
    private View view2131296406;

    @UiThread
    public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set,
        // which is why ButterKnife.bind runs after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in the description string, if the id
        // is missing from the layout, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        view2131297073 = view;
        // The debouncing listener keeps a quick double tap from entering onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_resetphone_phone, "field 'editPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_resetphone_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_resetphone_send, "field 'btnSend'", TimerTextView.class);
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_resetphone_code, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_resetphone_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_resetphone_commit, "field 'btnCommit'", TextView.class);
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPhoneActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.editPhone = null;
        target.btnSend = null;
        target.editCode = null;
        target.btnCommit = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture target.
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
    }
}
