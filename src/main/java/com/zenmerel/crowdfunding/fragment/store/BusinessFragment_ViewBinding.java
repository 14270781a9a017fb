/*
 * Binds BusinessFragment's text and image views from a root view. Clicks on the phone icon and the
 * distance text go to the fragment's onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.zenmerel.crowdfunding.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class BusinessFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private BusinessFragment target;
    /**
     * Kept so unbind can remove the click listener from the phone icon; the next field does the
     * same for the distance text.
     */
    private View view2131296623;
    private View view2131297128;

    @UiThread
    public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // the wrong type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_detailsfrag_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailsfrag_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_detailsfrag_phone, "field 'tvPhone'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_detailsfrag_desc, "field 'tvDesc'", TextView.class);
        target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_detailsfrag_serve, "field 'tvServe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_detailsfrag_phone, "field 'imgPhone' and method 'onViewClicked'");
        target.imgPhone = Utils.castView(view, R.id.img_detailsfrag_phone, "field 'imgPhone'", ImageView.class);
        view2131296623 =view;
        // The debouncing listener drops a click that comes too soon after another and passes the
        // clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detailsfrag_distance, "field 'tvDistance' and method 'onViewClicked'");
        target.tvDistance = Utils.castView(view, R.id.tv_detailsfrag_distance, "field 'tvDistance'", TextView.class);
        view2131297128 = view;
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
        // The target is read and nulled first, so a second unbind finds null and throws instead of
        // clearing twice.
        BusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvDesc = null;
        target.tvServe = null;
        target.imgPhone = null;
        target.tvDistance = null;
        
        // Listeners are removed along with the view references, so these views no longer call into
        // the unbound fragment.
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
    }
}
