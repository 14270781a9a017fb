/*
 * Binds DetailsHelpActivity's annotated fields to views found under a root view and wires click
 * listeners on the back button and the three action views. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is also kept in its own field, so unbind
 * can detach its listener after clearing the activity's view fields.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.youth.banner.Banner;

public class DetailsHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private DetailsHelpActivity target;

  /**
   * Holds the back button, so unbind can remove its click listener.
   */
  private View view2131297073;

  private View view2131296785;

  private View view2131296786;

  private View view2131296342;

  /**
   * Needs setContentView to have run first; otherwise the decor view lacks these ids and the
   * required lookups throw.
   */
  @UiThread
  public DetailsHelpActivity_ViewBinding(DetailsHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsHelpActivity_ViewBinding(final DetailsHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description names both the
    // field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // The debouncing listener lets repeated rapid taps reach the activity only once, so a double
    // tap does not run finish or a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button calls the no-argument overload, while the three action views pass the
        // clicked view so onViewClicked(View) can switch on its id.
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_helpdetails_collect, "field 'llhelpdetailsCollect' and method 'onViewClicked'");
    target.llhelpdetailsCollect = Utils.castView(view, R.id.ll_helpdetails_collect, "field 'llhelpdetailsCollect'", LinearLayout.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helpdetails_share, "field 'llhelpdetailsShare' and method 'onViewClicked'");
    target.llhelpdetailsShare = Utils.castView(view, R.id.ll_helpdetails_share, "field 'llhelpdetailsShare'", LinearLayout.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_helpdetails_report, "field 'btnhelpdetailsReport' and method 'onViewClicked'");
    target.btnhelpdetailsReport = Utils.castView(view, R.id.btn_helpdetails_report, "field 'btnhelpdetailsReport'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a typed lookup and are not stored separately.
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_helpdetails_collect, "field 'imgCollect'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_helpdetails, "field 'banner'", Banner.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_helpdetails_tittle, "field 'tvTittle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_helpdetails_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsHelpActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.llhelpdetailsCollect = null;
    target.llhelpdetailsShare = null;
    target.btnhelpdetailsReport = null;
    target.imgCollect = null;
    target.banner = null;
    target.tvTittle = null;
    target.tvCity = null;

    // The anonymous listeners capture the final target, so removing them keeps the released views
    // from holding on to the activity.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
