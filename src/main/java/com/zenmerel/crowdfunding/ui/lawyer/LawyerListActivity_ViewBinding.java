/*
 * Binds the list activity's title button, title text and list to their fields by id. Clicks on the
 * title button go through a debouncing listener to the no-argument onViewClicked. unbind clears
 * the fields and removes the listener, and a second call throws.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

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

public class LawyerListActivity_ViewBinding implements Unbinder {
    private LawyerListActivity target;

    private View titleLeftOneBtnView;

    @UiThread
    public LawyerListActivity_ViewBinding(LawyerListActivity target) {
        // Searches from the window's decor view, which contains the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerListActivity_ViewBinding(final LawyerListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the activity handles only this one
                // click.
                target.onViewClicked();
            }
        });

        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_lawyerlist, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LawyerListActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.mRecyclerView = null;

        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
    }
}
