/*
 * Connects MyCrowdListActivity's annotated fields to views in its layout and routes title-button
 * clicks to its onViewClicked, using ButterKnife's Unbinder. The constructor looks up each view
 * and assigns it, and unbind clears those fields and the click listener. unbind may run only once
 * per binding.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;

public class MyCrowdListActivity_ViewBinding implements Unbinder {
    private MyCrowdListActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View titleLeftOneBtnView;

    @UiThread
    public MyCrowdListActivity_ViewBinding(MyCrowdListActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCrowdListActivity_ViewBinding(MyCrowdListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_mycrowdlist, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCrowdListActivity target = this.target;
        // A second unbind fails here because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.mRecyclerView = null;

        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
    }
}
