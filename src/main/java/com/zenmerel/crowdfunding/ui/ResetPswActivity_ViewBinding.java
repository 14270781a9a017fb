/*
 * Connects ResetPswActivity to its layout. Each required view is found under the source view and
 * cast into the activity's field. The back and save views get debouncing listeners that call
 * onViewClicked. Those two clickable views are also held here so unbind can detach them, after
 * which the activity's fields are nulled and the instance cannot be unbound again.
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

public class ResetPswActivity_ViewBinding implements Unbinder {
    private ResetPswActivity target;

    private View view2131297073;
    private View view2131296408;

    @UiThread
    public ResetPswActivity_ViewBinding(ResetPswActivity target) {
        // The search root is the decor view, so this must run after setContentView, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        // Both password fields are bound before onCreate installs their SpaceFilters, which would
        // otherwise act on null fields.
        target.editOldpsw = Utils.findRequiredViewAsType(source, R.id.edit_resetpsw_oldpsw, "field 'editOldpsw'", EditText.class);
        target.editNewpsw = Utils.findRequiredViewAsType(source, R.id.edit_resetpsw_newpsw, "field 'editNewpsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_resetpsw_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_resetpsw_save, "field 'btnSave'", TextView.class);
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvPhone is bound last but still before onCreate writes the prompt into it.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_resetpsw_topphone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPswActivity target = this.target;
        // Guards against a second unbind, which throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.editOldpsw = null;
        target.editNewpsw = null;
        target.btnSave = null;
        target.tvPhone = null;

        // Detaching the listeners drops their references to target, and nulling the fields
        // releases the views.
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
    }
}
