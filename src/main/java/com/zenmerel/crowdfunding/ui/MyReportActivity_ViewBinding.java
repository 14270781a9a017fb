/*
 * Connects MyReportActivity's view fields to views in its layout and routes taps on the back
 * button to onViewClicked; unbind undoes both. The one-argument constructor searches the activity
 * window's decor view, and each lookup throws an exception naming the field if its view is absent.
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

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  /**
   * Kept so unbind can detach the click listener from this same view.
   */
  private View view2131297073;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(final MyReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // The debouncing listener ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_myreport_list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference back to the activity.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
