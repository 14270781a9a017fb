/*
 * Connects DetailsFreeActivity's annotated fields to views found under a root view, and routes
 * clicks from five of those views to the activity's two onViewClicked handlers. The constructor
 * looks up each required view, casts it to the field's type, and keeps the clickable ones so
 * unbind can later detach their listeners. unbind clears every field and listener, and a second
 * call throws.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class DetailsFreeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private DetailsFreeActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View titleLeftOneBtnView;
    private View llFreedetailsCollectView;
    private View llFreedetailsShareView;
    private View btnReportView;
    private View llBottomShareView;

    @UiThread
    public DetailsFreeActivity_ViewBinding(DetailsFreeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsFreeActivity_ViewBinding(final DetailsFreeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        // The debouncing listener drops rapid repeated clicks. The back button calls the
        // no-argument handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_freedetails_collect, "field 'imgCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_freedetails_collect, "field 'llFreedetailsCollect' and method 'onViewClicked'");
        target.llFreedetailsCollect = Utils.castView(view, R.id.ll_freedetails_collect, "field 'llFreedetailsCollect'", LinearLayout.class);
        llFreedetailsCollectView = view;
        // Each of the four action views passes the clicked view on, so onViewClicked(View) can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_freedetails_share, "field 'llFreedetailsShare' and method 'onViewClicked'");
        target.llFreedetailsShare = Utils.castView(view, R.id.ll_freedetails_share, "field 'llFreedetailsShare'", LinearLayout.class);
        llFreedetailsShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_freedetails_report, "field 'btnReport' and method 'onViewClicked'");
        target.btnReport = Utils.castView(view, R.id.btn_freedetails_report, "field 'btnReport'", TextView.class);
        btnReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_freedetails, "field 'bannerImg'", ImageView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_freedetails_tittle, "field 'tvTittle'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_freedetails_city, "field 'tvCity'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_freedetails_type, "field 'tvType'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_freedetails_target, "field 'tvTarget'", TextView.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_freedetails_remain, "field 'tvRemain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_freedetails_bottom_share, "field 'llBottomShare' and method 'onViewClicked'");
        target.llBottomShare = Utils.castView(view, R.id.ll_freedetails_bottom_share, "field 'llBottomShare'", LinearLayout.class);
        llBottomShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WebView and the bottom bar only get their fields set; no listeners are attached.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_raise_details, "field 'webView'", WebView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_freedetails_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsFreeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.imgCollect = null;
        target.llFreedetailsCollect = null;
        target.llFreedetailsShare = null;
        target.btnReport = null;
        target.bannerImg = null;
        target.tvTittle = null;
        target.tvCity = null;
        target.tvType = null;
        target.tvTarget = null;
        target.tvRemain = null;
        target.llBottomShare = null;
        target.webView = null;
        target.llBottom = null;

        // Removing the listeners stops the views from holding callbacks into the activity.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
        llFreedetailsCollectView.setOnClickListener(null);
        llFreedetailsCollectView = null;
        llFreedetailsShareView.setOnClickListener(null);
        llFreedetailsShareView = null;
        btnReportView.setOnClickListener(null);
        btnReportView = null;
        llBottomShareView.setOnClickListener(null);
        llBottomShareView = null;
    }
}
